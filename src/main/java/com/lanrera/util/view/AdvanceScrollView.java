package com.lanrera.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A plain ScrollView; ViewUtil.showSlide reads its scroll position and size.
 */
public class AdvanceScrollView extends ScrollView {

    public AdvanceScrollView(Context context) {
        super(context);
    }

    public AdvanceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
