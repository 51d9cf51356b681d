/*
 * Binds the story ad screen: a root ConstraintLayout with a shimmer placeholder, a story list, a
 * progress bar and list, and loading, no-network and no-data panels. The public constructor maps
 * the layout once into a 17-slot array. The private one passes the no-data background, the root
 * and the shimmer layout to ShimmerBinding and casts the other slots to check their types. It then
 * clears the tags of the two inherited layouts and registers the binding. There are no variables,
 * so binding only moves dirtyFlags between 1 and 0.
 */
package app.ads;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welrovan.android.custom_view.CustomStoryRecyclerview;

public final class StoryAdBinding extends ShimmerBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Ids map to slots 2 through 16. Slots 0 and 1, the root and the shimmer layout, have no
        // entry here, so mapBindings finds them by their binding tags.
        sparseIntArray.put(R.id.adIn, 2);
        sparseIntArray.put(R.id.rv_stories, 3);
        sparseIntArray.put(R.id.progress_bar, 4);
        sparseIntArray.put(R.id.rv_progress, 5);
        sparseIntArray.put(R.id.adLoadingLayout, 6);
        sparseIntArray.put(R.id.iv_ad_loading, 7);
        sparseIntArray.put(R.id.no_network_layout, 8);
        sparseIntArray.put(R.id.iv_no_network, 9);
        sparseIntArray.put(R.id.customFontTextView, 10);
        sparseIntArray.put(R.id.retry, 11);
        sparseIntArray.put(R.id.noDataBg, 12);
        sparseIntArray.put(R.id.ivPlaceHolder, 13);
        sparseIntArray.put(R.id.tvNoData, 14);
        sparseIntArray.put(R.id.ivArrowRound, 15);
        sparseIntArray.put(R.id.groupNoData, 16);
    }

    public StoryAdBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 17 is one slot past the highest index, 16 for groupNoData.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, null, viewIdMap));
    }

    // Views are looked up once and shared between the superclass and this constructor
    private StoryAdBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        // Slot 12, noDataBg, is passed up as a plain View. A layout whose view types differ from
        // these casts fails here with ClassCastException.
        super(dataBindingComponent, view, (View) mapBindings[12], (ConstraintLayout) mapBindings[0], (ShimmerFrameLayout) mapBindings[1]);
        this.dirtyFlags = -1L;
        AppCompatTextView appCompatTextView = (AppCompatTextView) mapBindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[6];
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) mapBindings[10];
        Group group = (Group) mapBindings[16];
        AppCompatImageView appCompatImageView = (AppCompatImageView) mapBindings[7];
        ImageView imageView = (ImageView) mapBindings[15];
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) mapBindings[9];
        ImageView imageView2 = (ImageView) mapBindings[13];
        View view2 = (View) mapBindings[12];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[8];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[0];
        ProgressBar progressBar = (ProgressBar) mapBindings[4];
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) mapBindings[11];
        RecyclerView recyclerView = (RecyclerView) mapBindings[5];
        CustomStoryRecyclerview customStoryRecyclerview = (CustomStoryRecyclerview) mapBindings[3];
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) mapBindings[1];
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) mapBindings[14];
        // mapBindings has already read the binding tags on these two layouts, so they are cleared.
        this.rootLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view.
        setRootTag(view);
        // Sets dirtyFlags to 1 and schedules the first rebind, replacing the -1 set above.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the -1 start, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
