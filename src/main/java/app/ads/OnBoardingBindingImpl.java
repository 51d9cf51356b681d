/*
 * Locates eighteen identified views of an inflated tree through a static id-to-slot table and
 * passes nine of them to OnBoardingBinding. Construction maps the tree, clears the root tag,
 * stores the binding on the root and sets one dirty bit. executeBindings only clears that bit,
 * because there are no variables or observed fields.
 */
package app.ads;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.android.launcher3.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnBoardingBindingImpl extends OnBoardingBinding {
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 18, with slot 0 for the root, hence the request for 19 slots; an id
        // not found in the tree leaves its slot null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.card_layout, 2);
        sViewsWithIds.put(R.id.onBoardingViewPager, 3);
        sViewsWithIds.put(R.id.dotsIndicator, 4);
        sViewsWithIds.put(R.id.text_layout, 5);
        sViewsWithIds.put(androidx.media.R.id.title, 6);
        sViewsWithIds.put(R.id.subTitle, 7);
        sViewsWithIds.put(R.id.smallSubText, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.action_btn_container, 10);
        sViewsWithIds.put(R.id.bgLottie, 11);
        sViewsWithIds.put(R.id.btn_get_started, 12);
        sViewsWithIds.put(R.id.btn, 13);
        sViewsWithIds.put(R.id.arrowIcon, 14);
        sViewsWithIds.put(R.id.tv_privacy_policy, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.tv_terms_of_service, 17);
        sViewsWithIds.put(R.id.barrier, 18);
    }

    public OnBoardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private OnBoardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 (bgLottie) becomes animationView, 12 (btn_get_started) bottomLayout, 4
        // dotsIndicator, 3 (onBoardingViewPager) pager, 8 (smallSubText) titleText, 7 (subTitle)
        // subtitleText, 6 (title) actionText, 15 (tv_privacy_policy) smallSubText and 17
        // (tv_terms_of_service) buttonText; slots 1, 2, 5, 9, 10, 13, 14, 16 and 18 are found but
        // not kept.
        super(bindingComponent, root, (LottieAnimationView) bindings[11], (LinearLayout) bindings[12], (DotsIndicator) bindings[4], (ViewPager2) bindings[3], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[17]);
            ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is ignored and reported as set.
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes are never reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
