package app.measurement.bridge

/** The measurement service, owning the scheduler its work runs on. */
interface MeasurementService {
    val scheduler: MeasurementScheduler

    companion object {
        /** Throws when the component has not been created yet. */
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
