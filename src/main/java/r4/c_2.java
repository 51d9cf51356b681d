/*
 * No-op Glide Transformation with a shared instance, b. Because updateDiskCacheKey writes nothing
 * into the digest, applying it leaves Glide's disk cache keys exactly as they would be without it.
 */
package r4;

import androidx.annotation.NonNull;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class c_2<T> implements Transformation<T> {
    public static final c_2 b = new c_2<>();

    // returns the resource unchanged
    @Override
    @NonNull
    public final Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {}
}
