/*
 * Acts as a layout inflater factory. It builds the framework's internal dialog title view by
 * reflection so that the view can be restyled, and hands every other tag to the activity's own
 * onCreateView. The three-argument overload delegates to it with a null parent.
 */
package app.listeners2

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

class DialogTitleInflater(
    val activity: Activity,
) : LayoutInflater.Factory2 {
    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? {
        // If the class cannot be loaded or has no (Context, AttributeSet) constructor, the
        // reflective call throws and inflation fails.
        return when (name) {
            "com.android.internal.widget.DialogTitle" -> {
                // The framework's dialog title is created directly so it can be styled.
                val textView = Class.forName(name)
                    .getConstructor(Context::class.java, AttributeSet::class.java)
                    .newInstance(context, attrs) as TextView

                applyCustomStyle(textView, 4)
                textView
            }
            else -> {
                // When the activity returns null, LayoutInflater falls back to its default view
                // creation.
                activity.onCreateView(parent, name, context, attrs)
            }
        }
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet,
    ): View? = onCreateView(null, name, context, attrs)
}
