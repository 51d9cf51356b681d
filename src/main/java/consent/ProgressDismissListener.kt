package consent

import android.content.DialogInterface
import app.ads.LottieBinding

/**
 * Calls a() on the bound animation view each time the dialog is dismissed.
 */
internal class ProgressDismissListener(
    private val binding: LottieBinding,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        binding.lottieView.a()
    }
}
