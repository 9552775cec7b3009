package com.lanrera.townworld.common;

/**
 * カブリモンEntity
 */
public class KaburimonEntity {
	/** ID */
	private String id;
	/** カブリモンリソース */
	private int resId;
	/** グレイカブリモンリソース */
	private int resGlId;
	/** コレクションリソース */
	private int resCollectId;
	/** プレゼントリソース */
	private int resGiftId;
	/** マップリソース */
	private int resMapId;
	/** マップのポイント */
	private int mapPoint[];
	/** 名前ID（R.stringのID） */
	private int nameId;
	/** 名前サブID（R.stringのID） */
	private int subnameId;
	/** 種別ID */
	private int catId;
	/** 出現ポイントID */
	private int pointId;
	/** コメントID */
	private int commentId;
	/** 開放カブリモンカテゴリID */
	private String openCateId;
	/** 開放カブリモンID */
	private String openId;
	/** 確認済み */
	private boolean look;
	/** オープン */
	private boolean open;
	/** 捕まえた数 */
	private long catchCnt;
	
	
	/**
	 * ID　getter
	 */
	public String getId() {
		// Plain holder. Int fields hold resource ids, and setters store values without any checks.
		return id;
	}
	/**
	 * ID　setter
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * カブリモンリソース　getter
	 */
	public int getResId() {
		return resId;
	}
	/**
	 * カブリモンリソース　setter
	 */
	public void setResId(int resId) {
		this.resId = resId;
	}
	/**
	 * グレイカブリモンリソース　getter
	 */
	public int getResGlId() {
		return resGlId;
	}
	/**
	 * グレイカブリモンリソース　setter
	 */
	public void setResGlId(int resGlId) {
		this.resGlId = resGlId;
	}
	/**
	 * コレクションリソース　getter
	 */
	public int getResCollectId() {
		return resCollectId;
	}
	/**
	 * コレクションリソース　setter
	 */
	public void setResCollectId(int resCollectId) {
		this.resCollectId = resCollectId;
	}
	/**
	 * プレゼントリソース　getter
	 */
	public int getResGiftId() {
		return resGiftId;
	}
	/**
	 * プレゼントリソース　setter
	 */
	public void setResGiftId(int resGiftId) {
		this.resGiftId = resGiftId;
	}
	/**
	 * マップリソース　getter
	 */
	public int getResMapId() {
		return resMapId;
	}
	/**
	 * マップリソース　setter
	 */
	public void setResMapId(int resMapId) {
		this.resMapId = resMapId;
	}
	/**
	 * マップのポイント　getter
	 */
	public int[] getMapPoint() {
		// Returns the stored array itself, so changing it changes this entity.
		return mapPoint;
	}
	/**
	 * マップのポイント　setter
	 */
	public void setMapPoint(int[] mapPoint) {
		// Keeps the caller's array reference rather than a copy.
		this.mapPoint = mapPoint;
	}
	/**
	 * 名前ID　getter
	 */
	public int getNameId() {
		return nameId;
	}
	/**
	 * 名前ID　setter
	 */
	public void setNameId(int nameId) {
		this.nameId = nameId;
	}
	/**
	 * 名前サブID　getter
	 */
	public int getSubnameId() {
		return subnameId;
	}
	/**
	 * 名前サブID　setter
	 */
	public void setSubnameId(int subnameId) {
		this.subnameId = subnameId;
	}
	/**
	 * 種別ID　getter
	 */
	public int getCatId() {
		return catId;
	}
	/**
	 * 種別ID　setter
	 */
	public void setCatId(int catId) {
		this.catId = catId;
	}
	/**
	 * 出現ポイントID　getter
	 */
	public int getPointId() {
		return pointId;
	}
	/**
	 * 出現ポイントID　setter
	 */
	public void setPointId(int pointId) {
		this.pointId = pointId;
	}
	/**
	 * コメントID　getter
	 */
	public int getCommentId() {
		return commentId;
	}
	/**
	 * コメントID　setter
	 */
	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}
	/**
	 * 開放カテゴリID　getter
	 */
	public String getOpenCateId() {
		// The String ids stay null until set.
		return openCateId;
	}
	/**
	 * 開放カテゴリID　setter
	 */
	public void setOpenCateId(String openCateId) {
		this.openCateId = openCateId;
	}
	/**
	 * 開放ID　getter
	 */
	public String getOpenId() {
		return openId;
	}
	/**
	 * 開放ID　setter
	 */
	public void setOpenId(String openId) {
		this.openId = openId;
	}
	/**
	 * 確認済み　getter
	 */
	public boolean isLook() {
		// Both flags start false until set.
		return look;
	}
	/**
	 * 確認済み　setter
	 */
	public void setLook(boolean look) {
		this.look = look;
	}
	/**
	 * オープン　getter
	 */
	public boolean isOpen() {
		return open;
	}
	/**
	 * オープン　setter
	 */
	public void setOpen(boolean open) {
		this.open = open;
	}
	/**
	 * 捕まえた数　getter
	 */
	public long getCatchCnt() {
		// Starts at 0 until set.
		return catchCnt;
	}
	/**
	 * 捕まえた数　setter
	 */
	public void setCatchCnt(long catchCnt) {
		this.catchCnt = catchCnt;
	}

}
