// Test-only: Robolectric 4.18's ShadowWallpaperManager names this API 36 class in its method
// signatures, which the SDK 35 android-all jar lacks; an empty class lets WallpaperManager load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
