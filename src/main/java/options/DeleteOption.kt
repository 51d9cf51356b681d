package options

/** One choice of the delete/update scope dialogs: its label and its id. */
data class DeleteOption(val label: String, val id: Int)
