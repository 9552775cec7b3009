/*
 * Draws a non-negative number digit by digit from a texture strip in which digit d starts at x =
 * texWidth * d. Each digit reuses texY, texHeight and the sprite's width and height, and the int
 * overload simply widens to long.
 */
package com.lanrera.util.gl;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public class SpriteText extends Sprite2D{
    /**
     * 表示されている画像に数値を重ねて表示する。
     * @param gl GL10
     * @param num 重ねる数値
     * @param ratio 拡大率
     */
    public void draw(final GL10 gl, final int num, final float ratio) {
        draw(gl, (long) num, ratio);
    }
    /**
     * 表示されている画像に数値を重ねて表示する。
     * @param gl GL10
     * @param num 重ねる数値
     * @param ratio 拡大率
     */
    public void draw(final GL10 gl, final long num, final float ratio) {
        if (visible) {
            gl.glDisable(GL10.GL_DEPTH_TEST);
            // Unlike Sprite2D.draw, alpha is not applied and the digits are drawn fully opaque.
            gl.glColor4x(65536, 65536, 65536, 65536);
            gl.glActiveTexture(GL10.GL_TEXTURE0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureNo);

            int n = String.valueOf(num).length(); // 数値の桁数
            for (int i = 0; i < n; i++) {
                // For num 305, n is 3 and digits 5, 0, 3 are drawn at pos.x + 2w, pos.x + w and
                // pos.x, with w = width * ratio, so the highest digit sits at pos.x.
                int d = (int) (num / Math.pow(10, i)) % 10;
                int[] crop = {texWidth * d, texY, texWidth, texHeight};
                ((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D,
                        GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
                ((GL11Ext) gl).glDrawTexfOES(pos.x - ((i - (n - 1)) * width * ratio),
                        pos.y, pos.z, width * ratio, height * ratio);
            }
            gl.glEnable(GL10.GL_DEPTH_TEST);
        }
    }
}
