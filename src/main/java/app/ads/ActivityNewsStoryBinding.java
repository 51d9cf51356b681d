package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of activity_news_story (root tag "layout/activity_news_story_0"); the layout binds no variables. */
public final class ActivityNewsStoryBinding extends RootOnlyBinding {
    public ActivityNewsStoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
