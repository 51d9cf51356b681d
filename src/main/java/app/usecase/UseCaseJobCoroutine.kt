package app.usecase

import encoding.AbstractEncoder

suspend fun useCaseJobCoroutine(onStart: (() -> Unit)?, useCase: AbstractEncoder<Any?, Any>, input: Any?): Any? {
    // A null onStart is skipped; otherwise it runs before encoding starts.
    onStart?.let {
        it.invoke()
    }
    return useCase.encode(input)
}
