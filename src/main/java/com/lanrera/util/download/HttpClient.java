package com.lanrera.util.download;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 画像ダウンロードクラス
 */
public class HttpClient {

    private HttpClient() {
    }

    /**
     * 画像をダウンロードする。
     * Blocks, so it must run off the main thread. Returns null on any failure.
     * @param res リソース(未使用)
     * @param url 画像のURL
     */
    public static Bitmap getImage(final Resources res, final String url) {
        HttpURLConnection con = null;
        InputStream is = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("GET");
            is = con.getInputStream();
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                // ignore
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
