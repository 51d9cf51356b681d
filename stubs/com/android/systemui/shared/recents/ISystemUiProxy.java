// Stand-in for com.android.systemui.shared.recents.ISystemUiProxy (the system UI's binder interface, not
// served): only the system UI hands it to the recents provider, so in this app there is never one.
package com.android.systemui.shared.recents;

import android.graphics.Rect;
import android.os.RemoteException;

public interface ISystemUiProxy {
    Rect getNonMinimizedSplitScreenSecondaryBounds() throws RemoteException;
}
