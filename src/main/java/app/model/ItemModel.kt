package app.model

/** A row's icon resource and title, as ItemBindingImpl binds them (written from it). */
class ItemModel(val imageRes: Int, val text: String?)
