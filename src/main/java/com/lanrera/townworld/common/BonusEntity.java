package com.lanrera.townworld.common;

/**
 * One day's login bonus. id is BaseDefine.BONUS_POINT_ID or BONUS_TICKET_ID and bouns the amount.
 */
public class BonusEntity {
	/** ID */
	private int id;
	/** image_id */
	private int icon;
	/** bouns 付与数 */
	private long bouns;
	/** comment */
	private String comment;

	/**
	 * ID getter
	 */
	public int getId() {
		return id;
	}
	/**
	 * ID setter
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * icon getter
	 */
	public int getIcon() {
		return icon;
	}
	/**
	 * icon setter
	 */
	public void setIcon(int icon) {
		this.icon = icon;
	}
	/**
	 * bouns getter
	 */
	public long getBouns() {
		return bouns;
	}
	/**
	 * bouns setter
	 */
	public void setBouns(long bouns) {
		this.bouns = bouns;
	}
	/**
	 * comment getter
	 */
	public String getComment() {
		return comment;
	}
	/**
	 * comment setter
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}
}
