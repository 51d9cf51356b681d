package app.drawable

/** The radius of each corner, clockwise from top-left. */
data class CornerRadii(val topLeft: Float, val topRight: Float, val bottomRight: Float, val bottomLeft: Float)
