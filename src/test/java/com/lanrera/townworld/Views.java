package com.lanrera.townworld;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Reads what a screen shows: the text of a TextView, the drawable resource an ImageView was
 * given and whether a downloaded image has arrived.
 */
public final class Views {

    private Views() {
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Whether a download has put its bitmap in place of the progress image shown until then. */
    public static boolean downloaded(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && image(view) != R.drawable.progress;
    }
}
