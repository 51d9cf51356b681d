/*
 * Gives typed access to the enable and skip buttons and the root layout of a notification prompt.
 * It has no inflate method or variable, so instances come from a subclass built on an already
 * inflated view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationPromptBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView enableNotificationButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView skipButton;

    public NotificationPromptBinding(Object _bindingComponent, View _root,
            AppCompatTextView enableNotificationButton, ConstraintLayout rootLayout,
            AppCompatTextView skipButton) {
        // 0 observable local fields.
        super(_bindingComponent, _root, 0);
        this.enableNotificationButton = enableNotificationButton;
        this.rootLayout = rootLayout;
        this.skipButton = skipButton;
    }
}
