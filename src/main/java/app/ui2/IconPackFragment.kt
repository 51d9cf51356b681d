package app.ui2

import androidx.fragment.app.Fragment

/** The icon pack settings page, named by class to SettingsActivity (ViewClickListener type 2). */
class IconPackFragment : Fragment()
