/*
 * Gives typed access to the single ImageView of layour_monthly_demarcation, with no bindable
 * variable.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ImageView imageView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageBinding(Object _bindingComponent, View _root, ImageView imageView) {
        // 0 observable local fields, since no model is watched.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Takes a parent and an attach flag, so the inflated view gets layout params from parent
        // even when attachToParent is false.
        return (ImageBinding) ViewDataBinding.inflateInternal(inflater, com.android.launcher3.R.layout.layour_monthly_demarcation, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
