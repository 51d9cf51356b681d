package app.integration

import android.view.MotionEvent
import java.util.function.Consumer

/** Written from its caller (app.input.frame.InputFrameDispatcher): takes the motion events of a frame. */
fun interface InputEventConsumer : Consumer<MotionEvent>
