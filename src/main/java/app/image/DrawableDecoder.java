package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j4.AdCallback;
import j4.AdRequestInfo;

import java.io.IOException;

import l4.Resource;

/**
 * Decodes {@link android.graphics.drawable.Drawable}s from arbitrary models.
 */
public final class DrawableDecoder implements AdRequestInfo {

    @Override
    @Nullable
    public Resource<Drawable> decode(@NonNull Object source, int width, int height,
            @NonNull AdCallback options) throws IOException {
        // The cast throws ClassCastException for a non-Drawable source; width, height and options
        // are ignored.
        Drawable drawable = (Drawable) source;
        return drawable != null ? new DrawableSizedResource(drawable) : null;
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull AdCallback options)
            throws IOException {
        Drawable drawable = (Drawable) source;
        // Always true; a non-Drawable source fails at the cast above instead.
        return true;
    }
}
