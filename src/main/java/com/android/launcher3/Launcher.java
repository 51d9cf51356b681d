package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.android.sidebar.SidebarView;

import java.util.List;

/**
 * The HOME activity: it loads the {@link LauncherModel} and shows its items on the {@link Workspace},
 * one {@link CellLayout} per screen, a {@link BubbleTextView} per app, shortcut or folder.
 */
public class Launcher extends AppCompatActivity implements LauncherModel.Callbacks {
    /** Set when the root's background was replaced by a wallpaper file, before the system wallpaper changes. */
    public boolean shouldResetBackground;

    private LauncherAppState mApp;
    private LauncherModel mModel;
    private DeviceProfile mDeviceProfile;
    private FrameLayout mDragLayer;
    private Workspace mWorkspace;
    private LauncherSidebarHost mSidebarHost;

    /** The launcher behind the context, or the one that is running when the context is another one. */
    public static Launcher getLauncher(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Launcher) return (Launcher) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return LauncherAppState.getInstance(context).getLauncher();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = LauncherAppState.getInstance(this);
        mApp.setLauncher(this);
        mModel = mApp.getModel();
        mDeviceProfile = new DeviceProfile(this, mApp.getInvariantDeviceProfile());

        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mModel.initialize(this);
        mModel.startLoader();
        consent.ConsentManager.INSTANCE.initialize(this, getString(R.string.app_name));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mApp.getLauncher() == this) mApp.setLauncher(null);
    }

    /** Back closes the floating view on top; HOME itself has nothing to go back to. */
    @Override
    public void onBackPressed() {
        if (isSidebarVisible()) {
            mSidebarHost.closeSidebar();
            return;
        }
        AbstractFloatingView topView = AbstractFloatingView.getTopOpenView(this);
        if (topView != null) topView.onBackPressed();
    }

    /** Calendar days from the stored install time to today, in the device zone (0 on the install day). */
    public long getDaysAfterInstall() {
        long installTime = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getLong("app_install_time", 0L);
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.Instant.ofEpochMilli(installTime)
                .atZone(java.time.ZoneId.systemDefault()).toLocalDate(), java.time.LocalDate.now());
    }

    /** Hosts the sidebar (minus-one) page, after setContentView: it slides in over this screen from the left edge. */
    public void setSidebar(SidebarView sidebar) {
        if (mSidebarHost != null) mSidebarHost.stop();
        mSidebarHost = sidebar == null ? null : new LauncherSidebarHost(this, sidebar);
    }

    public SidebarView getSidebar() {
        return mSidebarHost == null ? null : mSidebarHost.getSidebar();
    }

    public boolean isSidebarVisible() {
        return mSidebarHost != null && mSidebarHost.isSidebarVisible();
    }

    /** A "<feature>://minusone" link with show_sidebar_direct opens the sidebar and hands it the link. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mSidebarHost != null && intent.getBooleanExtra("show_sidebar_direct", false)) {
            mSidebarHost.showSidebar();
            mSidebarHost.getSidebar().handleSidebarActionIntent(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return (mSidebarHost != null && mSidebarHost.onEdgeTouch(ev)) || super.dispatchTouchEvent(ev);
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public FrameLayout getDragLayer() {
        return mDragLayer;
    }

    @Override
    public void bindScreens(List<Integer> screenIds) {
        for (int screenId : screenIds) mWorkspace.insertNewWorkspaceScreen(screenId);
    }

    @Override
    public void bindItems(List<ItemInfo> items) {
        for (ItemInfo item : items) {
            BubbleTextView view = new BubbleTextView(this);
            Drawable icon = item instanceof FolderInfo ? ((FolderInfo) item).getFolderIcon(this)
                    : item instanceof ItemInfoWithIcon ? BubbleTextView.iconOf(this, ((ItemInfoWithIcon) item).iconBitmap)
                    : null;
            view.applyFromItem(item, icon, mDeviceProfile);
            if (item instanceof WorkspaceItemInfo) {
                view.setOnClickListener(v -> startActivitySafely(v, item.intent, item, null));
            }
            mWorkspace.addInScreen(view, item);
        }
    }

    /** Starts the item's activity from the icon's bounds; false (with a toast) when it cannot start. */
    public boolean startActivitySafely(View v, Intent intent, ItemInfo item, String sourceContainer) {
        if (intent == null) return false;
        Intent launch = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (v != null) {
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            launch.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight()));
        }
        try {
            startActivity(launch);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** Re-shows an item on its view: the view is tagged with the item and redrawn. */
    public static void updateItemView(View view, ItemInfo info) {
        view.setTag(info);
        view.invalidate();
    }
}
