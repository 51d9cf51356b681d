package app.overscroll

/** Written from its implementer (OverscrollHandler): what a vertical drag drives. */
interface GestureTarget {
    fun onDragStart(start: Boolean)

    fun onDrag(displacement: Float, velocity: Float)

    fun onDragEnd(velocity: Float, fling: Boolean)
}
