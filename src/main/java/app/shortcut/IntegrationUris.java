/*
 * Holds the content URI of the config provider's integration path, which SesameBridge queries, and
 * the icon prefix string that SesameBridge.init builds.
 */
package app.shortcut;

import android.net.Uri;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class IntegrationUris {

    public static final Uri integrationUri = new Uri.Builder()
            .scheme("content")
            .authority("ninja.sesame.app.provider.config")
            .path("integration")
            .build();

    /**
     * Set in {@link SesameBridge#init}.
     */
    public static String iconPrefix;
}
