package threading

import android.os.Handler
import android.os.Looper

/** Runs block on the handler's thread. */
fun Handler.postTo(block: () -> Unit) {
    post(block)
}

/** Runs block on the main thread: at once when called there, else posted. */
fun runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
