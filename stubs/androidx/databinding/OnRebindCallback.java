// Stand-in for androidx.databinding.OnRebindCallback (databinding-runtime): told before and after a
// binding runs its pending bindings, and able to cancel the run.
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {
    /** Return false to cancel this rebind. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
