/*
 * Plain data holder for one mission. MissionManager also uses the string id as the preference name
 * for the mission's clear and gain flags. Name and message hold string resource ids, and the
 * reward is described by type, icon resource, item code and count.
 */
package com.lanrera.townworld.other;

public class MissionEntity {

	private String id;
	/**
	 * This holds a string resource id, not text; MissionDetailDialog passes it to setText(int).
	 */
	private int name;
	private int message;
	private int gainType;
	private int gainIcon;
	private String gainItemCode;
	private int gainCnt;

	private boolean clear;
	private boolean gain;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getName() {
		return name;
	}

	public void setName(int name) {
		this.name = name;
	}

	public int getMessage() {
		return message;
	}

	public void setMessage(int message) {
		this.message = message;
	}

	public int getGainType() {
		return gainType;
	}

	public void setGainType(int gainType) {
		this.gainType = gainType;
	}

	public int getGainIcon() {
		return gainIcon;
	}

	public void setGainIcon(int gainIcon) {
		this.gainIcon = gainIcon;
	}

	public String getGainItemCode() {
		return gainItemCode;
	}

	public void setGainItemCode(String gainItemCode) {
		this.gainItemCode = gainItemCode;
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

	public boolean isClear() {
		return clear;
	}

	public void setClear(boolean clear) {
		this.clear = clear;
	}

}
