/*
 * Shows the wallpaper of the category selected in a WallpapersViewModel shared through the hosting
 * activity, lets the user apply it, and shows a clickable photo credit. On view creation,
 * loadImage asks Glide for the category's image and hands the bitmap to the view model's
 * imageCallback. The imageLoadResult observer then puts the bitmap on screen, reveals the apply
 * button and builds the credit text, or else shows the image-load error. Applying reads the bitmap
 * back from imageLoadResult and runs ApplyWallpaperCoroutine on the IO dispatcher, and the
 * isLoading observer drives the loader. viewModel must be set in onViewCreated before any listener
 * or loadImage runs.
 */
package wallpaper.ui

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.launcher.ui.observeInFragment
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import app.wallpapers2.ApplyWallpaperCoroutine
import app.wallpapers2.NoUnderlineClickableSpan
import app.wallpapers2.WallpapersViewModel
import com.android.launcher3.R
import com.welrovan.android.wallpapers.presentation.views.ErrorScreenView
import databinding.FragmentDetailBinding
import injection.AppComponent
import injection.ComponentRegistry
import injection.ViewModelFactory
import listener.ApplyListener
import listener.ErrorListener
import app.wallpapers.state.ErrorType
import lock.LauncherTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WallpaperDetailFragment : BaseFragment<FragmentDetailBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: WallpapersViewModel
    /**
     * Resolved on first use, so the fragment must be attached to a context when applyListener
     * first reads it.
     */
    val wallpaperManager by lazy { WallpaperManager.getInstance(context) }

    /**
     * Attached to the error screen in onViewCreated. Only image retry acts: it shows the loader
     * and reloads the selected category's image, and it does nothing when no category is selected.
     */
    val errorListener = object : ErrorListener {
        override fun onRetry() {
        }

        override fun onImageRetry() {
            val category = viewModel.selectedCategory ?: return
            binding.loader.visibility = View.VISIBLE
            loadImage(category.imageLink)
        }

        override fun onCancel() {
        }
    }

    /**
     * Shows the loader first, then applies the current bitmap to the target passed by the caller.
     * Each early exit posts false to isLoading so the isLoading observer hides the loader again. A
     * bitmap that is missing or recycled is never handed to WallpaperManager.
     */
    val applyListener = ApplyListener { wallpaperApply ->
        binding.loader.visibility = View.VISIBLE
        val wallpaperManager = this.wallpaperManager
        val isLoading = viewModel.isLoading
        try {
            val category = viewModel.selectedCategory ?: return@ApplyListener
            val value = viewModel.imageLoadResult.value?.second
            if (value?.isRecycled == true) {
                isLoading.postValue(false)
                return@ApplyListener
            }
            if (value == null || value.isRecycled) {
                isLoading.postValue(false)
                return@ApplyListener
            }
            // Runs on viewModelScope with Dispatchers.IO, so setting the wallpaper stays off the
            // main thread and lasts as long as the activity-scoped view model, not this view.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = ApplyWallpaperCoroutine(
                    wallpaperApply,
                    wallpaperManager,
                    value,
                    viewModel,
                    category,
                    null,
                ))
        } catch (e: Exception) {
            // Exceptions thrown while reading state or starting the launch only turn loading off.
            // Errors inside the coroutine itself are not caught here.
            isLoading.postValue(false)
        }
    }

    /**
     * Loads imageLink as a bitmap with memory caching on and the source data cached on disk. The
     * target is the view model's imageCallback rather than an ImageView, so imageView is filled
     * only by the imageLoadResult observer. Needs binding, since the context comes from its root.
     */
    fun loadImage(imageLink: String) {
        val binding = this.binding
        val context = binding.root.context
        val requestBuilder = Glide.with(context).asBitmap().load(imageLink).skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        requestBuilder.into(viewModel.imageCallback)
    }

    // Binds the inflated layout, failing with the id of the first missing view.
    override fun createBinding(): FragmentDetailBinding {
        // Inflated without a parent, so the layout root becomes the binding root, and that root
        // must be a ConstraintLayout or the cast below throws.
        val view = layoutInflater.inflate(R.layout.fragment_detail, null, false)
        // missingId is moved forward just before each lookup, so when a lookup returns null it
        // still names that view. For example, with no loader in the layout the message names
        // R.id.loader. iv_info and title are required but not kept in the binding.
        var missingId = R.id.action_back
        val actionBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.action_back)
        if (actionBack != null) {
            missingId = R.id.apply
            val apply = ViewBindings.findChildViewById<TextView>(view, R.id.apply)
            if (apply != null) {
                missingId = R.id.error_screen_view
                val errorScreenView = ViewBindings.findChildViewById<ErrorScreenView>(view, R.id.error_screen_view)
                if (errorScreenView != null) {
                    missingId = R.id.group_photo_by
                    val groupPhotoBy = ViewBindings.findChildViewById<Group>(view, R.id.group_photo_by)
                    if (groupPhotoBy != null) {
                        missingId = R.id.image_view
                        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_view)
                        if (imageView != null) {
                            missingId = R.id.iv_info
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_info) != null) {
                                missingId = R.id.loader
                                val loader = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loader)
                                if (loader != null) {
                                    missingId = androidx.media.R.id.title
                                    if (ViewBindings.findChildViewById<TextView>(view, androidx.media.R.id.title) != null) {
                                        missingId = R.id.tv_photo_by
                                        val tvPhotoBy = ViewBindings.findChildViewById<TextView>(view, R.id.tv_photo_by)
                                        if (tvPhotoBy != null) {
                                            return FragmentDetailBinding(
                                                view as ConstraintLayout,
                                                actionBack,
                                                apply,
                                                errorScreenView,
                                                groupPhotoBy,
                                                imageView,
                                                loader,
                                                tvPhotoBy,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Resets the error screen and drops its reference to errorListener before super, so the screen
     * can't call back into this fragment after its view is gone.
     */
    override fun onDestroyView() {
        val errorScreenView = binding.errorScreenView
        errorScreenView.errorType = ErrorType.NONE
        errorScreenView.errorListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The component is looked up by activity. If the lookup returns null, viewModelFactory
        // stays unset and reading it below throws.
        val component = ComponentRegistry.getComponent(activity as AppCompatActivity, false)
        if (component != null) {
            this.viewModelFactory = (component as AppComponent).viewModelFactory()
        }
        // Scoped to the activity, so this fragment shares one WallpapersViewModel, and its
        // selectedCategory, with other fragments of that activity.
        viewModel = ViewModelProvider(
            activity as AppCompatActivity,
            viewModelFactory,
        ).get(WallpapersViewModel::class.java)
        viewModel.selectedCategory?.let { loadImage(it.imageLink) }

        binding.errorScreenView.errorListener = errorListener
        binding.actionBack.setOnClickListener { activity?.onBackPressed() }
        // The button always applies to LauncherTarget.HOME.
        binding.apply.setOnClickListener { view ->
            applyListener.onApply(LauncherTarget.HOME)
        }

        // imageLoadResult holds a success flag in first and the bitmap in second, and a null value
        // is ignored. Both branches end by hiding the loader.
        observeInFragment(this, viewModel.imageLoadResult) {
            val result = it ?: return@observeInFragment
            if (result.first) {
                val binding = this.binding
                binding.imageView.setImageBitmap(result.second)
                binding.apply.setVisible()

                val category = viewModel.selectedCategory
                // The credit appears only when provider and attribution are both present;
                // otherwise groupPhotoBy is gone. A null context skips building the text but still
                // shows the group.
                if (category != null && category.provider != null && category.attribution != null) {
                    val context = context
                    if (context != null) {
                        val textColor = ContextCompat.getColor(
                            context,
                            R.color.blue_2D60C3,
                        )

                        // Each colored part records the length before appending, so its span
                        // covers only the appended text. For example, if str_photo_from gives 11
                        // characters and provider has 5, the color span runs from 11 to 16.
                        val stringBuilder = SpannableStringBuilder()
                            .append(getString(R.string.str_photo_from))
                            .apply {
                                val start = length
                                val str = category.provider
                                append(str)
                                val colorSpan = ForegroundColorSpan(textColor)
                                setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            .append(getString(R.string.str_by))
                            .apply {
                                val start = length
                                val str = category.attribution
                                append(str)
                                val colorSpan = ForegroundColorSpan(textColor)
                                setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        val text = stringBuilder.toString()

                        // Clickable ranges are found with indexOf on the plain text, which returns
                        // the first occurrence. The span therefore lands on the earliest match
                        // anywhere in the sentence, including inside the fixed strings.
                        val providerTextStart = text.indexOf(category.provider as String)
                        val providerStart = providerTextStart
                        val providerEnd = providerStart + (category.provider as String).length

                        // The lambda reads viewModel.providerLink when it runs, not when the span
                        // is built.
                        val providerClickableSpan =
                            NoUnderlineClickableSpan { openUrl(viewModel.providerLink) }

                        stringBuilder.setSpan(
                            providerClickableSpan,
                            providerStart,
                            providerEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )

                        // Built only when category.profile is set. The pair holds a span that
                        // opens that profile URL, together with the attribution's start and end in
                        // the text.
                        val profileTextStart = category.profile?.let {
                            val attribution = category.attribution as String
                            val start = text.indexOf(attribution)
                            val end = start + attribution.length
                            NoUnderlineClickableSpan { openUrl(it) } to (start to end)
                        }

                        profileTextStart?.let { (clickableSpan, indices) ->
                            stringBuilder.setSpan(
                                clickableSpan,
                                indices.first,
                                indices.second,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }

                        // LinkMovementMethod lets taps reach the clickable spans, and
                        // BufferType.SPANNABLE keeps the spans on the displayed text.
                        binding.tvPhotoBy.apply {
                            movementMethod = LinkMovementMethod.getInstance()
                            setText(stringBuilder, TextView.BufferType.SPANNABLE)
                        }
                    }

                    binding.groupPhotoBy.setVisible()
                } else {
                    binding.groupPhotoBy.setGone()
                }
            } else {
                binding.errorScreenView.showError(ErrorType.IMAGE_LOAD)
            }
            binding.loader.setGone()
        }

        // Null counts as false, so the loader shows only for an explicit true.
        observeInFragment(this, viewModel.isLoading) {
            val isLoading = it == true
            val progressBar = binding.loader
            if (isLoading) {
                progressBar.setVisible()
            } else {
                progressBar.setGone()
            }
        }
    }

    /**
     * Opens url in a Custom Tab with the page title shown. An empty url, or a fragment with no
     * context, opens nothing. Exceptions from launching, such as no app able to open the link, are
     * caught, so a tap cannot crash the screen.
     */
    fun openUrl(url: String) {
        if (url.isNotEmpty()) {
            try {
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .build()

                context?.let { ctx -> customTabsIntent.launchUrl(ctx, Uri.parse(url)) }
            } catch (e: Exception) {
                if (e is ActivityNotFoundException) {
                } else {
                    e.toString()
                }
            }
        }
    }
}
