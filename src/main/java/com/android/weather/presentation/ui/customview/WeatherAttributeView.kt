/*
 * Inflates a layout into this ConstraintLayout and shows a title, a data value and an extension
 * text. The binding is created lazily, and init first touches it to write the title and data
 * strings read from XML attributes. The setters then change the text or text colours through the
 * same binding.
 */
package com.android.weather.presentation.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.android.launcher3.R
import databinding.WeatherAttributeBinding
import weather.icons.FeatureFlags2
import util.AdCallback

class WeatherAttributeView @JvmOverloads constructor(
    context: Context, set: AttributeSet?, i: Int = 0
) : ConstraintLayout(context, set, i) {

    /**
     * Each required child is checked in order; missingId is advanced before each lookup so the
     * exception names the first child not found. The root is inflated without attaching and then
     * added by hand.
     */
    val bindingLazy = lazy<WeatherAttributeBinding> {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.view_weather_attribute, this, false)
        addView(rootView)
        // Id of the first required child that could not be found
        var missingId = R.id.guideline
        if (ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline) != null) {
            missingId = R.id.tv_ext
            val tvExt = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_ext)
            if (tvExt != null) {
                missingId = R.id.tv_info_data
                val tvInfoData = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_info_data)
                if (tvInfoData != null) {
                    missingId = R.id.tv_info_title
                    val tvInfoTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_info_title)
                    if (tvInfoTitle != null) {
                        // The cast throws if the layout root is not a ConstraintLayout.
                        return@lazy WeatherAttributeBinding(rootView as ConstraintLayout, tvExt, tvInfoData, tvInfoTitle)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    private val binding: WeatherAttributeBinding get() = bindingLazy.value

    fun setTextColors(titleColor: Int, dataTextColor: Int) {
        binding.apply {
            tvInfoTitle.setTextColor(titleColor)
            tvInfoData.setTextColor(dataTextColor)
            tvExt.setTextColor(dataTextColor)
        }
    }

    fun setData(dataText: String?) {
        // Null clears the text rather than leaving the old value.
        binding.tvInfoData.text = dataText ?: ""
    }

    fun setExtension(ext: String) {
        binding.tvExt.apply {
            text = ext
            AdCallback.show(this)
        }
    }

    init {
        // Index 0 is the data text and index 1 the title, following
        // FeatureFlags2.weatherAttributeView; recycle must come after both reads.
        val attributes = context.theme.obtainStyledAttributes(set, FeatureFlags2.weatherAttributeView, 0, 0)
        val textValue = attributes.getString(0)
        val titleValue = attributes.getString(1)
        binding.tvInfoTitle.text = titleValue ?: ""
        binding.tvInfoData.text = textValue ?: ""
        attributes.recycle()
    }
}
