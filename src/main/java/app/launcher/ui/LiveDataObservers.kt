/*
 * Small helpers that subscribe a callback to LiveData, tied either to a fragment's view lifecycle,
 * so observing stops when the fragment's view is destroyed, or to a given lifecycle owner.
 */
package app.launcher.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T, L> observeInFragment(
    fragment: Fragment,
    liveData : L,
    onChanged : (T) -> Unit) where L : LiveData<T>{
    // Must be called while the fragment has a view, since viewLifecycleOwner throws otherwise.
    liveData.observe(fragment.viewLifecycleOwner, Observer(onChanged))
}

fun <T> observeWithOwner(
    liveData: LiveData<T>,
    lifecycleOwner: LifecycleOwner,
    onChanged : (T) -> Unit){
    liveData.observe(lifecycleOwner, Observer(onChanged))
}
