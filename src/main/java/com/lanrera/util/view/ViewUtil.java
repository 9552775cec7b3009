/*
 * Dims or brightens slider arrow images to show whether a scroll view or list can scroll further
 * up or down.
 */
package com.lanrera.util.view;

import android.widget.AbsListView;
import android.widget.ImageView;

public class ViewUtil {

    private ViewUtil() {

    }

    /**
     * スライダーの表示を変える。
     *
     * @param scrollView スクロールビュー
     * @param slideUpImage 上のスライダー
     * @param slideDownImage 下のスライダー
     */
    public static void showSlide(AdvanceScrollView scrollView, ImageView slideUpImage, ImageView slideDownImage) {
        // The visible height excludes padding. For example, height 500 with 20 padding gives 480,
        // and at scrollY 100 the visible bottom is 580, so a 580-high child counts as fully
        // scrolled and its down arrow is dimmed.
        int paddingSize = scrollView.getPaddingTop() + scrollView.getPaddingBottom();
        int scrlHeight = scrollView.getHeight() - paddingSize;
        int scrollEndY = scrollView.getScrollY() + scrlHeight;

        // Alpha 80 dims the arrow when the view is already at the top; 255 shows it fully.
        if (scrollView.getScrollY() == 0) {
            slideUpImage.setAlpha(80);
        } else {
            slideUpImage.setAlpha(255);
        }

        if (scrollView.getChildAt(0).getHeight() <= scrollEndY) {
            slideDownImage.setAlpha(80);
        } else {
            slideDownImage.setAlpha(255);
        }
    }
    /**
     * スライダーの表示を変える。
     *
     * @param isTop      Topに居る場合:true, そうでない場合:false
     * @param listView ListView
     */
    public static void showSlide(AbsListView listView, ImageView slider, boolean isTop) {

        // This variant sets only the one slider from the caller's flag and does not measure the
        // list itself.
        if(isTop) {
            slider.setAlpha(80);
        }else{
            slider.setAlpha(255);
        }
    }


}
