package com.lanrera.util.image;

/**
 * Width and height of a bitmap in pixels, as BitmapUtil.getResourcesSize returns them.
 */
public class BitmapSize {
	/** 幅 */
	public final int width;
	/** 高さ */
	public final int height;

	public BitmapSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
