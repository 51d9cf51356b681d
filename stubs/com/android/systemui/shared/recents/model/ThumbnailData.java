// Stand-in for com.android.systemui.shared.recents.model.ThumbnailData (the system UI's shared library,
// not served): a task's snapshot in recents. Its caller (app.gesture3.ThumbnailBinder) only carries it.
package com.android.systemui.shared.recents.model;

public class ThumbnailData {
}
