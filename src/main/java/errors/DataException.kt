package errors

/** A response whose data cannot be used. */
class DataException(message: String? = null) : Exception(message)
