/*
 * Answers whether a package is installed by asking the package manager for its application info
 * and treating the not-found exception as meaning absent.
 */
package com.lanrera.util.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class ApplicationUtil {

    private ApplicationUtil() {
    }

    /**
     * Whether the application with the given package name is installed.
     */
    public static boolean isInstallApps(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        try {
            // Flags 0 asks for no extra metadata; only whether this lookup throws matters.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }
}
