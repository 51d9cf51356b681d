/*
 * Hosts the wallpaper screens as fragments in one container, backed by a WallpapersViewModel built
 * from the factory that the registry's AppComponent supplies. onCreate must assign the view model
 * before initObservers runs, because every observer reads one of its state holders. The observers
 * react to view-model state: they try an app-open ad hook, close the activity, or swap the visible
 * screen. Each onStart launches InitialLoadTask on the IO dispatcher in the view model's scope.
 * Back presses are routed by the fragment currently shown in the container.
 */
package com.welrovan.android.wallpapers.presentation.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity2
import app.launcher.ui.observeWithOwner
import app.wallpapers2.InitialLoadTask
import app.wallpapers2.WallpapersViewModel
import com.android.launcher3.R
import databinding.WallpapersBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import injection.AppComponent
import injection.ComponentRegistry
import injection.ViewModelFactory
import java.lang.reflect.Method
import logging.Logger
import app.wallpapers.state.ListMode
import wallpaper.ui.ListFragment
import wallpaper.ui.WallpaperDetailFragment
import wallpaper.ui.WallpaperHomeFragment

class WallpapersActivity : BaseActivity2<WallpapersBinding>() {

	lateinit var viewModel: WallpapersViewModel
	lateinit var viewModelFactory: ViewModelFactory
	/**
	 * Registered in onCreate with this activity as lifecycle owner, so it is removed on destroy;
	 * it is enabled from construction, so it handles every back press.
	 */
	private val backCallback: OnBackPressedCallback = BackPressHandler()

	/**
	 * Each read of this getter inflates a new binding rather than returning a cached one.
	 */
	override val dataBinding: WallpapersBinding
		get() = WallpapersBinding.inflate(layoutInflater)

	fun initObservers() {
		observeWithOwner(viewModel.categoriesState, this) {
			// Comparing with true also ignores null and false emissions.
			if (it == true) {
				val remoteConfig = viewModel.appOpenAdUnit
				try {
					// The application class may expose an app-open ad hook; call it reflectively if present
					val appClass = applicationContext.javaClass
					val appClassMethods = appClass.declaredMethods
					var fireAdMethod: Method? = null
					// Only the first matching method is kept, and declaredMethods excludes
					// inherited ones, so a hook declared on a superclass of the application class
					// is not found.
					for (method in appClassMethods) {
						if (method.name == "showAdIfAvailable") {
							fireAdMethod = method
							break
						}
					}
					// When no method was found, the call is skipped; a method whose parameters
					// cannot take these three arguments throws IllegalArgumentException, which the
					// catch below logs.
					fireAdMethod?.invoke(applicationContext, this, remoteConfig, null)
				} catch (e: Exception) {
					Logger.d(
						"WallpapersActivity",
						"showAppOpenAd",
						e.message.toString()
					)
				}
			}
		}

		observeWithOwner(viewModel.wallpapersState, this) {
			if (it == true) {
				finish()
			}
		}

		observeWithOwner(viewModel.wallpaperLoadState, this) {
			if (it != null) {
				// Null load states are ignored; each non-null mode adds the matching fragment.
				launchScreen(it)
			}
		}
	}

	fun launchScreen(screenToLaunch: ListMode) {
		Logger.d(
			"Wallpaper",
			"launchScreen",
			"launching screen" + screenToLaunch.name
		)

		// All three modes use the same container and tag each fragment with its simple class name.
		when (screenToLaunch) {
			ListMode.HOME -> addFragment(
				WallpaperHomeFragment(),
				R.id.wallpaper_content,
				WallpaperHomeFragment::class.java.simpleName,
				false
			)

			ListMode.LIST -> addFragment(
				ListFragment(),
				R.id.wallpaper_content,
				ListFragment::class.java.simpleName,
				false
			)

			ListMode.DETAIL -> addFragment(
				WallpaperDetailFragment(),
				R.id.wallpaper_content,
				WallpaperDetailFragment::class.java.simpleName,
				false
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val appComponent =
			ComponentRegistry.getComponent(this, true) as AppComponent?
		if (appComponent != null) {
			viewModelFactory = appComponent.viewModelFactory()
		}
		viewModel =
			ViewModelProvider(this, viewModelFactory).get(WallpapersViewModel::class.java)
		onBackPressedDispatcher.addCallback(this, backCallback)
		initObservers()

		Logger.d("Wallpaper", "launchHomeScreen", "on launchHomeScreen called")
		// Skipped on recreation, because the fragment manager restores the existing fragments;
		// adding HOME again would stack a duplicate and send the analytics events twice.
		if (savedInstanceState == null) {
			launchScreen(ListMode.HOME)
			viewModel.pushAnalyticsEvent("_icon_click")
			viewModel.pushAnalyticsEvent("_discovertab_opened")
		}
		Logger.trace("Wallpaper", "onCreate")
	}

	override fun onDestroy() {
		ComponentRegistry.instance = null
		super.onDestroy()
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, including returns from the background, and viewModelScope keeps the
		// job alive across configuration changes.
		viewModel.viewModelScope.launch(Dispatchers.IO, block = InitialLoadTask(viewModel, null))
	}

	private inner class BackPressHandler : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			val currentFragment =
				supportFragmentManager.findFragmentById(R.id.wallpaper_content)

			when (currentFragment) {
				is WallpaperHomeFragment -> {
					finish() // Close the activity on the home screen
				}

				is WallpaperDetailFragment -> {
					// The event is sent before popping, while the detail fragment and its view
					// model are still current.
					currentFragment.viewModel.pushAnalyticsEvent("_image_goback_clicked")
					supportFragmentManager.popBackStack()
				}

				else -> {
					// With an empty back stack this pops nothing, so the activity stays open.
					supportFragmentManager.popBackStack() // Normal back navigation
				}
			}
		}
	}
}
