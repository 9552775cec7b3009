package com.lanrera.townworld.common;

/**
 * One recommended application: its package name and the drawable shown for it.
 */
public class AppEntity {
	/** package name */
	private String id;
	/** image_id */
	private int img;

	public AppEntity(String id, int img) {
		this.id = id;
		this.img = img;
	}

	/**
	 * ID getter
	 */
	public String getId() {
		return id;
	}
	/**
	 * img getter
	 */
	public int getImg() {
		return img;
	}
}
