package app.ui.binding

/** A list row: the layout it inflates (its view type) and the binding variables set on it by id. */
class BindingItem(val viewType: Int) {
    val variables = HashMap<Int, Any?>()
}
