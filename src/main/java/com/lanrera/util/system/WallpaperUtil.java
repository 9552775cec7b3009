package com.lanrera.util.system;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

public class WallpaperUtil {

    private WallpaperUtil() {
    }

    /**
     * Sets the bitmap as the wallpaper. Shows no toast; the caller reports the result.
     *
     * @return true when the wallpaper was set
     */
    public static boolean setWallpaperByBitmapNoneTost(Context ctx, Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(ctx).setBitmap(bitmap);
            return true;
        } catch (IOException e) {
            Log.e("WallpaperUtil", "error", e);
            return false;
        }
    }
}
