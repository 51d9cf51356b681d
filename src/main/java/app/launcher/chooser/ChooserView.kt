/*
 * Builds one shared instruction panel for choosing the default launcher, and refreshes its text
 * each time it is requested. On the first call, ChooserViewProvider.getView creates the single
 * ChooserView, whose init inflates launcher_chooser_layout and looks up the title and two step
 * TextViews. On every call, getView picks a branch by device maker from MiscUtils and by the
 * stored preferred_launcher flag. That branch sets the title, the check drawable on step one, both
 * step texts and step two's visibility, and then the shared view is returned. Step two's text goes
 * through boldAfterColon, so the part after its first colon is shown in bold.
 */
package app.launcher.chooser

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.launcher.ui.SharedPreferencesDataStore
import com.android.launcher3.R
import com.android.launcher3.util.MiscUtils
import launcher.LauncherHelper

/**
 * The private constructor is called here only by ChooserViewProvider; the init block at the end
 * runs init(), so the view and its TextViews exist before the provider touches them.
 */
class ChooserView private constructor(private val context: Context) {

    private lateinit var titleText: TextView
    private lateinit var stepTwoText: TextView
    private lateinit var stepOneText: TextView
    private lateinit var view: View

    /**
     * Inflates with a null parent, so the caller must attach the view to a container; each
     * findViewById is asserted non-null, so a layout missing any of the three ids throws during
     * construction.
     */
    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.launcher_chooser_layout, null)

        titleText = view.findViewById(R.id.chooser_title)!!
        stepOneText = view.findViewById(R.id.chooser_step_one_text)!!
        stepTwoText = view.findViewById(R.id.chooser_step_two_text)!!
    }

    class ChooserViewProvider {
        fun getView(context: Context): View {
            // Double-checked creation: the first caller's context builds the one instance, and
            // every later call gets that same instance whatever context it passes.
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) {
                      sInstance = ChooserView(context)
                    }
                }
            }

            sInstance?.apply {
                // the cached view keeps using the context it was created with
                val context = this.context
                val isSamsung = MiscUtils.isSamsung()
                val isRedmi = MiscUtils.isRedmi()
                val isLG = MiscUtils.isLGE()

                // The same TextViews are reused across calls, so each branch writes the title, the
                // step-one drawable and both texts every time, and undoes what the other flag
                // state sets, e.g. clearing the check drawable back to 0 when the flag is false.
                if (isSamsung) {
                    // The helper's delegate is cast to SharedPreferencesDataStore, and a delegate
                    // of another type makes the cast throw; the flag defaults to false. True shows
                    // final_step with the green check on the right of step one, false shows
                    // almost_done with no drawable.
                    if ((LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).getBoolean("preferred_launcher", false)) {
                        titleText.setText(R.string.final_step)
                        stepOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_check, 0)
                    } else {
                        titleText.setText(R.string.almost_done)
                        stepOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    // Step one is chooser_step_one formatted with tap_icon, and step two is
                    // chooser_step_two formatted with tap_always; on this branch step two is
                    // always visible.
                    stepOneText.text = String.format(context.getString(R.string.chooser_step_one), context.getString(R.string.tap_icon))
                    stepTwoText.text = boldAfterColon(String.format(context.getString(R.string.chooser_step_two), context.getString(R.string.tap_always)))
                    stepTwoText.visibility = View.VISIBLE
                } else if (isRedmi) {
                    if ((LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).getBoolean("preferred_launcher", false)) {
                        titleText.setText(R.string.final_step)
                        stepOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_check, 0)
                    } else {
                        titleText.setText(R.string.almost_done)
                        stepOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    stepOneText.text = String.format(context.getString(R.string.chooser_step_one), context.getString(R.string.tap_icon))
                    // Same as the Samsung branch, except that step two is filled with
                    // remember_my_choice.
                    stepTwoText.text = boldAfterColon(String.format(context.getString(R.string.chooser_step_two), context.getString(R.string.remember_my_choice)))
                    stepTwoText.visibility = View.VISIBLE
                } else if (isLG) {
                    // The LG branch repeats the Samsung branch line for line.
                    if ((LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).getBoolean("preferred_launcher", false)) {
                        titleText.setText(R.string.final_step)
                        stepOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_check, 0)
                    } else {
                        titleText.setText(R.string.almost_done)
                        stepOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    stepOneText.text = String.format(context.getString(R.string.chooser_step_one), context.getString(R.string.tap_icon))
                    stepTwoText.text = boldAfterColon(String.format(context.getString(R.string.chooser_step_two), context.getString(R.string.tap_always)))
                    stepTwoText.visibility = View.VISIBLE
                } else {
                    // The fallback branch shows step two only once the flag is true; otherwise
                    // step two is GONE and takes no space, though its text is still updated.
                    if ((LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).getBoolean("preferred_launcher", false)) {
                        titleText.setText(R.string.final_step)
                        stepOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_check, 0)
                        stepTwoText.visibility = View.VISIBLE
                    } else {
                        titleText.setText(R.string.almost_done)
                        stepTwoText.visibility = View.GONE
                        stepOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    stepOneText.text = String.format(context.getString(R.string.chooser_step_one), context.getString(R.string.tap_icon))
                    stepTwoText.text = boldAfterColon(String.format((context.getString(R.string.chooser_step_two)), context.getString(R.string.tap_always)))
                }
            }
            // sInstance is assigned in the creation block above, so the !! only satisfies the
            // nullable type.
            return sInstance?.view!!
        }
    }

    companion object {
        /**
         * The one cached instance, holding the inflated view and the context it was first created
         * with; nothing in this class clears it.
         */
        private var sInstance: ChooserView? = null
        private val provider = ChooserViewProvider()

        fun getProvider(): ChooserViewProvider {
            return provider
        }

        /**
         * Bolds from just after the first colon to the end of the string, e.g. "Step 2: Always"
         * has its colon at index 6, so indices 7 to 14 (" Always") are bold; with no colon,
         * indexOf gives -1, the span starts at 0 and the whole string is bold.
         */
        fun boldAfterColon(originalString : String): SpannableStringBuilder {
            val start = originalString.indexOf(":")
            val spannable = SpannableStringBuilder(originalString)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start + 1, // skip the colon itself
                originalString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }
    }

    init {
        init()
    }
}
