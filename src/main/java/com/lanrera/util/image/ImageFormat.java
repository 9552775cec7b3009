package com.lanrera.util.image;

public enum ImageFormat {
	PNG("png", "image/png"),
	JPEG("jpg", "image/jpeg");

	/**
	 * extension is the file extension used by createName. mimeType is the MIME type stored in the
	 * media store.
	 */
	private String extension;
	private String mimeType;

	private ImageFormat(String extension, String mimeType) {
		this.extension = extension;
		this.mimeType = mimeType;
	}

	public String getExtension() {
		return extension;

	}

	public String getMimeType() {
		return mimeType;
	}
}
