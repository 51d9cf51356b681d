package view;

import android.view.View;

/**
 * An interface defining an implementation of a class that is able to provide an instance of a {@link View}.
 */
public interface ViewProvider {
    /**
     * Gets the {@link View}, as required.
     *
     * @return The {@link View} instance of this implementation.
     */
    View getView();
}
