package com.lanrera.townworld.common;

/**
 * Plain holder for one food definition. id, num, icon, name, buyPoint and comment come from
 * ItemEntity; num is 1-based here.
 */
public class FoodEntity extends ItemEntity {
	/** effect 効果時間(秒) */
	private long effect;
	/** rare_odds */
	private int rareOdds;

	/**
	 * effect getter
	 */
	public long getEffect() {
		return effect;
	}
	/**
	 * effect setter
	 */
	public void setEffect(long effect) {
		this.effect = effect;
	}
	/**
	 * rareOdds getter
	 */
	public int getRareOdds() {
		return rareOdds;
	}
	/**
	 * rareOdds setter
	 */
	public void setRareOdds(int rareOdds) {
		this.rareOdds = rareOdds;
	}
}
