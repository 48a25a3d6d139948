package android.app.wallpaper;

/**
 * Stand-in for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * method signatures. The tests run on SDK 35, whose android-all jar lacks it, so without this
 * class WallpaperManager cannot even be initialised. Nothing uses it.
 */
public final class WallpaperDescription {
}
