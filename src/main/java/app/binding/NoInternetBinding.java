/*
 * Keeps an already-inflated ConstraintLayout root and its message text view in final fields.
 * getRoot returns the same root that was passed to the constructor, as ViewBinding requires.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NoInternetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView messageText;

    public NoInternetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView messageText) {

        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    public @NonNull
    View getRoot() {
        return rootView;
    }
}
