/*
 * Shows a fixed placeholder page by inflating fragment_fallback_page through data binding and
 * returning its root view. The fragment keeps no state.
 */
package app.ui.fallback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding2.EmptyLayoutBaseBinding
import com.android.launcher3.R

class FallbackPageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the parameter, with no
        // parent and attach set to false, so the fragment manager attaches the view itself.
        val binding: EmptyLayoutBaseBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_fallback_page,
            null,
            false
        )
        return binding.root
    }

}
