/*
 * Mutable holder for one layout resource id, set at construction and replaceable later through
 * setLayoutRes.
 */
package app.base;

import androidx.annotation.LayoutRes;

public class LayoutHolder {

    private int layoutRes;

    public LayoutHolder(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final int getLayoutRes() {
        return this.layoutRes;
    }

    public final void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
