/*
 * Builds one shared launcher-chooser panel with a title, two step lines and a down-arrow image,
 * and adjusts it per device maker each time it is requested. On the first call,
 * OptionThreeChooserViewProvider.getView creates the single OptionThreeChooserView, whose init
 * inflates launcher_option_three_chooser_layout, fills both steps with bolded default texts and
 * sets the arrow drawable. Each later call reads the maker checks from MiscUtils and, except on
 * Motorola, the stored preferred_launcher flag. It then rewrites the title, step visibility,
 * step-two text and gravity; Redmi and the fallback branch also set the main container's height.
 * boldAfterQuote bolds the quoted part of each step text.
 */
package app.launcher.chooser

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.launcher3.Utilities as DimensionUtils
import app.launcher.ui.SharedPreferencesDataStore
import com.android.launcher3.R
import com.android.launcher3.util.MiscUtils
import launcher.LauncherHelper

/**
 * The private constructor is called here only by OptionThreeChooserViewProvider; the init block at
 * the end runs init() right after construction.
 */
class OptionThreeChooserView private constructor(private val context: Context) {

    private lateinit var titleText: TextView
    private lateinit var stepTwoText: TextView
    private lateinit var stepOneText: TextView
    private lateinit var mainContainer: RelativeLayout
    private lateinit var stepsContainer: RelativeLayout
    private lateinit var view: View

    /**
     * The texts set here match the Samsung and LG state when the flag is false: both steps are
     * filled, step two with new_chooser_step_two formatted with tap_always.
     */
    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.launcher_option_three_chooser_layout, null)

        mainContainer = view.findViewById(R.id.mainContainer)!!
        stepsContainer = view.findViewById(R.id.chooser_steps_container)!!
        titleText = view.findViewById(R.id.chooser_title)!!
        stepOneText = view.findViewById(R.id.chooser_step_one_text)!!
        stepTwoText = view.findViewById(R.id.chooser_step_two_text)!!

        stepOneText.text = boldAfterQuote(String.format(context.getString(R.string.new_chooser_step_one), context.getString(R.string.tap_icon)))
        stepTwoText.text = boldAfterQuote(String.format(context.getString(R.string.new_chooser_step_two), context.getString(R.string.tap_always)))

        // The arrow drawable is set only here; getView never changes it.
        val ivChooserDownArow = this.view.findViewById<ImageView>(R.id.iv_chooser_down_arrow)!!
        ivChooserDownArow.setImageResource(R.drawable.chooser_down_arrow_green)
    }

    class OptionThreeChooserViewProvider {
        fun getView(context: Context): View {
            // Double-checked creation: the first caller's context builds the one instance, and
            // every later call gets that same instance.
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) {
                        sInstance = OptionThreeChooserView(context)
                    }
                }
            }

            sInstance?.apply {
                // the cached view keeps using the context it was created with
                val context = this.context
                val isSamsung = MiscUtils.isSamsung()
                val isRedmi = MiscUtils.isRedmi()
                val isLG = MiscUtils.isLGE()
                val isMotorola = MiscUtils.isMotorola()

                // On Samsung, a true flag hides step one and centres a step two that shows only
                // the bolded tap_always. A false flag shows both steps, centres step two
                // vertically and aligns the steps container to the start. Each half resets what
                // the other changes, because the view is reused.
                if (isSamsung) {
                    if ((LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).getBoolean("preferred_launcher", false)) {
                        titleText.setText(R.string.final_step)
                        stepOneText.visibility = View.GONE
                        stepTwoText.text = boldAfterQuote(context.getString(R.string.tap_always))
                        stepTwoText.gravity = Gravity.CENTER
                        stepsContainer.gravity = Gravity.CENTER
                    } else {
                        titleText.setText(R.string.almost_done)
                        stepOneText.visibility = View.VISIBLE
                        stepTwoText.text = boldAfterQuote(String.format(context.getString(R.string.new_chooser_step_two), context.getString(R.string.tap_always)))
                        stepTwoText.gravity = Gravity.CENTER_VERTICAL
                        stepsContainer.gravity = Gravity.START
                    }
                } else if (isRedmi) {
                    // Redmi sets the container height to containerHeight on every call; both flag
                    // states hide step one and centre step two, and only the title and step two's
                    // text (remember_my_choice or tap_icon) depend on the flag.
                    mainContainer.layoutParams.height = containerHeight

                    if ((LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).getBoolean("preferred_launcher", false)) {
                        titleText.setText(R.string.final_step)
                        stepOneText.visibility = View.GONE
                        // boldAfterQuote is applied to the bare resource string as well, so the
                        // bold range still runs from after its first quote to just before its last
                        // character.
                        stepTwoText.text = boldAfterQuote(context.getString(R.string.remember_my_choice))
                        stepTwoText.gravity = Gravity.CENTER
                        stepsContainer.gravity = Gravity.CENTER
                    } else {
                        titleText.setText(R.string.almost_done)
                        stepOneText.visibility = View.GONE
                        stepTwoText.text = boldAfterQuote(context.getString(R.string.tap_icon))
                        stepTwoText.gravity = Gravity.CENTER
                        stepsContainer.gravity = Gravity.CENTER
                    }
                } else if (isLG) {
                    // The LG branch repeats the Samsung branch exactly.
                    if ((LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).getBoolean("preferred_launcher", false)) {
                        titleText.setText(R.string.final_step)
                        stepOneText.visibility = View.GONE
                        stepTwoText.text = boldAfterQuote(context.getString(R.string.tap_always))
                        stepTwoText.gravity = Gravity.CENTER
                        stepsContainer.gravity = Gravity.CENTER
                    } else {
                        titleText.setText(R.string.almost_done)
                        stepOneText.visibility = View.VISIBLE
                        stepTwoText.text = boldAfterQuote(String.format(context.getString(R.string.new_chooser_step_two), context.getString(R.string.tap_always)))
                        stepTwoText.gravity = Gravity.CENTER_VERTICAL
                        stepsContainer.gravity = Gravity.START
                    }
                } else if (isMotorola) {
                        // The Motorola branch does not read the flag: it always shows final_step
                        // with both steps visible, and it leaves gravity and container height as
                        // earlier calls or the layout set them.
                        titleText.setText(R.string.final_step)
                        stepOneText.visibility = View.VISIBLE
                        stepTwoText.visibility = View.VISIBLE
                        stepTwoText.text = boldAfterQuote(String.format(context.getString(R.string.new_chooser_step_two), context.getString(R.string.tap_always)))
                } else {
                    // The fallback branch matches the Redmi branch, except that a true flag shows
                    // tap_always instead of remember_my_choice.
                    mainContainer.layoutParams.height = containerHeight

                    if ((LauncherHelper.getInstance(context).delegate as SharedPreferencesDataStore).getBoolean("preferred_launcher", false)) {
                        titleText.setText(R.string.final_step)
                        stepOneText.visibility = View.GONE
                        stepTwoText.text = boldAfterQuote(context.getString(R.string.tap_always))
                        stepTwoText.gravity = Gravity.CENTER
                        stepsContainer.gravity = Gravity.CENTER
                    } else {
                        titleText.setText(R.string.almost_done)
                        stepOneText.visibility = View.GONE
                        stepTwoText.text = boldAfterQuote(context.getString(R.string.tap_icon))
                        stepTwoText.gravity = Gravity.CENTER
                        stepsContainer.gravity = Gravity.CENTER
                    }
                }
            }
            return sInstance?.view!!
        }
    }

    companion object {
        /**
         * The one cached instance; nothing in this class clears it, so its view and first context
         * persist.
         */
        private var sInstance: OptionThreeChooserView? = null
        private val provider = OptionThreeChooserViewProvider()
        /**
         * Computed once, when the companion object is initialised, from
         * DimensionUtils.dpToPx(330), and assigned directly to the container's
         * layoutParams.height.
         */
        private val containerHeight = DimensionUtils.dpToPx(330)

        fun getProvider(): OptionThreeChooserViewProvider {
            return provider
        }

        /**
         * Bolds from just after the first quote up to, but not including, the last character,
         * which assumes a closing quote at the end: e.g. `Tap "Always"` has its quote at index 4
         * and length 12, so indices 5 to 11 cover Always. With no quote, start becomes 0 and
         * everything but the last character is bold.
         */
        fun boldAfterQuote(originalString : String): SpannableStringBuilder {
            val start = originalString.indexOf("\"")
            val spannable = SpannableStringBuilder(originalString)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start + 1,
                originalString.length-1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }
    }

    init {
        init()
    }
}
