package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts whose one exposed view is an image.
 */
public abstract class ImageBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    @NonNull
    public final AppCompatImageView imageView;

    public ImageBinding(Object obj, View view, AppCompatImageView appCompatImageView) {
        // 0 means no observable fields are tracked.
        super(obj, view, 0);
        this.imageView = appCompatImageView;
    }
}
