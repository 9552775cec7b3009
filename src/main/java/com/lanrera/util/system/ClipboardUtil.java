package com.lanrera.util.system;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtil {

    private ClipboardUtil() {
    }

    /**
     * Puts the text on the clipboard as plain text. The text form of the clipboard service works
     * on every API level the app supports.
     */
    @SuppressWarnings("deprecation")
    public static void copy(Context ctx, String text) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
    }
}
