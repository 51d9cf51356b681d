package app.ads

/** An ad request of the calendar page: where it shows and the items around it. */
class AdModel(val location: String, val data: List<Any>? = null)
