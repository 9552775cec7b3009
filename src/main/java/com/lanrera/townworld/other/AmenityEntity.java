package com.lanrera.townworld.other;

/**
 * One amenity reward. type is BaseDefine.AMENITY_TYPE_*, icon a drawable id and itemCode the item
 * id for item rewards (null otherwise). gain and code are overwritten from preferences by
 * AmenityManager.
 */
public class AmenityEntity {

	/**
	 * Also used as the preference name under which this amenity's gain flag and code are stored.
	 */
	private String id;
	private int type;
	private int icon;
	private String itemCode;
	private int gainCnt;

	private boolean gain;
	private String code;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public int getGainCnt() {
		return gainCnt;
	}

	public void setGainCnt(int gainCnt) {
		this.gainCnt = gainCnt;
	}

	public boolean isGain() {
		return gain;
	}

	public void setGain(boolean gain) {
		this.gain = gain;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
