/*
 * Concrete binding for the calendar screen layout: it locates the layout's views by id, hands them
 * to CalendarFragmentBaseBinding and keeps a dirty flag for the data-binding rebind cycle. The
 * public constructor calls mapBindings with viewIds to fill an array of 21 slots, with slot 0
 * holding the root and slots 1 to 20 coming from viewIds. The private constructor then casts those
 * slots to the expected view types. The layout binds no variables, so executeBindings only clears
 * the flag that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.launcher3.R;
import com.welrovan.android.calendarhome.customwidget.calendarview.CalendarView;

public final class CalendarScreenBinding extends CalendarFragmentBaseBinding {

	@Nullable
	public static final SparseIntArray viewIds;

	static {
		// Maps each layout view id to its slot in the bindings array; every slot must stay below
		// the size 21 given to mapBindings.
		viewIds = new SparseIntArray();
		viewIds.put(R.id.appBar, 1); // appBar
		viewIds.put(R.id.iv_hamburger_icon, 2); // iv_hamburger_icon
		viewIds.put(R.id.tv_today, 3); // tv_today
		viewIds.put(R.id.topSpotBannerAdContainer, 4); // topSpotBannerAdContainer
		viewIds.put(R.id.topBannerAdView, 5); // topBannerAdView
		viewIds.put(R.id.calendarContent, 6); // calendarContent
		viewIds.put(R.id.previous, 7); // previous
		viewIds.put(R.id.layout_month_picker, 8); // layout_month_picker
		viewIds.put(R.id.tvMonth, 9); // tvMonth
		viewIds.put(R.id.iv_dropdown, 10); // iv_dropdown
		viewIds.put(R.id.next, 11); // next
		viewIds.put(R.id.calendarView, 12); // calendarView
		viewIds.put(R.id.emptyListHint, 13); // emptyListHint
		viewIds.put(R.id.tv_today_hint, 14); // tv_today_hint
		viewIds.put(R.id.emptyListLayout, 15); // emptyListLayout
		viewIds.put(R.id.calendarEventList, 16); // calendarEventList
		viewIds.put(R.id.addCalendarEvent, 17); // addCalendarEvent
		viewIds.put(R.id.content_layouts, 18); // content_layouts
		viewIds.put(R.id.loader_layout, 19); // loader_layout
		viewIds.put(R.id.lazyLoadingAnimation, 20); // lazyLoadingAnimation
	}

	// variable flags
	public long dirtyFlags = -1L;

	public CalendarScreenBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		// 21 is one more than the highest slot in viewIds, which leaves slot 0 for the root view.
		this(component, root, ViewDataBinding.mapBindings(component, root, 21, null, viewIds));
	}

	private CalendarScreenBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
		// Each argument's slot comes from viewIds. For example, next maps to 11, so nextButton
		// gets bindings[11]; contentLayouts is content_layouts (18) and emptyListLayout is
		// emptyListLayout (15). Changing a viewIds value requires changing the matching cast here.
		super(component, root,
				(LottieAnimationView)bindings[17],
				(RecyclerView)bindings[16],
				(CalendarView)bindings[12],
				(ConstraintLayout)bindings[0],
				(Group)bindings[18],
				(Group)bindings[15],
				(ImageView)bindings[2],
				(LinearLayout)bindings[8],
				(LottieAnimationView)bindings[20],
				(LinearLayout)bindings[19],
				(ImageView)bindings[11],
				(ImageView)bindings[7],
				(FrameLayout)bindings[5],
				(ConstraintLayout)bindings[4],
				(AppCompatTextView)bindings[9],
				(AppCompatTextView)bindings[3]);
		// Clears the root layout's tag once mapping has read it.
		this.rootLayout.setTag(null);
		// Associates this binding with the root view so that it can be retrieved from that view
		// later.
		this.setRootTag(root);
		// Marks the binding dirty and schedules the first rebind.
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// No variables are bound, so a rebind only resets the flag that hasPendingBindings
			// reads.
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Returns true from construction, where invalidateAll sets the flag to 1, until
			// executeBindings clears it.
			return dirtyFlags == 0L ? false : true;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		// Called after the lock is released; the flag is already set by the time executeBindings
		// runs.
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(int BR, @Nullable Object variable) {
		boolean variableSet = true;
        return variableSet;
	}

}
