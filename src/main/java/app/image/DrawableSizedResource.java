package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A {@link com.bumptech.glide.load.engine.Resource} wrapping a {@link android.graphics.drawable.Drawable} that it sizes
 * using an estimated number of bytes used by an equivalent {@link android.graphics.Bitmap}.
 */
public final class DrawableSizedResource extends DrawableResource<Drawable> {

    public DrawableSizedResource(Drawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // Unchecked cast; returns the runtime subclass, not Drawable.class.
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        Drawable localDrawable = drawable;
        // Four bytes per pixel, e.g. 100 x 50 gives 20000. Math.max keeps the size at least 1 when
        // width or height is zero or negative.
        return Math.max(1, localDrawable.getIntrinsicWidth() * localDrawable.getIntrinsicHeight()
                * 4);
    }

    @Override
    public void recycle() {
        // no-op
    }
}
