/*
 * Gives typed access to the radio group and three text views of fragment_selection_dialog. There
 * is no bindable variable, so callers fill and read the views directly.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class FragmentSelectionDialogBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public final AppCompatTextView okText;

    public FragmentSelectionDialogBinding(Object _bindingComponent, View _root,
            RadioGroup radioGroup, AppCompatTextView titleText, AppCompatTextView cancelText,
            AppCompatTextView okText) {
        // 0 observable local fields, since nothing from a model is watched.
        super(_bindingComponent, _root, 0);
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.okText = okText;
    }

    @NonNull
    public static FragmentSelectionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent or attach, leaving the caller to place the root view; the cast
        // relies on the layout's binding being this type.
        return (FragmentSelectionDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_selection_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }
}
