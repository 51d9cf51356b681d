package app.hotwords.config

/** Writes one of the user's recent search words into the request's keyword list, as it is. */
object KeywordTransform : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence = word
}
