package ch.android.launcher.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.launcher.ui.logEvent
import com.android.launcher3.R
import com.android.launcher3.help.page.models.HelpAnswers
import ui.events.ActionClickListener
import ui.events.NavigationClickListener

/**
 * The about page ("<package>.action_about_us_page"): back closes it (NavigationClickListener kind 0),
 * the uninstall-instructions row opens help answer Q5 (ActionClickListener kind 0), and the licences
 * row opens [CustomLicensesActivity].
 */
class CustomAboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_about)
        requireViewById<View>(R.id.iv_back).setOnClickListener(NavigationClickListener(this, 0))
        requireViewById<View>(R.id.tv_uninstall_instruction).setOnClickListener(
            ActionClickListener(0, this, HelpAnswers.getAnswersMap()["Q5"].orEmpty())
        )
        requireViewById<View>(R.id.tv_licenses).setOnClickListener {
            startActivity(Intent(this, CustomLicensesActivity::class.java))
        }
    }

    companion object {
        /** Logs a tap on the row labelled [label] as [eventName]. */
        fun trackClick(label: String, eventName: String) = logEvent(eventName, label)
    }
}
