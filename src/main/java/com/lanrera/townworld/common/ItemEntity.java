package com.lanrera.townworld.common;

/**
 * Plain holder for one item definition. Setters store values without any checks.
 */
public class ItemEntity {
	/** ID */
	private String id;
	/** TYPE */
	private String type;
	/** 管理Number */
	private int num;
	/** image_id */
	private int icon;
	/** image_id */
	private int detailIcon;
	/** name */
	private String name;
	/** buy_point */
	private long buyPoint;
	/** buy_ticket */
	private long buyTicket;
	/** buy_cnt */
	private int buyCnt;
	/** effect_odds */
	private int effectOdds;
	/** comment */
	private String comment;
	/** cnt 所持数 */
	private int cnt;

	/**
	 * ID getter
	 */
	public String getId() {
		return id;
	}
	/**
	 * ID setter
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * TYPE getter
	 */
	public String getType() {
		return type;
	}
	/**
	 * TYPE setter
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * num getter
	 */
	public int getNum() {
		// Ordinal within the item's type, restarting at 0 for each type (for example, jewels run 0
		// to 4).
		return num;
	}
	/**
	 * num setter
	 */
	public void setNum(int num) {
		this.num = num;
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
	 * detailIcon getter
	 */
	public int getDetailIcon() {
		return detailIcon;
	}
	/**
	 * detailIcon setter
	 */
	public void setDetailIcon(int detailIcon) {
		this.detailIcon = detailIcon;
	}
	/**
	 * name getter
	 */
	public String getName() {
		return name;
	}
	/**
	 * name setter
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * buyPoint getter
	 */
	public long getBuyPoint() {
		return buyPoint;
	}
	/**
	 * buyPoint setter
	 */
	public void setBuyPoint(long buyPoint) {
		this.buyPoint = buyPoint;
	}
	/**
	 * buyTicket getter
	 */
	public long getBuyTicket() {
		return buyTicket;
	}
	/**
	 * buyTicket setter
	 */
	public void setBuyTicket(long buyTicket) {
		this.buyTicket = buyTicket;
	}
	/**
	 * buyCnt getter
	 */
	public int getBuyCnt() {
		return buyCnt;
	}
	/**
	 * buyCnt setter
	 */
	public void setBuyCnt(int buyCnt) {
		this.buyCnt = buyCnt;
	}
	/**
	 * effectOdds getter
	 */
	public int getEffectOdds() {
		// Only food and toy items get a value; the other types keep 0.
		return effectOdds;
	}
	/**
	 * effectOdds setter
	 */
	public void setEffectOdds(int effectOdds) {
		this.effectOdds = effectOdds;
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
	/**
	 * cnt getter
	 */
	public int getCnt() {
		// Number held. ItemManager overwrites it from preferences on every getInstance call.
		return cnt;
	}
	/**
	 * cnt setter
	 */
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}
}
