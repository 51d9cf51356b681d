/*
 * Binds a RelativeLayout holding a background Lottie animation and three text views, and exposes
 * only the animation view through LottieBinding. The public constructor maps the layout once into
 * a five-slot array and passes it to the private constructor. That constructor hands slot 3 up,
 * checks the other views' types by casting and registers the binding on the root. There are no
 * variables, so binding only moves dirtyFlags between 1 and 0.
 */
package app.ads;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieDescriptionBinding extends LottieBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Returns true for any id without storing the value.
     */
    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    static {
        // The static initializer runs when the class loads, so viewIdMap is ready before either
        // constructor reads it, even though it is written below the methods.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // title comes from the androidx.media R class and the rest from the launcher's R class.
        // Each slot number matches a cast in the private constructor; for example, bgLottie goes
        // to slot 3, read as a LottieAnimationView.
        sparseIntArray.put(R.id.title, 1);
        sparseIntArray.put(com.android.launcher3.R.id.description, 2);
        sparseIntArray.put(com.android.launcher3.R.id.bgLottie, 3);
        sparseIntArray.put(com.android.launcher3.R.id.detail_description, 4);
    }

    public LottieDescriptionBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    // Views are looked up once and shared between the superclass and this constructor
    private LottieDescriptionBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (LottieAnimationView) mapBindings[3]);
        this.dirtyFlags = -1L;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) mapBindings[3];
        AppCompatTextView appCompatTextView = (AppCompatTextView) mapBindings[2];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) mapBindings[4];
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) mapBindings[1];
        ((RelativeLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
