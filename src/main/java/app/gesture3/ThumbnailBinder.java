/*
 * Binder whose only payload is a ThumbnailData, exposed as the generic value through an unchecked
 * cast.
 */
package app.gesture3;

import android.os.Binder;

import com.android.systemui.shared.recents.model.ThumbnailData;

/**
 * Binder that carries a thumbnail.
 */
public final class ThumbnailBinder<T> extends Binder {
    public final T value;

    public ThumbnailBinder(ThumbnailData thumb) {
        this.value = (T) thumb;
    }
}
