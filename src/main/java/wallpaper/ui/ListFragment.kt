/*
 * Shows a category's wallpapers in a RecyclerView fed by WallpapersViewModel. The view model is
 * fetched from the activity, so fragments of the same activity share one instance. A tap stores
 * the chosen item in the view model and sets wallpaperLoadState to DETAIL. Each change to
 * wallpaperItems refills the list.
 */
package wallpaper.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.launcher.ui.observeInFragment
import app.wallpaper.ui.WallpaperCategoryAdapter
import app.wallpapers.state.ListMode
import app.wallpapers2.WallpapersViewModel
import app.wallpapers2.loadCategoryList
import databinding.FragmentHomeBinding
import injection.ComponentRegistry

/**
 * The wallpapers of the category chosen on the categories screen, two per row with ad rows; a tap
 * opens the wallpaper's detail screen.
 */
class ListFragment : BaseFragment<FragmentHomeBinding>() {

    lateinit var viewModel: WallpapersViewModel

    /**
     * The click lambda reads viewModel only when a row is tapped, and onViewCreated sets viewModel
     * before the adapter is attached.
     */
    val adapter: WallpaperCategoryAdapter by lazy {
        WallpaperCategoryAdapter(arrayListOf()) { wallpaper ->
            viewModel.selectedCategory = wallpaper
            viewModel.wallpaperLoadState.value = ListMode.DETAIL
        }
    }

    override fun createBinding() = FragmentHomeBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when the activity has no registered component.
        val component = ComponentRegistry.getComponent(activity as AppCompatActivity, false)!!
        viewModel = ViewModelProvider(activity as AppCompatActivity, component.viewModelFactory())[WallpapersViewModel::class.java]
        binding.recyclerView.adapter = adapter
        observeInFragment(this, viewModel.wallpaperItems) { rows ->
            adapter.categories.clear()
            adapter.categories.addAll(rows)
            // Refreshes the whole list, so every row rebinds, unlike CategoriesObserver's diff.
            adapter.notifyDataSetChanged()
        }
        // Loading starts only after the observer is in place.
        viewModel.loadCategoryList()
    }
}
