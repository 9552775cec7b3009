/*
 * Shows a fixed-size reward dialog with two action buttons and a close button. Both action buttons
 * scale the same drawable to a 4:3 image sized from the screen height. One saves that image as a
 * PNG under external storage, the other sets it as the wallpaper, and each reports its result with
 * a toast. The dialog keeps the passed context for resources, storage and the wallpaper call.
 */
package com.lanrera.townworld.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanrera.townworld.R;
import com.lanrera.util.image.BitmapUtil;
import com.lanrera.util.image.ImageFormat;
import com.lanrera.util.system.WallpaperUtil;

public class ClearDialog extends Dialog implements View.OnClickListener {

	private static final String CLEAR_NAME = "clear.png";
	private static final int DIALOG_WIDTH = 300;
	private static final int DIALOG_HEIGHT = 380;
	private View contentView = null;
	private Context ctx;

	public ClearDialog(Context ctx) {
		super(ctx, R.style.ClearTheme_Dialog);

		this.ctx = ctx;

		LayoutInflater factory = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = factory.inflate(R.layout.clear_d, null);

		// ボタンを初期化
		contentView.findViewById(R.id.top_privilege_download_btn)
					.setOnClickListener(this);
		contentView.findViewById(R.id.top_privilege_wallpaper_btn)
					.setOnClickListener(this);
		contentView.findViewById(R.id.top_privilege_close_btn).setOnClickListener(
					this);

		// サイズ指定
		DisplayMetrics metrics = new DisplayMetrics();
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(metrics);
		int width = (int) (DIALOG_WIDTH * metrics.density);
		int height = (int) (DIALOG_HEIGHT * metrics.density);
		// Both sides are fixed in dp, so at density 2.0 the window is 600 by 760 px.
		getWindow().setContentView(contentView, new ViewGroup.LayoutParams(width, height));
	}

	@Override
	public void onClick(View view) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(metrics);

		// heightPixels / 3 is integer division done before widening to float. A 1280 px tall
		// screen gives a base of 426, which scales to 1704 by 1278 px, so the image is 4:3 and
		// never taller than the screen.
		float base = metrics.heightPixels / 3;
		int scrWidth = Math.round(4 * base);
		int scrHeight = Math.round(3 * base);

		if (view.getId() == R.id.top_privilege_download_btn) {
			Bitmap bmpClear = BitmapUtil.scaleForResource(ctx.getResources(),
						R.drawable.top_privilege_img, scrWidth, scrHeight);

			// The folder and file name are fixed. The toast shows the full path only when save
			// reports success.
			String path = String.format("%s/lanrera/nekotown-w", Environment
						.getExternalStorageDirectory().getPath());

			boolean isSave = BitmapUtil.save(ctx, ctx.getContentResolver(),
						"nekotown-w", path, CLEAR_NAME, bmpClear,
						ImageFormat.PNG);

			if (isSave) {
				String msg = ctx.getString(R.string.gift_download_msg,
						path + "/" + CLEAR_NAME);

				Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
			}
		} else if (view.getId() == R.id.top_privilege_wallpaper_btn) {
			Bitmap bmpClear = BitmapUtil.scaleForResource(ctx.getResources(),
						R.drawable.top_privilege_img, scrWidth, scrHeight);

			// Success and failure each get their own toast here.
			boolean success = WallpaperUtil.setWallpaperByBitmapNoneTost(ctx,
						bmpClear);
			if (success) {
				Toast.makeText(ctx, R.string.wallpaper_success_message,
							Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ctx, R.string.wallpaper_failure_message,
							Toast.LENGTH_LONG).show();
			}
		} else if (view.getId() == R.id.top_privilege_close_btn) {
			dismiss();
		}

	}
}
