package setdefault

import androidx.fragment.app.Fragment
import app.onboarding.SetDefaultFragment

/** The "don't miss out" onboarding page; written from its one caller (ui.events.PreferenceClickListener's last branch), which reports to [callback] like the set-default page. */
class DontMissOutFragment : Fragment() {
    var callback: SetDefaultFragment.Callback? = null
}
