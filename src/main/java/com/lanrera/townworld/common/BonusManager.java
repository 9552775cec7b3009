/*
 * Holds the fixed seven-day login reward table as a lazily created, process-wide singleton. The
 * first getInstance call builds the list from the given context's strings. Every later call
 * returns that same instance and list and ignores its context. Entries mix point and ticket
 * rewards, and BonusDialog indexes them by day.
 */
package com.lanrera.townworld.common;

import android.content.Context;

import com.lanrera.townworld.R;

import java.util.ArrayList;
import java.util.List;

public class BonusManager {

	private static BonusManager manager = null;

	private BonusManager() {
	}

	/**
	 * Order matters: index 0 is day 1. getBonusList hands this list out directly, so a change made
	 * by one caller is seen by every other caller.
	 */
	private List<BonusEntity> bonusList = null;

	public static BonusManager getInstance(Context ctx) {
		if (manager == null) {
			manager = new BonusManager();
			manager.initBonusList(ctx);
		}
		return manager;
	}

	public List<BonusEntity> getBonusList() {
		return bonusList;
	}

	/**
	 * Builds days 1 to 7 as 50 points, 100 points, 1 ticket, 200 points, 3 tickets, 400 points and
	 * 8 tickets. Each comment is formatted once from its amount, so it keeps the language of the
	 * context passed on the first call.
	 */
	private void initBonusList(Context ctx) {
		bonusList = new ArrayList<BonusEntity>();
		BonusEntity bonus01 = new BonusEntity();
		bonus01.setId(BaseDefine.BONUS_POINT_ID);
		bonus01.setIcon(R.drawable.bonus_d_point_img);
		bonus01.setBouns(50L);
		bonus01.setComment(ctx.getString(R.string.bonus_d_point_message,bonus01.getBouns()));
		bonusList.add(bonus01);

		BonusEntity bonus02 = new BonusEntity();
		bonus02.setId(BaseDefine.BONUS_POINT_ID);
		bonus02.setIcon(R.drawable.bonus_d_point_img);
		bonus02.setBouns(100L);
		bonus02.setComment(ctx.getString(R.string.bonus_d_point_message,bonus02.getBouns()));
		bonusList.add(bonus02);

		BonusEntity bonus03 = new BonusEntity();
		bonus03.setId(BaseDefine.BONUS_TICKET_ID);
		bonus03.setIcon(R.drawable.bonus_d_ticket_img);
		bonus03.setBouns(1L);
		bonus03.setComment(ctx.getString(R.string.bonus_d_ticket_message,bonus03.getBouns()));
		bonusList.add(bonus03);

		BonusEntity bonus04 = new BonusEntity();
		bonus04.setId(BaseDefine.BONUS_POINT_ID);
		bonus04.setIcon(R.drawable.bonus_d_point_img);
		bonus04.setBouns(200L);
		bonus04.setComment(ctx.getString(R.string.bonus_d_point_message,bonus04.getBouns()));
		bonusList.add(bonus04);

		BonusEntity bonus05 = new BonusEntity();
		bonus05.setId(BaseDefine.BONUS_TICKET_ID);
		bonus05.setIcon(R.drawable.bonus_d_ticket_img);
		bonus05.setBouns(3L);
		bonus05.setComment(ctx.getString(R.string.bonus_d_ticket_message,bonus05.getBouns()));
		bonusList.add(bonus05);

		BonusEntity bonus06 = new BonusEntity();
		bonus06.setId(BaseDefine.BONUS_POINT_ID);
		bonus06.setIcon(R.drawable.bonus_d_point_img);
		bonus06.setBouns(400L);
		bonus06.setComment(ctx.getString(R.string.bonus_d_point_message,bonus06.getBouns()));
		bonusList.add(bonus06);

		BonusEntity bonus07 = new BonusEntity();
		bonus07.setId(BaseDefine.BONUS_TICKET_ID);
		bonus07.setIcon(R.drawable.bonus_d_ticket_img);
		bonus07.setBouns(8L);
		bonus07.setComment(ctx.getString(R.string.bonus_d_ticket_message,bonus07.getBouns()));
		bonusList.add(bonus07);
	}

}
