/*
 * One text-action cell's data: a search term and its URL.
 */
package app.textaction

data class TextAction(
    val searchTerm: String,
    val searchTermUrl: String
)
