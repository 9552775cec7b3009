/*
 * Shows a progress image in an ImageView, loads a Bitmap for a URL on a background thread through
 * ImageCache or HttpClient, then puts it into the view with its original scale type restored. When
 * built with an index, that index is stored as the view's plain tag. The result is shown only if
 * the view still carries that index, so a view reused by a newer task ignores the older task's
 * result.
 */
package com.lanrera.util.download;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lanrera.townworld.R;
import com.lanrera.util.image.ImageCache;

import java.util.concurrent.RejectedExecutionException;

/**
 * 画像ダウンロードタスククラス
 */
public class DownloadTask extends AsyncTask<String, Void, Bitmap> {
    /** イメージビュー */
    private ImageView imageView;
    /** TAGに設置されるインデックス */
    private int index = -1;

    // -------------------------------------------------------------------------
    // コンストラクタ
    // -------------------------------------------------------------------------
    public DownloadTask(final ImageView imageView) {
        this.imageView = imageView;
        index = -1;
        setLayout();
    }

    public DownloadTask(final ImageView imageView, final int index,
            final int width, final int height) {
        this.imageView = imageView;
        // The plain tag marks which task owns the view; a later task with another index overwrites
        // it.
        this.imageView.setTag(index);
        this.index = index;
        setLayout();
    }

    public DownloadTask(final ImageView imageView, final int index) {
        this(imageView, index, 0, 0);
    }

    // -------------------------------------------------------------------------
    // その他メソッド
    // -------------------------------------------------------------------------
    /**
     * レイアウトを設定する。
     */
    private void setLayout() {
        // 元のスケールタイプ取得
        ScaleType type = (ScaleType) imageView.getTag(R.drawable.progress);

        // 未保存の場合は元のスケールタイプを保存する
        if (type == null) {
            // The original scale type is saved only once under the R.drawable.progress key, so a
            // second task on the same view does not record CENTER as the original.
            imageView.setTag(R.drawable.progress, imageView.getScaleType());
        }
        // プログレス画像を表示させる
        imageView.setScaleType(ScaleType.CENTER);
        imageView.setImageResource(R.drawable.progress);
    }

    // -------------------------------------------------------------------------
    // AsyncTaskの実装
    // -------------------------------------------------------------------------
    /**
     * ダウンロード処理。
     * 例外RejectedExecutionExceptionが発生した場合は、ログは出さずに処理を終了する。
     * @param url String型可変長配列。1つ目がURL。
     */
    public void executeQuietly(final String... url) {
        // If the executor rejects the task, the view keeps showing the progress image set in the
        // constructor.
        try {
            execute(url);
        } catch (RejectedExecutionException e) {
            // 実行できない時は、何も行わず、ログも出力しない
        }
    }

    @Override
    protected Bitmap doInBackground(final String... url) {
        // キャッシュ有無を確認する
        Bitmap bitmap = ImageCache.getImage(url[0]);
        if (bitmap == null) {
            // ダウンロード
            Resources res = imageView.getContext().getResources();
            // On a cache miss the downloaded bitmap is stored under the same URL for later tasks.
            bitmap = HttpClient.getImage(res, url[0]);

            // キャッシュする
            ImageCache.setImage(url[0], bitmap);
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        // 現在のタグを取得する
        int tag = -1;
        Object obj = imageView.getTag();
        if (obj instanceof Integer) {
            tag = (Integer) obj;
        }
        // index -1 comes from the one-argument constructor and always applies the result;
        // otherwise a non-Integer or mismatched tag drops it.
        if (index == -1 || tag == index) {
            // インデックスが未設定、または同じ場合のみ画像を設定する
            imageView.clearAnimation();
            imageView.setScaleType((ScaleType) imageView.getTag(R.drawable.progress));
            imageView.setImageBitmap(bitmap);
        }
    }
}
