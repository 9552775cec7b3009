package com.lanrera.util.image;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds downloaded bitmaps by URL for the life of the process. The methods are synchronized
 * because DownloadTask calls them from background threads.
 */
public class ImageCache {
	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	private ImageCache() {
	}

	/**
	 * Returns null when nothing is stored for the URL.
	 */
	public static synchronized Bitmap getImage(String url) {
		return cache.get(url);
	}

	/**
	 * A null bitmap (a failed download) is stored as a null entry, which getImage returns just as
	 * when nothing is stored, so the next request downloads again.
	 */
	public static synchronized void setImage(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
