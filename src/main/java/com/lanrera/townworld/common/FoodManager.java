/*
 * Holds the fixed catalogue of five food items as a lazily built, process-wide singleton. The
 * first getInstance call reads each item's name, comment and numeric values from the given
 * context's string resources. Later calls return the same list and ignore their context. getFood
 * looks up an item by its string id and falls back to the first item when none matches.
 */
package com.lanrera.townworld.common;

import android.content.Context;

import com.lanrera.townworld.R;

import java.util.ArrayList;
import java.util.List;

public class FoodManager {

	private static FoodManager manager = null;

	private FoodManager() {
	}

	/**
	 * Ordered by num from 1 to 5. getFoodList returns it directly, so callers share it and can
	 * change it.
	 */
	private List<FoodEntity> foodList = null;

	public static FoodManager getInstance(Context ctx) {
		if (manager == null) {
			manager = new FoodManager();
			manager.initFoodList(ctx);
		}
		return manager;
	}
    public List<FoodEntity> getFoodList() {
        return foodList;
    }

    /**
     * A linear scan that defaults to the first entry: an unknown id, or null, returns item 01
     * instead of null, so a caller cannot tell a miss from that item. The list must not be empty,
     * which initFoodList ensures.
     */
    public FoodEntity getFood(String id)
    {
    	FoodEntity ent = foodList.get(0);
    	for (FoodEntity entity : foodList){
    		if (entity.getId().equals(id)){
    			ent = entity; 
    			break;
    		}
    	}
    	return ent; 
    }

	/**
	 * Effect, rare odds and buy point are stored as strings in resources and parsed with
	 * Long.valueOf or Integer.valueOf. A resource holding anything other than a plain integer
	 * therefore throws NumberFormatException out of the first getInstance call.
	 */
	private void initFoodList(Context ctx) {
		foodList = new ArrayList<FoodEntity>();

		FoodEntity ent01 = new FoodEntity();	
		// This id is the lookup key for getFood, so a caller must pass exactly the same spelling.
		ent01.setId("NAME_FODD_01");
		ent01.setNum(1);
		ent01.setIcon(R.drawable.food_foodlist_item01_img);
		ent01.setName(ctx.getString(R.string.food_list_01_name));
		ent01.setEffect(Long.valueOf(ctx.getString(R.string.food_list_01_effect)));
		ent01.setRareOdds(Integer.valueOf(ctx.getString(R.string.food_list_01_rare_odds)));
		ent01.setBuyPoint(Long.valueOf(ctx.getString(R.string.food_list_01_buy_point)));
		ent01.setComment(ctx.getString(R.string.food_list_01_comment));
		foodList.add(ent01);
		
		FoodEntity ent02= new FoodEntity();	
		ent02.setId("NAME_FODD_02");
		ent02.setNum(2);
		ent02.setIcon(R.drawable.food_foodlist_item02_img);
		ent02.setName(ctx.getString(R.string.food_list_02_name));
		ent02.setEffect(Long.valueOf(ctx.getString(R.string.food_list_02_effect)));
		ent02.setRareOdds(Integer.valueOf(ctx.getString(R.string.food_list_02_rare_odds)));
		ent02.setBuyPoint(Long.valueOf(ctx.getString(R.string.food_list_02_buy_point)));
		ent02.setComment(ctx.getString(R.string.food_list_02_comment));
		foodList.add(ent02);
		
		FoodEntity ent03= new FoodEntity();	
		ent03.setId("NAME_FODD_03");
		ent03.setNum(3);
		ent03.setIcon(R.drawable.food_foodlist_item03_img);
		ent03.setName(ctx.getString(R.string.food_list_03_name));
		ent03.setEffect(Long.valueOf(ctx.getString(R.string.food_list_03_effect)));
		ent03.setRareOdds(Integer.valueOf(ctx.getString(R.string.food_list_03_rare_odds)));
		ent03.setBuyPoint(Long.valueOf(ctx.getString(R.string.food_list_03_buy_point)));
		ent03.setComment(ctx.getString(R.string.food_list_03_comment));
		foodList.add(ent03);
		
		FoodEntity ent04= new FoodEntity();	
		ent04.setId("NAME_FODD_04");
		ent04.setNum(4);
		ent04.setIcon(R.drawable.food_foodlist_item04_img);
		ent04.setName(ctx.getString(R.string.food_list_04_name));
		ent04.setEffect(Long.valueOf(ctx.getString(R.string.food_list_04_effect)));
		ent04.setRareOdds(Integer.valueOf(ctx.getString(R.string.food_list_04_rare_odds)));
		ent04.setBuyPoint(Long.valueOf(ctx.getString(R.string.food_list_04_buy_point)));
		ent04.setComment(ctx.getString(R.string.food_list_04_comment));
		foodList.add(ent04);

		FoodEntity ent05= new FoodEntity();	
		ent05.setId("NAME_FODD_05");
		ent05.setNum(5);
		ent05.setIcon(R.drawable.food_foodlist_item05_img);
		ent05.setName(ctx.getString(R.string.food_list_05_name));
		ent05.setEffect(Long.valueOf(ctx.getString(R.string.food_list_05_effect)));
		ent05.setRareOdds(Integer.valueOf(ctx.getString(R.string.food_list_05_rare_odds)));
		ent05.setBuyPoint(Long.valueOf(ctx.getString(R.string.food_list_05_buy_point)));
		ent05.setComment(ctx.getString(R.string.food_list_05_comment));
		foodList.add(ent05);

	}


}
