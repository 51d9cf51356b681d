/*
 * Runs the optional onStart hook first, then executes the use case with the given input and
 * returns its result unchanged.
 */
package app.usecase

import encoding.UseCaseLauncher

suspend fun useCaseJobCoroutine(onStart: (() -> Unit)?, useCase: UseCaseLauncher, input: Any?): Any? {
    onStart?.let {
        it.invoke()
    }
    return useCase.execute(input)
}
