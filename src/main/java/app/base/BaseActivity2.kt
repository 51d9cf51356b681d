/*
 * Base activity that builds its binding from dataBinding in onCreate and uses the binding's root
 * as the content view. On each resume it observes baseViewModel, showing errorLayout while
 * _uiEvent is true and the shimmering loadingLayout while _uiState is true, and registers with
 * NetworkStateMonitor to forward connectivity changes to the two open hooks. onDestroy clears the
 * binding and removes the network listener.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.launcher.ui.NetworkStateMonitor
import app.launcher.ui.observeWithOwner
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Base activity that sets the binding from dataBinding as its content view and drives the optional
 * loading and error layouts from baseViewModel (subclasses keep their own viewModel).
 */
abstract class BaseActivity2<T : ViewBinding> : AppCompatActivity() {

    /**
     * Null before onCreate and after onDestroy; binding reads it with !!.
     */
    private var _binding: T? = null

    /**
     * Throws NullPointerException if read outside the onCreate to onDestroy span; use
     * isBindingNull to check first.
     */
    val binding: T
        get() = _binding!!

    fun isBindingNull(): Boolean {
        return _binding == null
    }

    /**
     * Read only once, in onCreate, so a getter that inflates a fresh binding is called a single
     * time.
     */
    abstract val dataBinding: T
    open val baseViewModel: BaseViewModel? = null
    open val loadingLayout: ShimmerFrameLayout? = null
    open val errorLayout: View? = null

    /**
     * With replaceFrag, the container's contents are replaced under tag and the back stack entry
     * is optional; otherwise the fragment is added without a tag and always pushed onto the back
     * stack. Extras overwrite arguments only when non-null.
     */
    fun addFragment(
        fragment: Fragment,
        layoutResId: Int,
        tag: String,
        replaceFrag: Boolean = true,
        addToBackStack: Boolean = false,
        extras: Bundle? = null,
    ) {
        if (extras != null) {
            fragment.arguments = extras
        }
        val fr = supportFragmentManager.beginTransaction()
        if (replaceFrag) {
            fr.replace(layoutResId, fragment, tag)
                .apply {
                    if (addToBackStack) addToBackStack(tag)
                }.commit()
        } else {
            fr.add(layoutResId, fragment).addToBackStack(tag).commit()
        }
    }

    open fun onNetworkConnected() {}
    open fun onNetworkDisconnected() {}

    /**
     * Kept as one instance so onDestroy can remove the same object that onResume added.
     */
    private val networkListener = object : NetworkStateMonitor.NetworkStateListener {
        override fun networkStateChanged(isConnected: Boolean) {
            if (isConnected) {
                onNetworkConnected()
            } else {
                onNetworkDisconnected()
            }
        }
    }

    private fun initNetworkObserver() {
        NetworkStateMonitor.addListener(networkListener)
    }


    /**
     * Runs on every resume, so observers and the network listener are registered again each time.
     */
    override fun onResume() {
        super.onResume()
        initObservers()
        initNetworkObserver()
    }

    override fun onDestroy() {
        _binding = null
        NetworkStateMonitor.removeListener(networkListener)
        super.onDestroy()
    }


    private fun initObservers() {
        baseViewModel?.apply {
            // Only a true value shows the error layout; false or null hides it.
            observeWithOwner(_uiEvent, this@BaseActivity2) {
                if (it == true) {
                    errorLayout?.setVisible()
                } else {
                    errorLayout?.setGone()
                }
            }

            // Only a true value shows and starts the shimmer; otherwise the shimmer is stopped
            // before the layout is hidden.
            observeWithOwner(_uiState, this@BaseActivity2) {
                if (it == true) {
                    loadingLayout?.setVisible()
                    loadingLayout?.startShimmer()
                } else {
                    loadingLayout?.stopShimmer()
                    loadingLayout?.setGone()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = dataBinding
        setContentView(binding.root)
    }

    /**
     * Returns the monitor's current flag rather than asking the system.
     */
    fun isInternetConnected(): Boolean = NetworkStateMonitor.isConnected.get()


}
