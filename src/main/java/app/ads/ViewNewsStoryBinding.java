package app.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of view_news_story (root tag "layout/view_news_story_0"); the layout binds no variables. */
public final class ViewNewsStoryBinding extends RootOnlyBinding {
    public ViewNewsStoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
