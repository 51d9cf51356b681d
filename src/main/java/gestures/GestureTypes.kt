package gestures

/** app/overscroll names the gesture API `gestures`, app/gesture2 names it `gesture`: one API. */
typealias GestureController = gesture.GestureController
typealias GestureHandler = gesture.GestureHandler
