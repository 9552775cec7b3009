package com.lanrera.townworld;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Reads what a screen shows: the text of a TextView and the drawable resource an ImageView was
 * given.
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
}
