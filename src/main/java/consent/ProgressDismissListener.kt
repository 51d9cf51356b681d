package consent

import android.content.DialogInterface
import app.ads.LottieBinding

/**
 * Stops the bound animation each time the dialog is dismissed.
 */
internal class ProgressDismissListener(
    private val binding: LottieBinding,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        binding.lottieView.cancelAnimation()
    }
}
