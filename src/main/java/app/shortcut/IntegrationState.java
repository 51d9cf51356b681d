package app.shortcut;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.TreeSet;

import ninja.sesame.lib.bridge.v1.IntegrationOnComplete;

/**
 * Process-wide static state read and written by SesameBridge; enabled stays true until init or a
 * service connection loads the saved preference.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class IntegrationState {

    /**
     * Whether the Sesame integration is enabled for this app.
     */
    public static boolean enabled = true;

    /**
     * Filled by {@link SesameBridge#refreshPackages()}.
     */
    @NonNull
    public static final TreeSet<String> packageNames = new TreeSet<>();

    /**
     * Callback passed to
     * {@link SesameBridge#setIntegrationEnabled(android.content.Context, boolean, IntegrationOnComplete)}.
     */
    @Nullable
    public static IntegrationOnComplete integrationCallback = null;

}
