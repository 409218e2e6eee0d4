package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18.1's shadow of WallpaperManager names this Android 16 type in methods for that
 * release; the Android 15 (SDK 35) framework jar used here lacks it, so WallpaperManager could not load at all.
 * An empty type lets the shadow resolve; nothing on SDK 35 calls the methods that use it.
 */
public final class WallpaperDescription {
}
