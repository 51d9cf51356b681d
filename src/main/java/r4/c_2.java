package r4;

import androidx.annotation.NonNull;

import com.bumptech.glide.f_2;

import j4.m_2;

import java.security.MessageDigest;

import l4.w_2;

public final class c_2<T> implements m_2<T> {
    /**
     * A single shared instance. It holds no state.
     */
    public static final c_2 b = new c_2<>();

    // returns the resource unchanged
    @Override
    @NonNull
    public final w_2 a(@NonNull f_2 context, @NonNull w_2 resource, int width, int height) {
        return resource;
    }

    @Override
    public final void b(@NonNull MessageDigest digest) {}
}
