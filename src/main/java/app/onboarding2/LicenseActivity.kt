/*
 * Shows the licence address as a single tappable text view.
 */
package app.onboarding2

import android.os.Bundle
import android.text.util.Linkify
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The licence page that the onboarding screens link to. */
class LicenseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "https://www.apache.org/licenses/LICENSE-2.0"
            // addLinks turns the address into a link that responds to taps, so the text must be
            // set before this call.
            Linkify.addLinks(this, Linkify.WEB_URLS)
        })
    }
}
