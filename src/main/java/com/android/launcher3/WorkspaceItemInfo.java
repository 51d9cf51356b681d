package com.android.launcher3;

/** An app or a shortcut placed on a workspace page or in a folder. */
public class WorkspaceItemInfo extends ItemInfoWithIcon {
    /** Set when the item is put back on the home screen after it was moved off an overlapping cell. */
    public boolean isAddingAgain;

    /** What the user customised: the label (null: the title), the icon, the swipe-up action. */
    public CharSequence customTitle;
    public ch.android.launcher.iconpack.IconPackListener.IconOverride customIconEntry;
    public String swipeUpAction;

    public void setTitle(android.content.Context context, CharSequence label) {
        customTitle = label;
        showOnIcon(context);
    }

    public void setIconEntry(android.content.Context context, ch.android.launcher.iconpack.IconPackListener.IconOverride entry) {
        customIconEntry = entry;
    }

    /** A null bitmap keeps the item's own icon. */
    public void setIcon(android.content.Context context, android.graphics.Bitmap bitmap) {
        if (bitmap != null) iconBitmap = bitmap;
        showOnIcon(context);
    }

    public void setSwipeUpAction(android.content.Context context, String action) {
        swipeUpAction = action;
    }

    /** An installed item never shows a download's promise icon here. */
    public boolean hasPromiseIconUi() {
        return false;
    }

    /** Shows the custom label and icon on the item's view in the running launcher. */
    private void showOnIcon(android.content.Context context) {
        Launcher launcher = Launcher.getLauncher(context);
        if (launcher == null || launcher.getWorkspace() == null) return;
        android.view.View view = launcher.getWorkspace().findViewWithTag(this);
        if (view instanceof BubbleTextView) {
            ((BubbleTextView) view).setText(customTitle != null ? customTitle : title);
            if (iconBitmap != null) {
                android.graphics.drawable.Drawable icon = BubbleTextView.iconOf(launcher, iconBitmap);
                ((BubbleTextView) view).setCompoundDrawables(null, icon, null, null);
            }
        }
    }

    public WorkspaceItemInfo() {
        itemType = ITEM_TYPE_SHORTCUT;
    }

    public WorkspaceItemInfo(AppInfo app) {
        itemType = ITEM_TYPE_APPLICATION;
        title = app.title;
        intent = app.intent;
        iconBitmap = app.iconBitmap;
    }
}
