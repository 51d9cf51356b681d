/*
 * Gives typed access to a back icon, a divider, the root layout and five text views, with no
 * bindable variable and no inflate method.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final AppCompatTextView aboutUsText;

    @NonNull
    public final AppCompatTextView doNotSellText;

    @NonNull
    public final AppCompatTextView helpText;

    @NonNull
    public final AppCompatTextView privacyPolicyText;

    @NonNull
    public final AppCompatTextView termsOfServiceText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Five of the parameters are AppCompatTextView, so swapping two of them in a call still
     * compiles; callers must keep this order.
     */
    public SettingsFragmentBinding(Object _bindingComponent, View _root, View divider,
            ConstraintLayout rootLayout, ImageView backIcon, AppCompatTextView aboutUsText,
            AppCompatTextView doNotSellText, AppCompatTextView helpText,
            AppCompatTextView privacyPolicyText, AppCompatTextView termsOfServiceText) {
        // 0 observable local fields, since no model is watched.
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.aboutUsText = aboutUsText;
        this.doNotSellText = doNotSellText;
        this.helpText = helpText;
        this.privacyPolicyText = privacyPolicyText;
        this.termsOfServiceText = termsOfServiceText;
    }
}
