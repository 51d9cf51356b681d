package app.textaction

/** Receives the taps on a text-action row: copy, edit, share, or the URL itself. */
interface TextActionListener {
    fun onCopyClick(textAction: TextAction)
    fun onEditClick(textAction: TextAction)
    fun onShareClick(textAction: TextAction)
    fun onUrlClick(textAction: TextAction)
}
