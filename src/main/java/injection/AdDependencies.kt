package injection

import app.injection.ViewModelFactory

/** What the calendar screens take from the SDK's dependencies: their view-model factory. */
interface AdDependencies {
    fun viewModelFactory(): ViewModelFactory
}
