/*
 * Lists wallpaper categories, and picking one switches the activity-scoped WallpapersViewModel to
 * list mode, so other fragments of the activity see the chosen category. Categories load each time
 * the view is created, again on retry or cancel from the error screen, and after a network
 * reconnect when the loaded list is empty. Observer objects built with this fragment receive the
 * view model's categories, errorType and isLoading values.
 */
package wallpaper.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.launcher.ui.observeInFragment
import app.wallpaper.ui.AdCategoryAdapter
import app.wallpapers2.WallpapersViewModel
import com.android.launcher3.R
import com.welrovan.android.wallpapers.presentation.views.ErrorScreenView
import databinding.FragmentHomeBinding
import injection.AppComponent
import injection.ComponentRegistry
import injection.ViewModelFactory
import listener.ErrorListener
import app.wallpapers.state.ErrorType
import app.wallpapers.state.ListMode

class WallpaperHomeFragment : BaseFragment<FragmentHomeBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: WallpapersViewModel

    /**
     * Created on first access, which comes in onViewCreated after viewModel is set. A click stores
     * the category, writes LIST to wallpaperLoadState directly, which needs the main thread, and
     * logs the category name.
     */
    val adapter: AdCategoryAdapter by lazy {
        AdCategoryAdapter(
            categories = arrayListOf(),
            onItemClick = { wallpaperCategory ->
                viewModel.wallpaperCategories = wallpaperCategory
                viewModel.wallpaperLoadState.value = ListMode.LIST
                viewModel.pushAnalyticsEvent("_category_clicked", wallpaperCategory.name.value)
            },
        )
    }

    /**
     * Retry and cancel both reload categories; image retry does nothing on this screen.
     */
    val errorListener = object : ErrorListener {
        override fun onRetry() {
            viewModel.loadCategories()
        }

        override fun onImageRetry() {
        }

        override fun onCancel() {
            viewModel.loadCategories()
        }
    }

    // Binds the inflated layout, failing with the id of the first missing view.
    override fun createBinding(): FragmentHomeBinding {
        val view = layoutInflater.inflate(R.layout.fragment_home, null, false)
        // missingId is set before each lookup, so the thrown message names the first absent view.
        // title and toolbar are required but not kept in the binding.
        var missingId = R.id.error_screen_view
        val errorScreenView = ViewBindings.findChildViewById<ErrorScreenView>(view, R.id.error_screen_view)
        if (errorScreenView != null) {
            missingId = R.id.loader
            val loader = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loader)
            if (loader != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = androidx.media.R.id.title
                    if (ViewBindings.findChildViewById<TextView>(view, androidx.media.R.id.title) != null) {
                        missingId = R.id.toolbar
                        if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                            return FragmentHomeBinding(view as CoordinatorLayout, errorScreenView, loader, recyclerView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reloads only when the fragment is resumed, the loader is not showing and categories holds an
     * empty list. A null value counts as not empty, so nothing reloads then. For example, an empty
     * list with the loader gone clears the error screen and calls loadCategories.
     */
    override fun onNetworkConnected() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
            binding.loader.visibility != View.VISIBLE
        ) {
            val isEmpty = viewModel.categories.value?.isEmpty() == true
            if (isEmpty) {
                binding.errorScreenView.showError(ErrorType.NONE)
                viewModel.loadCategories()
            }
        }
    }

    /**
     * Resets the error screen and drops its listener before super, so it can't call into this
     * fragment once the view is gone.
     */
    override fun onDestroyView() {
        val errorScreenView = binding.errorScreenView
        errorScreenView.errorType = ErrorType.NONE
        errorScreenView.errorListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null component leaves viewModelFactory unset, and the provider below then throws.
        val component = ComponentRegistry.getComponent(activity as AppCompatActivity, false)
        if (component != null) {
            this.viewModelFactory = (component as AppComponent).viewModelFactory()
        }
        viewModel = ViewModelProvider(
            activity as AppCompatActivity,
            viewModelFactory,
        )[WallpapersViewModel::class.java]

        binding.recyclerView.adapter = adapter
        binding.errorScreenView.errorListener = errorListener

        observeInFragment(this, viewModel.categories, CategoriesObserver(this))

        observeInFragment(this, viewModel.errorType, AdCallback(this))

        observeInFragment(this, viewModel.isLoading, AdModel(this))

        // Runs on every view creation, after the observers are registered.
        viewModel.loadCategories()
    }
}
