/*
 * Declares a binding with an ad container, an item layout and four @Bindable variables: a model, a
 * state and two Boolean flags. The variables are public and stay null until something assigns
 * them. The 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ads3.AdBaseDataModel;
import app.ads3.DayUiState;

public abstract class ContentBinding extends ViewDataBinding {
    @Bindable
    public AdBaseDataModel model;
    @Bindable
    public DayUiState state;

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ConstraintLayout itemLayout;
    @Bindable
    public Boolean isEnabled;
    @Bindable
    public Boolean isVisible;

    public ContentBinding(Object obj, View view, FrameLayout frameLayout, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.adContainer = frameLayout;
        this.itemLayout = constraintLayout;
    }
}
