// Stand-in for com.android.systemui.shared.system.SyncRtSurfaceTransactionApplierCompat (the system UI's
// shared library, not served): applies surface params in step with the next frame. The stand-in applies
// them at once through a TransactionCompat stand-in.
package com.android.systemui.shared.system;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.SurfaceControl;

public class SyncRtSurfaceTransactionApplierCompat {
    public void scheduleApply(SurfaceParams... params) {
        TransactionCompat t = new TransactionCompat();
        for (SurfaceParams p : params) applyParams(t, p);
        t.apply();
    }

    public static void applyParams(TransactionCompat t, SurfaceParams params) {
        t.params.add(params);
    }

    public static class SurfaceParams {
        public final SurfaceControl surface;
        public final float alpha;
        public final Matrix matrix;
        public final Rect windowCrop;
        public final int layer;
        public final float cornerRadius;

        public SurfaceParams(SurfaceControl surface, float alpha, Matrix matrix, Rect windowCrop, int layer,
                float cornerRadius) {
            this.surface = surface;
            this.alpha = alpha;
            this.matrix = new Matrix(matrix);
            this.windowCrop = windowCrop == null ? null : new Rect(windowCrop);
            this.layer = layer;
            this.cornerRadius = cornerRadius;
        }
    }
}
