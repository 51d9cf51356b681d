/*
 * Base fragment that inflates a layout holding a RecyclerView with id list and passes that list to
 * the subclass once the view exists. Subclasses may override layoutId to supply another layout
 * with the same id.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R

abstract class InsettableRecyclerFragment : Fragment() {

    abstract fun onRecyclerViewCreated(recyclerView: RecyclerView)

    open val layoutId: Int

    init {
        this.layoutId = R.layout.preference_insettable_recyclerview
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The !! requires a non-null container. Inflation uses the container's context and does
        // not attach the view, since the fragment manager adds it.
        val view: View = LayoutInflater.from(viewGroup!!.context).inflate(
            this.layoutId,
            viewGroup,
            false
        )
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The cast throws if the layout's list view is not a RecyclerView.
        val recyclerView: RecyclerView = view.findViewById<View>(R.id.list) as RecyclerView
        onRecyclerViewCreated(recyclerView)
    }

}
