/*
 * Abstract binding for layout_calendar_header that exposes no views or variables; bind attaches
 * one to an already inflated view using the default component.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DummyBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public DummyBinding(Object _bindingComponent, View _root) {
        // No observable fields.
        super(_bindingComponent, _root, 0);
    }

    public static DummyBinding bind(View view) {
        return (DummyBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.android.launcher3.R.layout.layout_calendar_header);
    }
}
