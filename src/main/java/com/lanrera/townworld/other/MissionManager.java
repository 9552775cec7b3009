/*
 * Holds a single shared list of four tutorial missions, built on the first getInstance call. Every
 * getInstance call re-reads each mission's clear and gain flags from preferences, using the
 * mission id as the preference name. getTutorialList returns the shared list itself, so all
 * callers see the same entities.
 */
package com.lanrera.townworld.other;

import android.content.Context;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.BaseDefine;
import com.lanrera.util.preference.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class MissionManager {
	/**
	 * Created on the first getInstance call and then kept in this static field.
	 */
	private static MissionManager manager = null;
	
	private List<MissionEntity> tutorialList = null;
	
	private MissionManager(){}
	
	public static MissionManager getInstance(Context ctx){
		if(manager == null){
			manager = new MissionManager();
			
			manager.initTutorialList(ctx);
		}
		
		// 使うたびに初期化
		manager.refresh(ctx);
		
		return manager;
	}
	
	/**
	 * The entities are updated in place, so lists already handed out by getTutorialList see the
	 * new flags.
	 */
	private void refresh(Context ctx){
		for(MissionEntity entity : tutorialList){
			String preId = entity.getId();
			// クリアか
			boolean isClear = PreferenceUtil.getBoolean(ctx, preId, "PRM_MISSION_CLEAR", false);
			boolean isGain = PreferenceUtil.getBoolean(ctx, preId, "PRM_MISSION_GAIN", false);
			
			entity.setClear(isClear);
			entity.setGain(isGain);
		}
	}
	
	public List<MissionEntity> getTutorialList(){
		return tutorialList;
	}
	
	/**
	 * Builds four point-reward missions that share one icon and have no item code; the ids run
	 * from _01 to _04 and the rewards are 10, 20, 30 and 50.
	 */
	private void initTutorialList(Context ctx){
		tutorialList = new ArrayList<MissionEntity>();
		
		MissionEntity entity = new MissionEntity();
		entity.setId("NAME_MISSION_TUTORIAL_01");
		entity.setName(R.string.mission_tutorial_01_name);
		entity.setMessage(R.string.mission_tutorial_01_message);
		entity.setGainType(BaseDefine.MISSION_GAIN_TYPE_POINT);
		entity.setGainIcon(R.drawable.amenity_other_itemlist_point_img);
		entity.setGainItemCode(null);
		entity.setGainCnt(10);
		entity.setGain(false);
		entity.setClear(false);
		tutorialList.add(entity);
		
		MissionEntity entity1 = new MissionEntity();
		entity1.setId("NAME_MISSION_TUTORIAL_02");
		entity1.setName(R.string.mission_tutorial_02_name);
		entity1.setMessage(R.string.mission_tutorial_02_message);
		entity1.setGainType(BaseDefine.MISSION_GAIN_TYPE_POINT);
		entity1.setGainIcon(R.drawable.amenity_other_itemlist_point_img);
		entity1.setGainItemCode(null);
		entity1.setGainCnt(20);
		entity1.setGain(false);
		entity1.setClear(false);
		tutorialList.add(entity1);
		
		MissionEntity entity2 = new MissionEntity();
		entity2.setId("NAME_MISSION_TUTORIAL_03");
		entity2.setName(R.string.mission_tutorial_03_name);
		entity2.setMessage(R.string.mission_tutorial_03_message);
		entity2.setGainType(BaseDefine.MISSION_GAIN_TYPE_POINT);
		entity2.setGainIcon(R.drawable.amenity_other_itemlist_point_img);
		entity2.setGainItemCode(null);
		entity2.setGainCnt(30);
		entity2.setGain(false);
		entity2.setClear(false);
		tutorialList.add(entity2);
		
		MissionEntity entity3 = new MissionEntity();
		entity3.setId("NAME_MISSION_TUTORIAL_04");
		entity3.setName(R.string.mission_tutorial_04_name);
		entity3.setMessage(R.string.mission_tutorial_04_message);
		entity3.setGainType(BaseDefine.MISSION_GAIN_TYPE_POINT);
		entity3.setGainIcon(R.drawable.amenity_other_itemlist_point_img);
		entity3.setGainItemCode(null);
		entity3.setGainCnt(50);
		entity3.setGain(false);
		entity3.setClear(false);
		tutorialList.add(entity3);
	}
	
}
