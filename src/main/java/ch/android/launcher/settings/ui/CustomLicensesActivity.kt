package ch.android.launcher.settings.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.launcher3.R
import ui.events.LicenseClickListener
import ui.events.PreferenceClickListener

/**
 * The licences page: back closes it (PreferenceClickListener kind 0) and the licence entry opens the
 * Apache 2.0 licence in a custom tab (LicenseClickListener kind 0).
 */
class CustomLicensesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_licenses)
        requireViewById<View>(R.id.iv_back).setOnClickListener(PreferenceClickListener(this, 0))
        requireViewById<View>(R.id.tv_license).setOnClickListener(LicenseClickListener(this, 0))
    }
}
