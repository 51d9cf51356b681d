package fragments

import androidx.fragment.app.Fragment

/** A page shown inside another screen; its back action goes back in the host activity. */
open class SubPageFragment : Fragment()
