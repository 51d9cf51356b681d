package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.android.launcher3.popup.PopupContainerWithArrow;
import com.android.launcher3.util.IntSparseArrayMap;

import java.util.ArrayList;

/**
 * The home screen's pages, one {@link CellLayout} per screen id, side by side; a horizontal swipe
 * moves to the next or the previous page.
 */
public class Workspace extends ViewGroup {
    private final IntSparseArrayMap<CellLayout> mWorkspaceScreens = new IntSparseArrayMap<>();
    private final ArrayList<Integer> mScreenOrder = new ArrayList<>();
    private final int mTouchSlop;
    private int mCurrentPage;
    private float mDownX;
    private boolean mSwiping;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The bar below the pages that hints keep clear of: the home search bar (this launcher has no icon hotseat). */
    public View getHotseat() {
        return ((View) getParent()).findViewById(R.id.search_widget);
    }

    public IntSparseArrayMap<CellLayout> getWorkspaceScreens() {
        return mWorkspaceScreens;
    }

    /** Adds an empty page for the screen id, in id order; an existing page is returned as it is. */
    public CellLayout insertNewWorkspaceScreen(int screenId) {
        CellLayout page = mWorkspaceScreens.get(screenId);
        if (page != null) return page;
        InvariantDeviceProfile inv = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile();
        page = new CellLayout(getContext(), inv.numColumns, inv.numRows);
        int index = 0;
        while (index < mScreenOrder.size() && mScreenOrder.get(index) < screenId) index++;
        mScreenOrder.add(index, screenId);
        mWorkspaceScreens.put(screenId, page);
        addView(page, index);
        updateBlurAlpha();
        return page;
    }

    /** Puts the item's view on its page and cell. */
    public void addInScreen(View child, ItemInfo info) {
        CellLayout page = insertNewWorkspaceScreen(info.screenId);
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(info.cellX, info.cellY, info.spanX, info.spanY);
        page.addViewToCellLayout(child, -1, info.id, lp, true);
        if (child instanceof BubbleTextView) child.setOnLongClickListener(PopupContainerWithArrow::showForIcon);
    }

    /** Drops the pages after the first that hold no item. */
    public void stripEmptyScreens() {
        for (int i = mScreenOrder.size() - 1; i > 0; i--) {
            int screenId = mScreenOrder.get(i);
            if (mWorkspaceScreens.get(screenId).getShortcutsAndWidgets().getChildCount() > 0) continue;
            removeView(mWorkspaceScreens.get(screenId));
            mWorkspaceScreens.remove(screenId);
            mScreenOrder.remove(i);
        }
        setCurrentPage(mCurrentPage);
    }

    private app.workspace.HiddenPagesController mHiddenPages;

    /**
     * Hidden pages are shown dimmed; a long press on a page hides it (ShowLongClickListener) or, when
     * hidden, shows it again (HideLongClickListener). The hidden pages are kept in LauncherPrefs.
     */
    public void updateBlurAlpha() {
        if (mHiddenPages == null) mHiddenPages = new app.workspace.HiddenPagesController(this, mWorkspaceScreens);
        for (int screenId : mScreenOrder) {
            CellLayout page = mWorkspaceScreens.get(screenId);
            boolean hidden = mHiddenPages.getHiddenPages().contains(screenId);
            page.setAlpha(hidden ? 0.3f : 1f);
            page.setOnLongClickListener(hidden ? new app.workspace.HideLongClickListener(mHiddenPages, screenId)
                    : new app.workspace.ShowLongClickListener(mHiddenPages, screenId));
        }
    }

    /** A page's height at normal scale. */
    public int getNormalChildHeight() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    public int getPageCount() {
        return mScreenOrder.size();
    }

    /** The page position of the screen, or -1 when no page shows it. */
    public int getPageIndexForScreenId(int screenId) {
        return mScreenOrder.indexOf(screenId);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        scrollTo(mCurrentPage * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(mCurrentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mSwiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mSwiping = true;
        }
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) (mCurrentPage * getWidth() + mDownX - ev.getX()), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - mDownX;
                int page = mCurrentPage;
                if (Math.abs(dx) > getWidth() / 4f) page += dx < 0 ? 1 : -1;
                setCurrentPage(page);
                mSwiping = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Runs the first action, then the second (NotificationTask type 1). */
    public static void j(Runnable first, Runnable then) {
        first.run();
        then.run();
    }
}
