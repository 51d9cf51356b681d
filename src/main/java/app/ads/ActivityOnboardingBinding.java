package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_onboarding (root tag "layout/activity_onboarding_0"); the layout binds no variables. */
public final class ActivityOnboardingBinding extends RootOnlyBinding {
    public ActivityOnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
