/*
 * Holds one textured 2D sprite for OpenGL ES 1.x: a texture name, a crop rectangle in texture
 * pixels, a screen position and a draw size. setTexture creates and uploads the texture from a raw
 * resource and sets the crop and size to the whole bitmap. draw then renders through the OES
 * draw-texture calls, which need the GL object to be both GL11 and GL11Ext. hit and hitForVisible
 * test a point against the rectangle given by pos, width and height.
 */
package com.lanrera.util.gl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public class Sprite2D {
    /** テクスチャ座標のX */
    public int texX;
    /** テクスチャ座標のY */
    public int texY;
    /** テクスチャ座標の幅 */
    public int texWidth;
    /** テクスチャ座標の高さ */
    public int texHeight;
    /** 画像の幅 */
    public float width;
    /** 画像の高さ */
    public float height;
    /** 画像表示位置に関する座標 */
    public Vector3D pos;
    /** OpenGL ES用テクスチャのNo */
    public int textureNo;
    /** アルファ値(0~65536) */
    public int alpha;
    /** 表示/非表示フラグ */
    public boolean visible;

    public Sprite2D() {
        visible = true;
        pos = new Vector3D(0, 0, 0);
        // alpha is a GL fixed-point value for glColor4x, where 65536 means 1.0, so a new sprite
        // draws fully opaque.
        alpha = 65536;
    }

    public void setTexture(final GL10 gl, final Resources res, final int resId) {
        Bitmap bitmap = null;
        InputStream is;
        is = res.openRawResource(resId);

        try {
            bitmap = BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) { }
        }

        // Alpha test, blending and MODULATE are global GL state, so they stay set for everything
        // drawn afterwards, not just this sprite.
        gl.glEnable(GL10.GL_ALPHA_TEST);
        gl.glEnable(GL10.GL_BLEND);

        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

        // Each call generates a fresh texture name and stores it in textureNo.
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        textureNo = textures[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureNo);

        // texImage2D copies the pixels into GL, which is why the bitmap can be recycled at the
        // end.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

        // The crop starts at the bitmap's bottom edge with a negative height, so rows are read
        // from last to first; the sprite is placed at the origin with its pixel size. E.g. a 64x32
        // bitmap gives crop (0, 32, 64, -32) and size 64x32.
        setPos(0, bitmap.getHeight(), bitmap.getWidth(), -bitmap.getHeight(),
                0, 0, 0.0f, bitmap.getWidth(), bitmap.getHeight());

        bitmap.recycle();
    }

    /**
     * pos is replaced with a new Vector3D rather than changed in place, so a reference taken
     * earlier keeps the old position.
     */
    public void setPos(final int texX, final int texY, final int texWidth, final int texHeight,
            final float x, final float y, final float z, final float width, final float height) {
        this.texX = texX;
        this.texY = texY;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
        this.pos = new Vector3D(x, y, z);

        this.width = width;
        this.height = height;
    }

    public void setImage(final Resources res, final int resId) {
        Bitmap bitmap = null;
        InputStream is;

        is = res.openRawResource(resId);

        try {
            bitmap = BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) { }
        }
        // Unlike setTexture, no texture is generated or bound here, so the pixels go into whatever
        // texture is bound to GL_TEXTURE_2D at that moment.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        setPos(0, bitmap.getHeight(), bitmap.getWidth(), -bitmap.getHeight(),
                0, 0, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        bitmap.recycle();
    }

    public void setSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    public void draw(final GL10 gl) {
        if(visible) {
            // Depth testing is off only for this draw and is re-enabled afterwards, whatever its
            // previous state.
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glColor4x(65536, 65536, 65536, alpha);
            gl.glActiveTexture(GL10.GL_TEXTURE0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureNo);
            // The crop rectangle selects the part of the texture to draw, and glDrawTexfOES places
            // it in window coordinates at pos with the given size.
            int[] crop = {texX, texY, texWidth, texHeight};
            ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
            ((GL11Ext)gl).glDrawTexfOES(pos.x, pos.y, pos.z, width, height);
            gl.glEnable(GL10.GL_DEPTH_TEST);
        }
    }

    /**
     * Same as draw(gl) but scales the drawn size by ratio; pos is not scaled, so the sprite grows
     * from its pos corner.
     */
    public void draw(final GL10 gl, final float ratio) {
        if(visible) {
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glColor4x(65536, 65536, 65536, alpha);
            gl.glActiveTexture(GL10.GL_TEXTURE0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureNo);
            int[] crop = {texX, texY, texWidth, texHeight};
            ((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0);
            ((GL11Ext)gl).glDrawTexfOES(pos.x, pos.y, pos.z, width*ratio, height*ratio);
            gl.glEnable(GL10.GL_DEPTH_TEST);
        }
    }

    public boolean hit(final float x, final float y) {
        // Bounds are inclusive on all sides; e.g. pos (10, 20) with size 30x40 hits for x 10..40
        // and y 20..60.
        return (x >= pos.x && x <= pos.x + width)
                && (y >= pos.y && y <= pos.y + height);
    }

    public boolean hitForVisible(final float x, final float y) {
        boolean ret = false;

        if(this.visible) {
            ret = this.hit(x, y);
        }
        return ret;
    }

    /**
     * judgeWiden grows the box on every side; with the example above and 5, x 5..45 and y 15..65
     * hit.
     */
    public boolean hit(final float x, final float y, final float judgeWiden) {
        return (x >= pos.x - judgeWiden && x <= pos.x + width + judgeWiden)
                &&  (y >= pos.y - judgeWiden && y <= pos.y + height + judgeWiden);
    }

    public boolean hitForVisible(final float x, final float y, final float judgeWiden) {
        boolean ret = false;

        if(this.visible) {
            ret = this.hit(x, y, judgeWiden);
        }
        return ret;
    }

    public static final FloatBuffer makeFloatBuffer(final float[] arr) {
        // Uses 4 bytes per float in native byte order for GL, and resets position to 0 so GL reads
        // from the first value.
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(arr);
        fb.position(0);
        return fb;
    }
}
