package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Static helper; the flag below is shared by every caller in the process.
 */
public final class DrawableCompat2 {
    /**
     * Whether {@link AppCompatResources} is used; cleared once the class turns out to be missing.
     */
    public static volatile boolean useAppCompat = true;

    /**
     * Loads a drawable, preferring {@link AppCompatResources} and falling back to
     * {@link ResourcesCompat}.
     *
     * @param inflaterContext the context whose package is compared with the proxy context's.
     * @param proxyContext the context that holds the resources.
     * @param resId the ID for the drawable to load.
     * @param theme the theme to use, or null for the proxy context's theme.
     * @return the drawable.
     */
    public static Drawable loadDrawable(Context inflaterContext, Context proxyContext,
            @DrawableRes int resId, @Nullable Resources.Theme theme){
        try {
            // Once a NoClassDefFoundError clears this flag, later calls skip AppCompat and go
            // straight to ResourcesCompat.
            if (useAppCompat) {
                // A non-null theme is applied by wrapping the proxy context, since
                // AppCompatResources takes only a context.
                Context context = theme != null
                        ? new ContextThemeWrapper(proxyContext, theme)
                        : proxyContext;
                return AppCompatResources.getDrawable(context, resId);
            }
        } catch (NoClassDefFoundError noClassDefFoundError) {
            useAppCompat = false;
            // Fall through to backup
        } catch (IllegalStateException e) {
            // Rethrown when both contexts share a package; otherwise the drawable is loaded
            // without a theme.
            if (inflaterContext.getPackageName().equals(proxyContext.getPackageName())) {
                throw e;
            }
            // The context used to inflate differs from the context which contains the
            // resources. Fall through to avoid a crash.
            return ContextCompat.getDrawable(proxyContext, resId);
        } catch (Resources.NotFoundException e) {
            // Fall through to backup
        }
        // A null theme falls back to the proxy context's own theme.
        Resources.Theme resTheme = theme == null ? proxyContext.getTheme() : theme;
        return ResourcesCompat.getDrawable(proxyContext.getResources(), resId, resTheme);
    }
}
