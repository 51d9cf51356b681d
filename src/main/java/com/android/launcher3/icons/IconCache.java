package com.android.launcher3.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.android.launcher3.AppInfo;
import com.android.launcher3.ItemInfoWithIcon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/** Loads app icons from the package manager off the main thread. */
public class IconCache {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public IconCache(Context context) {
        mContext = context;
    }

    /** The icon chosen for the item from an icon pack, else the app's own full-size icon (the default icon when the activity is gone). */
    public Drawable getFullResIcon(android.content.pm.LauncherActivityInfo info, Object item, boolean flattenDrawable) {
        if (item instanceof com.android.launcher3.WorkspaceItemInfo && ((com.android.launcher3.WorkspaceItemInfo) item).customIconEntry != null) {
            Drawable custom = ch.android.launcher.iconpack.IconPackCatalog.loadIcon(mContext, ((com.android.launcher3.WorkspaceItemInfo) item).customIconEntry);
            if (custom != null) return custom;
        }
        return info != null ? info.getIcon(0) : mContext.getPackageManager().getDefaultActivityIcon();
    }

    /** Reloads the icons of the package's items on the home screen (their labels and icon overrides). */
    public void updateIconsForPkg(String packageName, android.os.UserHandle user) {
        com.android.launcher3.Launcher launcher = com.android.launcher3.Launcher.getLauncher(mContext);
        if (launcher == null || launcher.getWorkspace() == null) return;
        java.util.Map<com.android.launcher3.util.ComponentKey, String> names =
                utils.LauncherPrefsExt.getLauncherPrefs(mContext).getCustomAppName().getValueMap();
        java.util.Map<com.android.launcher3.util.ComponentKey, ch.android.launcher.iconpack.IconPackListener.IconOverride> icons =
                utils.LauncherPrefsExt.getLauncherPrefs(mContext).getCustomAppIcon().getValueMap();
        for (com.android.launcher3.CellLayout page : launcher.getWorkspace().getWorkspaceScreens()) {
            android.view.ViewGroup items = page.getShortcutsAndWidgets();
            for (int i = 0; i < items.getChildCount(); i++) {
                android.view.View view = items.getChildAt(i);
                if (!(view instanceof com.android.launcher3.BubbleTextView) || !(view.getTag() instanceof com.android.launcher3.ItemInfo)) continue;
                com.android.launcher3.ItemInfo item = (com.android.launcher3.ItemInfo) view.getTag();
                android.content.ComponentName component = item.getTargetComponent();
                if (component == null || !component.getPackageName().equals(packageName)) continue;
                com.android.launcher3.util.ComponentKey key = new com.android.launcher3.util.ComponentKey(component, user);
                String name = names.get(key);
                ((com.android.launcher3.BubbleTextView) view).setText(name != null ? name : item.title);
                // the item's own icon override, else the app's, else the app's own icon, at the size shown now
                ch.android.launcher.iconpack.IconPackListener.IconOverride entry = item instanceof com.android.launcher3.WorkspaceItemInfo
                        && ((com.android.launcher3.WorkspaceItemInfo) item).customIconEntry != null ? ((com.android.launcher3.WorkspaceItemInfo) item).customIconEntry : icons.get(key);
                Drawable icon = entry != null ? ch.android.launcher.iconpack.IconPackCatalog.loadIcon(mContext, entry) : null;
                try {
                    if (icon == null) icon = mContext.getPackageManager().getActivityIcon(component);
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    continue;
                }
                Drawable shown = ((com.android.launcher3.BubbleTextView) view).getCompoundDrawables()[1];
                if (shown != null) icon.setBounds(shown.getBounds());
                ((com.android.launcher3.BubbleTextView) view).setCompoundDrawables(null, icon, null, null);
            }
        }
    }

    /** Told on the main thread once an item's icon has been loaded. */
    public interface ItemInfoUpdateReceiver {
        void reapplyItemInfo(ItemInfoWithIcon info);
    }

    /** A background icon load; cancel stops it before it reports. */
    public static class IconLoadRequest {
        private final Future<?> mFuture;

        IconLoadRequest(Future<?> future) {
            mFuture = future;
        }

        public void cancel() {
            mFuture.cancel(false);
        }
    }

    /** Loads the app's icon into info.iconBitmap on the calling thread. */
    public void getTitleAndIcon(AppInfo info, boolean useLowResIcon) {
        try {
            Drawable icon = mContext.getPackageManager().getActivityIcon(info.componentName);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            info.iconBitmap = bitmap;
        } catch (Exception e) {
            // an app without an icon keeps the one it has
        }
    }

    /** Loads the app's icon into info.iconBitmap, then tells the receiver. */
    public IconLoadRequest updateIconInBackground(ItemInfoUpdateReceiver receiver, AppInfo info) {
        AtomicBoolean cancelled = new AtomicBoolean();
        return new IconLoadRequest(WORKER.submit(() -> {
            try {
                Drawable icon = mContext.getPackageManager().getActivityIcon(info.componentName);
                int size = Math.max(1, icon.getIntrinsicWidth());
                Bitmap bitmap = Bitmap.createBitmap(size, Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                icon.draw(new Canvas(bitmap));
                mMainHandler.post(() -> {
                    if (cancelled.get()) return;
                    info.iconBitmap = bitmap;
                    if (receiver != null) receiver.reapplyItemInfo(info);
                });
            } catch (Exception e) {
                // an app without an icon keeps the one it has
            }
        })) {
            @Override
            public void cancel() {
                cancelled.set(true);
                super.cancel();
            }
        };
    }
}
