// Stand-in for com.android.systemui.shared.system.TransactionCompat (the system UI's shared library, not
// served): a surface transaction. Only the system may change other apps' surfaces; the stand-in keeps the
// params it was given and applies nothing.
package com.android.systemui.shared.system;

import java.util.ArrayList;

public class TransactionCompat {
    public final ArrayList<SyncRtSurfaceTransactionApplierCompat.SurfaceParams> params = new ArrayList<>();

    public TransactionCompat setEarlyWakeup() {
        return this;
    }

    public void apply() {
    }
}
