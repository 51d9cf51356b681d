/*
 * Gives typed access to the six views of the app wizard close prompt layout: a card, an info
 * image, a title text, a message text and two text buttons. Each view is held in a final field
 * that the implementing subclass fills once, through the constructor. The static inflate methods
 * build new views from R.layout.layout_app_wizard_close_prompt, while bind wraps a view that was
 * already inflated from that layout. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that calls the
 * data binding library.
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
* Base class for the data binding of the app wizard close prompt layout.
*/
public abstract class LayoutAppWizardClosePromptBinding extends ViewDataBinding {

    // views to be bind
    @NonNull
    public final AppCompatTextView cancelBtn;
    
    /**
     * Found in the layout by R.id.iv_close_info, which the implementation maps to slot 2 of its
     * view array.
     */
    @NonNull
    public final ImageView ivCloseInfo;
    
    @NonNull
    public final AppCompatTextView messageTv;
    
    @NonNull
    public final AppCompatTextView proceedBtn;
    
    /**
     * The card found by R.id.prompt_card; the implementation reads it from slot 1, even though it
     * is the fifth constructor argument.
     */
    @NonNull
    public final CardView promptCard;
    
    @NonNull
    public final AppCompatTextView titleTv;

    // Constructor
    public LayoutAppWizardClosePromptBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cancelBtn, ImageView ivCloseInfo, AppCompatTextView messageTv, AppCompatTextView proceedBtn, CardView promptCard, AppCompatTextView titleTv) {
        // The base constructor runs first and stores the component, the root and the count of
        // observed fields, which the implementation passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.ivCloseInfo = ivCloseInfo;
        this.messageTv = messageTv;
        this.proceedBtn = proceedBtn;
        this.promptCard = promptCard;
        this.titleTv = titleTv;
    }
    
    // Binding Methods
    @NonNull
    public static LayoutAppWizardClosePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the new layout is added to root; when
        // attachToRoot is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAppWizardClosePromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root gets no layout parameters from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAppWizardClosePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on the library resolving layout_app_wizard_close_prompt to the
        // implementation class for this layout.
        return (LayoutAppWizardClosePromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_wizard_close_prompt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static LayoutAppWizardClosePromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LayoutAppWizardClosePromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_app_wizard_close_prompt, null, false, bindingComponent);
    }

    public static LayoutAppWizardClosePromptBinding bind(@NonNull View view) {
        // Creates no views: it maps the existing hierarchy under view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutAppWizardClosePromptBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutAppWizardClosePromptBinding)bind(bindingComponent, view, R.layout.layout_app_wizard_close_prompt);
    }
}
