/*
 * Gives typed access to the four views of the post app selection prompt: a check mark image, an
 * okay text button, a card and a title text. The implementing subclass sets each in a final field
 * once, in the constructor. The static inflate methods create the views from
 * R.layout.layout_post_app_selection_prompt, and bind wraps a view already inflated from that
 * layout. The overloads without a component argument use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that call the data binding library.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

/**
* Base class for the data binding of the post app selection prompt layout.
*/
public abstract class LayoutPostAppSelectionPromptBinding extends ViewDataBinding {

    // views to be bind
    @NonNull
    public final ImageView checkMarkImgView;
    
    /**
     * The button found by R.id.okay_btn, which the implementation reads from slot 4.
     */
    @NonNull
    public final AppCompatTextView okayBtn;
    
    /**
     * The card found by R.id.prompt_card_view; it sits in slot 1 but is the third constructor
     * argument.
     */
    @NonNull
    public final CardView promptCardView;
    
    @NonNull
    public final AppCompatTextView titleTv;

    // Constructor
    public LayoutPostAppSelectionPromptBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkMarkImgView, AppCompatTextView okayBtn, CardView promptCardView, AppCompatTextView titleTv) {
        // The base constructor runs first and stores the component, the root and the
        // observed-field count, which the implementation passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkMarkImgView = checkMarkImgView;
        this.okayBtn = okayBtn;
        this.promptCardView = promptCardView;
        this.titleTv = titleTv;
    }
    
    // Binding Methods
    @NonNull
    public static LayoutPostAppSelectionPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPostAppSelectionPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root gets no layout parameters from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPostAppSelectionPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on the library resolving layout_post_app_selection_prompt to the
        // implementation class for this layout.
        return (LayoutPostAppSelectionPromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_post_app_selection_prompt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static LayoutPostAppSelectionPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutPostAppSelectionPromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_post_app_selection_prompt, null, false, bindingComponent);
    }

    public static LayoutPostAppSelectionPromptBinding bind(@NonNull View view) {
        // Creates no views: it maps the existing hierarchy under view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutPostAppSelectionPromptBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutPostAppSelectionPromptBinding)bind(bindingComponent, view, R.layout.layout_post_app_selection_prompt);
    }
}
