/*
 * Fragment base that builds its view from createBinding and keeps the binding only while the view
 * exists. It registers a NetworkStateMonitor listener in onViewCreated, which calls
 * onNetworkConnected when connectivity returns, and removes that listener in onDestroyView and
 * again in onDestroy.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.launcher.ui.NetworkStateMonitor
import app.launcher.ui.SharedPreferencesDataStore
import launcher.LauncherHelper

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    private val helper: SharedPreferencesDataStore by lazy {
        LauncherHelper.getInstance(requireContext()).delegate as SharedPreferencesDataStore
    }
    private var _binding: T? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: T
        get() = _binding!!

    /**
     * Called once per view creation, so it may run several times over the fragment's life.
     */
    abstract fun createBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun onNetworkConnected() {}

    /**
     * A single instance, so the add in onViewCreated and the removes in onDestroyView and
     * onDestroy refer to the same object.
     */
    private val networkListener = object : NetworkStateMonitor.NetworkStateListener {
        override fun networkStateChanged(isConnected: Boolean) {
            if (isConnected) {
                onNetworkConnected()
            } else {
                javaClass.let { }
            }
        }
    }

    /**
     * Final, so subclasses supply their view only through createBinding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added on every view creation and removed in onDestroyView.
        NetworkStateMonitor.addListener(networkListener)
    }

    override fun onDestroyView() {
        NetworkStateMonitor.removeListener(networkListener)
        _binding = null
        super.onDestroyView()
    }

    /**
     * Final, so subclasses cannot skip removing the listener when the fragment is destroyed.
     */
    final override fun onDestroy() {
        NetworkStateMonitor.removeListener(networkListener)
        super.onDestroy()
    }
}
