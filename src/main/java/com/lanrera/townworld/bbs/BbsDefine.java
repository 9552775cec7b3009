/*
 * Holds constants for the bulletin board: the account ID and the intent extra key for a tweet.
 */
package com.lanrera.townworld.bbs;

/**
 * 掲示板において定義された定数を定義するクラスです。
 * 
 */
public class BbsDefine {
	/** ユーザーID */
	public static final String USER_ID = "sample_account";
	/** ツイート情報 */
	public static final String PRM_TWEET_ENTITY = "PRM_TWEET_ENTITY";
	
	private BbsDefine() {
		// インスタンス生成不可能にする
	}
}
