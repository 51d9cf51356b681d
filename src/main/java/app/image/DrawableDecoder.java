/*
 * A Glide decoder that does no real decoding. It wraps a model that already is a Drawable in a
 * DrawableSizedResource, and it ignores width, height and options.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Decodes {@link android.graphics.drawable.Drawable}s from arbitrary models.
 */
public final class DrawableDecoder implements ResourceDecoder<Object, Drawable> {

    @Override
    @Nullable
    public Resource<Drawable> decode(@NonNull Object source, int width, int height,
            @NonNull Options options) throws IOException {
        // The cast throws ClassCastException for a non-Drawable model, and a null source yields a
        // null resource.
        Drawable drawable = (Drawable) source;
        return drawable != null ? new DrawableSizedResource(drawable) : null;
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull Options options)
            throws IOException {
        // The cast throws ClassCastException for a non-Drawable source; any Drawable gets true.
        Drawable drawable = (Drawable) source;
        return true;
    }
}
