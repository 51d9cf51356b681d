/*
 * Gives typed access to the single text view of holiday_item and holds a bindable
 * DayViewEventUIState item that a subclass shows through setItem.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calendar.model.DayViewEventUIState;

public abstract class TextItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Null until setItem stores one.
     */
    @Nullable
    @Bindable
    public DayViewEventUIState item;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextItemBinding(Object _bindingComponent, View _root, AppCompatTextView textView) {
        // 0 observable local fields: the item is set whole, not watched.
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public abstract void setItem(@Nullable DayViewEventUIState item);

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Takes a parent and an attach flag, so the view can take layout params from parent
        // without being attached.
        return (TextItemBinding) ViewDataBinding.inflateInternal(inflater, com.android.launcher3.R.layout.holiday_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
