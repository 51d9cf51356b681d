package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.os.UserHandle;
import android.util.SparseArray;

import com.android.launcher3.model.LauncherDbHelper;
import com.android.launcher3.model.ModelWriter;
import com.android.launcher3.model.PlusOneAppUtils;

import androidx.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * What the home screen holds: the installed apps (MAIN/LAUNCHER activities) and the items of the
 * favorites table. On the first run, when the table is empty, every installed app is placed on the
 * pages in label order. Loaded items are handed to the {@link Callbacks}, the launcher activity.
 */
public class LauncherModel {
    private static android.os.HandlerThread sWorkerThread;

    /** The looper of the model's background thread. */
    public static synchronized android.os.Looper getWorkerLooper() {
        if (sWorkerThread == null) {
            sWorkerThread = new android.os.HandlerThread("launcher-loader");
            sWorkerThread.start();
        }
        return sWorkerThread.getLooper();
    }
    public interface Callbacks {
        void bindScreens(List<Integer> screenIds);

        void bindItems(List<ItemInfo> items);

        /** Items whose stored cells another item already takes or the grid no longer has; they are placed again elsewhere. */
        default void bindOverlappingItems(ArrayList<ItemInfo> items) {
        }

        /** Apps added or changed; the home screen keeps no all-apps list, so by default nothing is bound. */
        default void bindAppsAddedOrUpdated(ArrayList<AppInfo> apps) {
        }
    }

    /** A step of binding that runs against the callbacks. */
    public interface CallbackTask {
        void execute(Callbacks callbacks);
    }

    private final LauncherAppState mApp;
    private final LauncherDbHelper mDbHelper;
    private final ModelWriter mWriter;
    private final ArrayList<AppInfo> mAllApps = new ArrayList<>();
    private final ArrayList<ItemInfo> mWorkspaceItems = new ArrayList<>();
    private WeakReference<Callbacks> mCallbacks = new WeakReference<>(null);
    private boolean mModelLoaded;

    LauncherModel(LauncherAppState app) {
        mApp = app;
        mDbHelper = new LauncherDbHelper(app.getContext());
        mWriter = new ModelWriter(mDbHelper);
    }

    public void initialize(Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
    }

    public ModelWriter getWriter() {
        return mWriter;
    }

    /** The installed apps that the custom app filter shows (the launcher prefs hide some), in label order. */
    public List<AppInfo> getAllApps() {
        com.google.android.apps.nexuslauncher.CustomAppFilter filter =
                new com.google.android.apps.nexuslauncher.CustomAppFilter(mApp.getContext());
        ArrayList<AppInfo> shown = new ArrayList<>();
        for (AppInfo app : mAllApps) {
            if (filter.shouldShowApp(app.componentName, app.user)) shown.add(app);
        }
        return shown;
    }

    /** Deletes the item's row and forgets it. */
    public void removeItem(ItemInfo item) {
        mWriter.deleteItemFromDatabase(item);
        mWorkspaceItems.remove(item);
    }

    /** Takes the refreshed icons of the loaded apps of these packages. */
    public void onPackageIconsUpdated(Set<String> updatedPackages, UserHandle user) {
        if (updatedPackages == null) return;
        PackageManager pm = mApp.getContext().getPackageManager();
        for (AppInfo app : mAllApps) {
            if (!updatedPackages.contains(app.componentName.getPackageName())) continue;
            try {
                app.iconBitmap = createIconBitmap(pm.getActivityIcon(app.componentName));
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled meanwhile: the next load drops it.
            }
        }
    }

    /** Widget labels of these packages changed; the model keeps no widget list, so there is nothing to rebind. */
    public void onWidgetLabelsUpdated(Set<String> updatedPackages, UserHandle user) {
    }

    public boolean isModelLoaded() {
        return mModelLoaded;
    }

    /** Loads the apps and the home screen, then binds them. */
    public void startLoader() {
        mModelLoaded = false;
        loadAllApps();
        ArrayList<ItemInfo> overlapping = loadWorkspace();
        if (mWorkspaceItems.isEmpty()) {
            // The apps of the first run are the +1 apps: LauncherViewModel.addPlusOneApps places them after
            // the popular apps that the view model seeds once the sidebar intro was shown; before that
            // nothing seeds the home screen, so they are placed now.
            ArrayList<Pair<ItemInfo, Object>> items = new ArrayList<>();
            for (AppInfo app : mAllApps) items.add(Pair.create(app, null));
            PlusOneAppUtils.INSTANCE.setAppPairList(items);
            if (!PreferenceManager.getDefaultSharedPreferences(mApp.getContext()).getBoolean("sidebar_intro_shown", false)) {
                placeItems(items);
            }
        }
        mModelLoaded = true;
        bind(mWorkspaceItems);
        Callbacks callbacks = mCallbacks.get();
        if (callbacks != null && !overlapping.isEmpty()) callbacks.bindOverlappingItems(overlapping);
    }

    /**
     * Reads the installed apps again (after an item was removed). The items are not read again: the
     * launcher already took the item's view and row, and a shown widget's cells live only in memory.
     */
    public void forceReload(int synchronousBindPage) {
        loadAllApps();
    }

    /**
     * Puts each item in the first free cell (first page first, a new page when all are full), writes
     * it to the table and binds it. An app already on the home screen is not added twice.
     */
    public void addAndBindAddedWorkspaceItems(List<Pair<ItemInfo, Object>> itemList, boolean animated) {
        addAndBindAddedWorkspaceItems(itemList, animated, 0);
    }

    /** As above, from the page at that position on (1 = the page after the first). */
    public void addAndBindAddedWorkspaceItems(List<Pair<ItemInfo, Object>> itemList, boolean animated, int firstPage) {
        if (itemList == null || itemList.isEmpty()) return;
        bind(placeItems(itemList, firstPage));
    }

    private List<ItemInfo> placeItems(List<Pair<ItemInfo, Object>> itemList) {
        return placeItems(itemList, 0);
    }

    private List<ItemInfo> placeItems(List<Pair<ItemInfo, Object>> itemList, int firstPage) {
        InvariantDeviceProfile inv = mApp.getInvariantDeviceProfile();
        SparseArray<boolean[][]> occupied = new SparseArray<>();
        TreeSet<Integer> screens = new TreeSet<>(mWriter.getWorkspaceScreenIds());
        for (ItemInfo item : mWorkspaceItems) mark(occupied, inv, item);
        ArrayList<ItemInfo> added = new ArrayList<>();
        for (Pair<ItemInfo, Object> pair : itemList) {
            ItemInfo item = pair.first instanceof AppInfo ? ((AppInfo) pair.first).makeWorkspaceItem() : pair.first;
            if (item == null || isOnWorkspace(item)) continue;
            int screen = screens.isEmpty() ? 0 : screens.first();
            for (int page = 0; page < firstPage; page++) {
                Integer next = screens.higher(screen);
                screen = next != null ? next : screen + 1;
            }
            int[] cell;
            while ((cell = findFreeCell(occupied, inv, screen, item.spanX, item.spanY)) == null) {
                Integer next = screens.higher(screen);
                screen = next != null ? next : screen + 1;
            }
            screens.add(screen);
            mWriter.addItemToDatabase(item, ItemInfo.CONTAINER_DESKTOP, screen, cell[0], cell[1]);
            mark(occupied, inv, item);
            mWorkspaceItems.add(item);
            added.add(item);
        }
        return added;
    }

    /**
     * Keeps the cells of a widget shown on the workspace (not stored in the table) free of later items,
     * and returns the items that already sit in them.
     */
    public List<ItemInfo> reserveCells(LauncherAppWidgetInfo widget) {
        ArrayList<ItemInfo> overlapping = new ArrayList<>();
        for (ItemInfo item : mWorkspaceItems) {
            if (item.container == ItemInfo.CONTAINER_DESKTOP && item.screenId == widget.screenId
                    && !(item instanceof LauncherAppWidgetInfo)
                    && item.cellX < widget.cellX + widget.spanX && widget.cellX < item.cellX + item.spanX
                    && item.cellY < widget.cellY + widget.spanY && widget.cellY < item.cellY + item.spanY) {
                overlapping.add(item);
            }
        }
        mWorkspaceItems.removeIf(item -> item instanceof LauncherAppWidgetInfo
                && ((LauncherAppWidgetInfo) item).appWidgetId == widget.appWidgetId);
        mWorkspaceItems.add(widget);
        return overlapping;
    }

    private boolean isOnWorkspace(ItemInfo item) {
        if (item.itemType != ItemInfo.ITEM_TYPE_APPLICATION || item.getTargetComponent() == null) return false;
        for (ItemInfo info : mWorkspaceItems) {
            if (info.itemType == ItemInfo.ITEM_TYPE_APPLICATION
                    && item.getTargetComponent().equals(info.getTargetComponent())) return true;
        }
        return false;
    }

    private static void mark(SparseArray<boolean[][]> occupied, InvariantDeviceProfile inv, ItemInfo item) {
        boolean[][] grid = grid(occupied, inv, item.screenId);
        for (int x = item.cellX; x < item.cellX + item.spanX && x < inv.numColumns; x++) {
            for (int y = item.cellY; y < item.cellY + item.spanY && y < inv.numRows; y++) {
                if (x >= 0 && y >= 0) grid[x][y] = true;
            }
        }
    }

    private static boolean[][] grid(SparseArray<boolean[][]> occupied, InvariantDeviceProfile inv, int screen) {
        boolean[][] grid = occupied.get(screen);
        if (grid == null) {
            grid = new boolean[inv.numColumns][inv.numRows];
            occupied.put(screen, grid);
        }
        return grid;
    }

    private static int[] findFreeCell(SparseArray<boolean[][]> occupied, InvariantDeviceProfile inv,
            int screen, int spanX, int spanY) {
        boolean[][] grid = grid(occupied, inv, screen);
        for (int y = 0; y + spanY <= inv.numRows; y++) {
            for (int x = 0; x + spanX <= inv.numColumns; x++) {
                boolean free = true;
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) free = !grid[i][j];
                }
                if (free) return new int[]{x, y};
            }
        }
        return null;
    }

    private void bind(List<ItemInfo> items) {
        Callbacks callbacks = mCallbacks.get();
        if (callbacks == null) return;
        TreeSet<Integer> screens = new TreeSet<>();
        for (ItemInfo item : items) screens.add(item.screenId);
        callbacks.bindScreens(new ArrayList<>(screens));
        callbacks.bindItems(new ArrayList<>(items));
    }

    private void loadAllApps() {
        Context context = mApp.getContext();
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        mAllApps.clear();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            if (context.getPackageName().equals(ri.activityInfo.packageName)) continue;
            AppInfo app = new AppInfo(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name),
                    ri.loadLabel(pm));
            app.iconBitmap = createIconBitmap(ri.loadIcon(pm));
            mAllApps.add(app);
        }
        Collections.sort(mAllApps, (a, b) -> String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title)));
    }

    /**
     * Reads the favorites table; rows of apps that are no longer installed are deleted. Returns the
     * desktop items whose cells an item read before them already takes, or that no longer fit the grid.
     */
    private ArrayList<ItemInfo> loadWorkspace() {
        ArrayList<ItemInfo> overlapping = new ArrayList<>();
        InvariantDeviceProfile inv = mApp.getInvariantDeviceProfile();
        SparseArray<boolean[][]> occupied = new SparseArray<>();
        mWorkspaceItems.clear();
        Map<ComponentName, AppInfo> apps = new HashMap<>();
        for (AppInfo app : mAllApps) apps.put(app.componentName, app);
        HashMap<Integer, FolderInfo> folders = new HashMap<>();
        ArrayList<ItemInfo> all = new ArrayList<>();
        try (Cursor c = mDbHelper.getReadableDatabase().query(LauncherDbHelper.TABLE, null, null, null,
                null, null, "container, screen, rank, cellY, cellX")) {
            while (c.moveToNext()) {
                int type = c.getInt(c.getColumnIndexOrThrow("itemType"));
                ItemInfo item = type == ItemInfo.ITEM_TYPE_FOLDER ? new FolderInfo()
                        : type == ItemInfo.ITEM_TYPE_APPWIDGET ? new LauncherAppWidgetInfo() : new WorkspaceItemInfo();
                item.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                item.itemType = type;
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.container = c.getInt(c.getColumnIndexOrThrow("container"));
                item.screenId = c.getInt(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                item.rank = c.getInt(c.getColumnIndexOrThrow("rank"));
                String uri = c.getString(c.getColumnIndexOrThrow("intent"));
                try {
                    item.intent = uri == null ? null : Intent.parseUri(uri, 0);
                } catch (URISyntaxException e) {
                    item.intent = null;
                }
                if (item instanceof WorkspaceItemInfo) {
                    WorkspaceItemInfo info = (WorkspaceItemInfo) item;
                    if (type == ItemInfo.ITEM_TYPE_APPLICATION) {
                        AppInfo app = item.getTargetComponent() == null ? null : apps.get(item.getTargetComponent());
                        if (app == null) {
                            mWriter.deleteItemFromDatabase(item);
                            continue;
                        }
                        info.iconBitmap = app.iconBitmap;
                    } else {
                        byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
                        if (icon != null) info.iconBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                    }
                } else if (item instanceof FolderInfo) {
                    folders.put(item.id, (FolderInfo) item);
                } else {
                    ((LauncherAppWidgetInfo) item).appWidgetId = c.getInt(c.getColumnIndexOrThrow("appWidgetId"));
                }
                all.add(item);
            }
        }
        for (ItemInfo item : all) {
            FolderInfo folder = folders.get(item.container);
            if (folder != null && item instanceof WorkspaceItemInfo) {
                folder.contents.add((WorkspaceItemInfo) item);
            } else if (item.container == ItemInfo.CONTAINER_DESKTOP) {
                if (item.cellX < 0 || item.cellY < 0 || item.cellX + item.spanX > inv.numColumns
                        || item.cellY + item.spanY > inv.numRows || isOccupied(occupied, inv, item)) {
                    overlapping.add(item);
                } else {
                    mark(occupied, inv, item);
                    mWorkspaceItems.add(item);
                }
            }
        }
        return overlapping;
    }

    private static boolean isOccupied(SparseArray<boolean[][]> occupied, InvariantDeviceProfile inv, ItemInfo item) {
        boolean[][] grid = grid(occupied, inv, item.screenId);
        for (int x = Math.max(0, item.cellX); x < item.cellX + item.spanX && x < inv.numColumns; x++) {
            for (int y = Math.max(0, item.cellY); y < item.cellY + item.spanY && y < inv.numRows; y++) {
                if (grid[x][y]) return true;
            }
        }
        return false;
    }

    private Bitmap createIconBitmap(Drawable drawable) {
        float density = mApp.getContext().getResources().getDisplayMetrics().density;
        int size = Math.max(1, Math.round(mApp.getInvariantDeviceProfile().iconSize * density));
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), size, size, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
