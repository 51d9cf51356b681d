/*
 * A base Glide resource around one non-null Drawable. It hands out new instances of the drawable
 * built from its shared state. Its initialize step asks a backing bitmap to prepare itself for
 * drawing.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Resource} implementation with methods for handling {@link Drawable} and {@link
 * BitmapDrawable} classes.
 *
 * @param <T> the type of the wrapped drawable
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        // Null is rejected here, so get and initialize can dereference the drawable without
        // checks.
        Preconditions.checkNotNull(drawable);
        this.drawable = drawable;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // With constant state, each caller gets a new instance built from that state. Without it,
        // the held instance itself is returned, so callers then share it.
        Drawable.ConstantState constantState = drawable.getConstantState();
        return (constantState == null) ? drawable : (T) constantState.newDrawable();
    }

    @Override
    public void initialize() {
        Bitmap bitmap;
        T localDrawable = drawable;
        // Only bitmap and GIF drawables have a bitmap to prepare, and a GIF uses its first frame.
        // Any other drawable type returns without doing anything.
        if (localDrawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) localDrawable).getBitmap();
        } else if (localDrawable instanceof GifDrawable) {
            bitmap = ((GifDrawable) localDrawable).getFirstFrame();
        } else {
            return;
        }
        bitmap.prepareToDraw();
    }
}
