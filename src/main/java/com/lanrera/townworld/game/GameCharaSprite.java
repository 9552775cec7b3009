/*
 * Draws one wandering character with a headgear sprite on top of it, the headgear taken from
 * KaburimonManager for the saved id. Every draw renders both sprites, and every few draws judge
 * reverses the walking direction at the x bounds while move shifts both sprites and steps the
 * walking frame. hit puts a visible character into the catch motion, which moves it toward a fixed
 * point and hides it there; init re-randomises direction, speed and position and leaves it hidden.
 * All positions are base units multiplied by rate.
 */
package com.lanrera.townworld.game;

import android.content.Context;

import com.lanrera.townworld.R;
import com.lanrera.townworld.common.KaburimonEntity;
import com.lanrera.townworld.common.KaburimonManager;
import com.lanrera.util.gl.Sprite2D;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * キャラクター
 */
public class GameCharaSprite {

    /** 捕獲モーション */
    private static final int MOTION_CHACH = 0;
    /** モーション左移動 */
    private static final int MOTION_MOVE_LEFT = 1;
    /** モーション右移動 */
    private static final int MOTION_MOVE_RIGHT = 2;
    /** モーション画像幅 */
    private static final int CHARA_MOTION_WIDTH = 1024;
    /** 左X座標 */
    private static final int CHARA_MIN_X = 0;
    /** 右X座標 */
    private static final int CHARA_MAX_X = 416;
    /** 最大Y座標 */
    private static final int CHARA_MAX_Y = 390;
    /** 移動幅 */
    private static final int MOVE_DISTANCE = 10;
    /** 判定の拡張幅 */
    private static final int JUDGE_WIDEN = 5;

    /** キャラクター画像 */
    private Sprite2D charaImg;
    /** かぶりもの */
    private Sprite2D kaburimonImg;
    /** 乱数 */
    private Random rnd = null;
    /** 画像倍率 */
    private float rate = 0;

    /** モーション */
    private int motion = MOTION_MOVE_LEFT;
    /** 移動スピード */
    private int speed = 0;
    /** カウント */
    private int speedCnt = 0;
    /** かぶりもの */
    private KaburimonEntity kaburimon = null;
    /** 捕まえたフラグ */
    private boolean catchFlg = false;

    /**
     * キャラ画像をセット
     */
    public GameCharaSprite(GL10 gl, Context context, float rate, int count) {

        charaImg = new Sprite2D();
        // Needed although setKaburimon replaces it, because init runs first and its setVisible
        // call writes to this sprite.
        kaburimonImg = new Sprite2D();
        this.rate = rate;
        rnd = new Random();
        float width = GameDefine.CHARA_WIDTH * rate;
        float height = GameDefine.CHARA_HEIGHT * rate;
        int texWidth = GameDefine.CHARA_GL_WIDTH;
        int texHeight = -GameDefine.CHARA_GL_HEIGHT;
        int resouceId = R.drawable.game_neko_anime;

        charaImg.setTexture(gl, context.getResources(), resouceId);
        charaImg.setSize(width, height);
        charaImg.texWidth = texWidth;
        charaImg.texHeight = texHeight;

        // init runs before initKaburimon, so the headgear is placed from the freshly chosen
        // character position.
        init(gl, count);
        initKaburimon(gl, context);
    }

    /**
     * 初期化
     */
    public void init(GL10 gl, int count) {

        // Picks a walking motion only (left or right), never the catch motion, and a speed of 2 to
        // 5.
        motion = initMotion();
        speed = initSpeed();
        charaImg.texX = 0;
        charaImg.pos.x = initX() * rate;
        charaImg.pos.y = initY(count) * rate;

        // A new or reset character starts hidden.
        setVisible(false);
    }

    /**
     * かぶりもの初期化
     */
    public void initKaburimon(GL10 gl, Context context) {

        String kaburimonId = GameUtil.getKaburimonId(context);

        setKaburimon(gl, context, kaburimonId);
    }

    /**
     * かぶり物設定
     */
    public void setKaburimon(GL10 gl, Context context, String kaburimonId) {

        // かぶりもの画像取得
        KaburimonManager km = KaburimonManager.getInstance(context);
        kaburimon = km.getKaburimon(kaburimonId);
        // A new sprite each call, so a changed headgear id swaps the whole texture and size.
        kaburimonImg = new Sprite2D();
        kaburimonImg.setTexture(gl, context.getResources(), kaburimon.getResGlId());
        kaburimonImg.setSize(GameDefine.KABURIMON_WIDTH * rate, GameDefine.KABURIMON_HEIGHT * rate);
        kaburimonImg.pos.x = charaImg.pos.x + (GameDefine.KABURIMON_X * rate);
        kaburimonImg.pos.y = charaImg.pos.y + (GameDefine.CHARA_WIDTH * rate);

        // 画像位置調整（追加カテゴリで変化）
        int catId = kaburimon.getCatId();
        // Selects a 128-high texture row by category: catId 3 gives 0, catId 1 gives -256 and
        // catId 0 gives -384.
        charaImg.texY = (3 - catId) * -GameDefine.CHARA_GL_HEIGHT;
    }

    /**
     * タッチ判定
     */
    public KaburimonEntity hit(float x, float y) {

        // Returns the headgear only on the hit that starts the catch; hits while already catching
        // return null, so each catch is reported once.
        KaburimonEntity hitKaburimon = null;

        // 判定
        boolean isHit = charaImg.hitForVisible(x, y, JUDGE_WIDEN * rate);

        // タッチ位置が一致かつ通常状態の場合は捕獲ボタンにする
        if (isHit && (motion != MOTION_CHACH)) {

            // 捕獲モーションに変更
            motion = MOTION_CHACH;
            // Speed 1 makes move run every second draw and step 9 * rate, faster than any walking
            // speed.
            speed = 1;
            hitKaburimon = kaburimon;
        }

        return hitKaburimon;
    }

    /**
     * 表示設定
     */
    public void setVisible(boolean isVisible) {

        charaImg.visible = isVisible;
        kaburimonImg.visible = isVisible;
    }

    /**
     * 画面表示
     */
    public boolean isVisible() {

        return charaImg.visible;
    }

    /**
     * 捕獲フラグ
     */
    public boolean isCatchFlg() {
        return catchFlg;
    }

    /**
     * 捕獲フラグ
     */
    public void setCatchFlg(boolean catchFlg) {
        this.catchFlg = catchFlg;
    }

    /**
     * 捕まったときのかぶりもの
     */
    public KaburimonEntity getKaburimon() {
        return kaburimon;
    }

    /**
     * 描画
     */
    public void draw(GL10 gl) {

        // After a move speedCnt is 1, so with speed 2 movement runs on every third draw, one draw
        // more than speed.
        if (speedCnt > speed) {
            judge();
            move();

            speedCnt = 0;
        }

        charaImg.draw(gl);
        kaburimonImg.draw(gl);
        speedCnt++;
    }

    /**
     * 移動
     */
    private void move() {

        // Hidden characters never move. The step is (10 - speed) * rate, so speed 2 walks 8, speed
        // 5 walks 5 and the catch motion moves 9 units per move.
        if (isVisible()) {
            // 移動距離算出
            float movePos = (MOVE_DISTANCE - speed) * rate;

            //左向き
            if (motion == MOTION_MOVE_LEFT) {

                // 移動
                float pos = charaImg.pos.x - movePos;
                int anime = 0;
                // 1024 / 2 - 64 = 448, so the left walk cycles texX 0, 64, ..., 448 and then back
                // to 0, eight frames in the left half of the strip.
                int maxAnime = CHARA_MOTION_WIDTH / 2 - GameDefine.CHARA_GL_WIDTH;
                if ((charaImg.texX < maxAnime) && (charaImg.texX >= CHARA_MIN_X)) {
                    anime = charaImg.texX + GameDefine.CHARA_GL_WIDTH;
                }

                charaImg.texWidth = GameDefine.CHARA_GL_WIDTH;
                charaImg.pos.x = pos;
                charaImg.texX = anime;

                kaburimonImg.texWidth = GameDefine.CHARA_GL_WIDTH;
                kaburimonImg.pos.x = pos + (GameDefine.KABURIMON_X * rate);
            } else if (motion == MOTION_MOVE_RIGHT) {

                // 右向き
                float pos = charaImg.pos.x + movePos;
                // Right walk cycles texX -960, -896, ..., -512 and wraps to -960; any texX of -512
                // or more, including a left-walk frame, restarts at -960.
                int anime = charaImg.texX + GameDefine.CHARA_GL_WIDTH;
                int maxAnime = -(CHARA_MOTION_WIDTH / 2);
                if (charaImg.texX >= maxAnime) {
                    anime = -(CHARA_MOTION_WIDTH - GameDefine.CHARA_GL_WIDTH);
                }

                // The right walk uses a negative texture width for both the character and the
                // headgear.
                charaImg.texWidth = -GameDefine.CHARA_GL_WIDTH;
                charaImg.pos.x = pos;
                charaImg.texX = anime;

                kaburimonImg.texWidth = -GameDefine.CHARA_GL_WIDTH;
                kaburimonImg.pos.x = charaImg.pos.x + (GameDefine.KABURIMON_X * rate);
            } else if (motion == MOTION_CHACH) {

                // 捕る状態
                int targetX = (int)(CHARA_MAX_X / 2 * rate);
                // Fixed target: with rate 1.5, x = (int)(208 * 1.5) = 312 and y = (int)(454 * 1.5)
                // = 681.
                int targetY = (int)(454 * rate);

                charaImg.texWidth = GameDefine.CHARA_GL_WIDTH;
                charaImg.texX = CHARA_MOTION_WIDTH / 2;

                kaburimonImg.texWidth = GameDefine.CHARA_GL_WIDTH;

                // x軸移動
                if ((int)charaImg.pos.x != targetX) {
                    // isLeft is true when the character stands left of the target, so it steps
                    // right.
                    boolean isLeft = false;
                    if (charaImg.pos.x < targetX) {
                        isLeft = true;
                    }

                    if (isLeft) {
                        charaImg.pos.x = charaImg.pos.x + (movePos);
                    } else {
                        charaImg.pos.x = charaImg.pos.x + (-movePos);
                    }

                    boolean isNowLeft = false;
                    if (charaImg.pos.x < targetX) {
                        isNowLeft = true;
                    }

                    // 行き過ぎ防止
                    if (isLeft != isNowLeft) {
                        // If the step crossed the target, snap onto it so the x comparison can
                        // match.
                        charaImg.pos.x = targetX;
                    }
                }

                // y軸移動
                if ((int)charaImg.pos.y != targetY) {
                    // Y only ever increases toward the target; initY gives at most 390, which is
                    // below 454.
                    charaImg.pos.y = charaImg.pos.y + movePos;

                    // 行き過ぎ防止
                    if (charaImg.pos.y > targetY) {
                        charaImg.pos.y = targetY;
                    }
                }

                kaburimonImg.pos.x = charaImg.pos.x + (GameDefine.KABURIMON_X * rate);
                kaburimonImg.pos.y = charaImg.pos.y + (GameDefine.KABURIMON_Y * rate);

                // 目標位置に着いたので見えなくする
                if ((targetX == (int)charaImg.pos.x) &&
                        (targetY == (int)charaImg.pos.y)) {
                    // Once hidden, move does nothing more until the character is made visible
                    // again.
                    setVisible(false);
                }
            }
        }
    }

    /**
     * 判定
     */
    private void judge() {

        if (motion != MOTION_CHACH) {

            // Truncated to int before comparing with the scaled bounds.
            int pos = (int)charaImg.pos.x;

            // 左向き
            if (pos <= (CHARA_MIN_X * rate)) {
                // The bounds are 0 and 416 * rate; 416 is BASE_WIDHT 480 minus CHARA_WIDTH 64.
                motion = MOTION_MOVE_RIGHT;
            } else if (pos >= (CHARA_MAX_X * rate)) {
                // 右向き
                motion = MOTION_MOVE_LEFT;
            }
        }
    }

    /**
     * モーション
     */
    private int initMotion() {

        int motionRandom = rnd.nextInt(2);

        // nextInt(2) gives 0 or 1, so the result is MOTION_MOVE_LEFT or MOTION_MOVE_RIGHT.
        return motionRandom + 1;
    }

    /**
     * スピード
     */
    private int initSpeed() {

        // nextInt(4) gives 0 to 3, so the speed is 2 to 5.
        return rnd.nextInt(4) + 2;
    }

    /**
     * 初期座標X
     */
    private float initX() {

        // (416 - 0) / 10 = 41, so randomX is 0 to 40 and the start x is 0 to 400 in steps of 10.
        int randomX = rnd.nextInt((CHARA_MAX_X - CHARA_MIN_X) / MOVE_DISTANCE);

        return (randomX * MOVE_DISTANCE) + CHARA_MIN_X;
    }

    /**
     * 初期座標Y
     */
    private float initY(int count) {
        // Characters share a row in groups of three: count 0 to 2 gives 390, 3 to 5 gives 360, 6
        // to 8 gives 330.
        return CHARA_MAX_Y -
               (count / 3 * (MOVE_DISTANCE * 3));
    }
}
