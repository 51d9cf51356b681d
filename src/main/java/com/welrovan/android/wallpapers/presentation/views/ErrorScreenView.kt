/*
 * A view inflates the error layout into itself, binds it, and hides itself until showError is
 * called. showError stores the given type, then sets the icon, title, description and tile group
 * for that type and shows or hides the whole view. The retry button reports the most recently
 * shown type to errorListener, so listeners can tell which failure to retry.
 */
package com.welrovan.android.wallpapers.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import com.android.launcher3.R
import databinding.ErrorScreenBinding
import listener.ErrorListener
import app.wallpapers.state.ErrorType

class ErrorScreenView : ConstraintLayout {

	private lateinit var binding: ErrorScreenBinding
	var errorListener: ErrorListener? = null
	/**
	 * Stays NONE until showError runs, so an early retry click reports NONE.
	 */
	var errorType: ErrorType = ErrorType.NONE

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	) {
		// Inflated with attachToRoot false and then added explicitly, so the returned root is the
		// layout itself and can be passed to bind.
		val view =
			LayoutInflater.from(context).inflate(R.layout.layout_error_screen, this, false)
		addView(view)
		// Initialize the binding for the layout
		binding = ErrorScreenBinding.bind(view)

		// Retry button click listener
		binding.tryAgain.setOnClickListener {
			// A null listener makes the click a no-op.
			errorListener?.onClick(errorType)
		}

		// Initially hide the error screen
		setGone()
	}

	/**
	 * Each string is looked up on first use and reused after that.
	 */
	private val strNoNetworkTitle by lazy {
		context.getString(R.string.str_no_internet_title)
	}
	private val strNoNetworkDesc by lazy {
		context.getString(R.string.str_no_internet_desc)
	}
	private val strServerErrorTitle by lazy {
		context.getString(R.string.str_server_error_title)
	}
	private val strServerErrorDesc by lazy {
		context.getString(R.string.str_server_error_desc)
	}
	private val strImageLoadErrorDesc by lazy {
		context.getString(R.string.str_unable_to_load_image)
	}

	fun showError(errorType: ErrorType) {
		this.errorType = errorType
		when (errorType) {
			// Only the outer view is hidden; icon, texts and visibility flags keep their last
			// values.
			ErrorType.NONE -> {
				setGone()
			}

			ErrorType.SERVER -> {
				binding.ivError.setImageResource(R.drawable.ic_server_error)
				binding.title.text = strServerErrorTitle
				binding.title.setVisible()
				binding.description.text = strServerErrorDesc
				binding.groupTiles.setVisible()
				setVisible()
			}

			ErrorType.NO_INTERNET -> {
				binding.ivError.setImageResource(R.drawable.ic_no_network)
				binding.title.text = strNoNetworkTitle
				binding.title.setVisible()
				binding.description.text = strNoNetworkDesc
				binding.groupTiles.setVisible()
				setVisible()
			}

			ErrorType.IMAGE_LOAD -> {
				binding.ivError.setImageResource(R.drawable.ic_image_load)
				// IMAGE_LOAD hides the title and tile group, and SERVER and NO_INTERNET show them
				// again, so switching back to either restores them.
				binding.title.setGone()
				binding.description.text = strImageLoadErrorDesc
				binding.groupTiles.setGone()
				setVisible()
			}
		}
	}
}
