package settings

/** A setting that re-reads its state when its settings page comes back to the front. */
interface ResumableSetting {
    fun onResume()
}
