package com.lanrera.util.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * Whether the active network is connected. Shows nothing when offline; the caller decides
     * what an offline tap does.
     */
    public static boolean isConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same check as isConnected, for callers that must never show a message.
     */
    public static boolean isConnectedNoneDialog(Context ctx) {
        return isConnected(ctx);
    }
}
