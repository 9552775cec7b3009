package com.lanrera.util.image;

public enum ImageFormat {
	PNG("png", "image/png"),
	JPEG("jpg", "image/jpeg");

	/**
	 * name is the file extension used by createName. mineType is the MIME type stored in the media
	 * store.
	 */
	private String name;
	private String mineType;

	private ImageFormat(String name, String mineType) {
		this.name = name;
		this.mineType = mineType;
	}

	public String getName() {
		return name;

	}

	public String getMineType() {
		return mineType;
	}
}
