/*
 * Measures, downsamples, stretches, crops, pads and saves Android bitmaps taken from resources or
 * content URIs. Each loader first decodes only the image bounds, derives a target size and an
 * integer inSampleSize from them, decodes the subsampled image, and then scales it to the exact
 * size. Results feed the padding helpers, which draw them centered on a filled canvas and recycle
 * the input, so callers must not reuse a bitmap after passing it in. Saving writes a
 * timestamp-named file, registers it in the media store, and reports failure with a Toast.
 */
package com.lanrera.util.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.widget.Toast;

import com.lanrera.townworld.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtil {
	/**
	 * Date pattern for generated file names, so the name carries the save time down to the second.
	 */
	private static final String FILE_NAME_FMT = "yyyy-MM-dd_kk.mm.ss";// 保存するファイル名
	/**
	 * Joins the timestamp and the format's extension, giving names such as <timestamp>.png.
	 */
	private static final String FILE_SUFFIX_FMT = "%s.%s";

	/**
	 * Only static helpers, so the class is never instantiated.
	 */
	private BitmapUtil() {
	}

	/**
	 * A rate of 1.0 returns the decoded bounds unscaled.
	 */
	public static BitmapSize getResourcesSize(Resources resources, int id) {
		return getResourcesSize(resources, id, 1.0f);
	}

	/**
	 * Only the bounds are decoded, so no pixel memory is allocated. Each dimension is multiplied
	 * by rate and rounded, so 333 at rate 0.5 gives 166.5, which rounds to 167.
	 */
	public static BitmapSize getResourcesSize(Resources resources,
			int id, float rate) {
		Options opt = new Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, opt);

		int widht = Math.round(opt.outWidth * rate);
		int height = Math.round(opt.outHeight * rate);
		return new BitmapSize(widht, height);
	}
	
	/** 
	 * 画像情報を取得 
	 *  
	 * @param cr コンテントリゾルバ 
	 * @param bmp_uri URI 
	 * @param rate 倍率 
	 */ 
	public static BitmapSize getResourcesSize(ContentResolver cr, Uri bmp_uri,
			float rate) {
		InputStream is = null;
		BitmapSize size = null;
		// Any failure while opening or decoding is logged and leaves size null.
		try {
			is = cr.openInputStream(bmp_uri);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, opt);
			
			int widht = Math.round(opt.outWidth * rate);
			int height = Math.round(opt.outHeight * rate);
			size = new BitmapSize(widht, height);
		} catch (Exception e) {
			Log.e("TAG", "error", e);
		}

		// The stream is closed outside the try; if closing throws, the measured size is discarded
		// and null is returned.
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
				Log.e("TAG", "error", e);
				return null;
			}
		}
		
		return size;
	}

	/**
	 * 入力された情報に合せて自動的に縮小処理察する
	 * 
	 * @param resources
	 * @param id
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap scaleForResource(Resources resources, int id, int width,
			int height) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, options);

		// Equal widths and heights count as portrait. The fit dimension depends only on whether
		// target and image share an orientation.
		boolean isTargetPortrait = width <= height;
		boolean isImagePortrait = options.outWidth <= options.outHeight;

		int desireWidth;
		int desireHeight;

		// Same orientation fits the width, otherwise the height, keeping the aspect ratio. Image
		// 1000x800 into target 300x400 differs in orientation, so height 400 gives width
		// 1000*400/800 = 500, which is wider than the target.
		if (isTargetPortrait == isImagePortrait) {
			// width 合せ
			desireWidth = width;
			desireHeight = (int) (options.outHeight * ((float) desireWidth / (float) options.outWidth));
		} else {
			// height 合せ
			desireHeight = height;
			desireWidth = (int) (options.outWidth * ((float) desireHeight / (float) options.outHeight));
		}

		// 要求サイズとの比率によりサンプリングサイズを増減する
		options.inJustDecodeBounds = false;
		// Integer ratio of source to fitted size, 800/400 = 2 in the example above. A quotient
		// below 1, as when the target is larger than the image, means no subsampling to
		// BitmapFactory.
		options.inSampleSize = isTargetPortrait == isImagePortrait ? options.outWidth
				/ desireWidth
				: options.outHeight / desireHeight;

		// The subsampled decode is resized to exactly desireWidth x desireHeight, so the matrix
		// scale below works out to 1 in the fitted dimension.
		Bitmap tempBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				resources, id, options), desireWidth, desireHeight, true);

		int bmpWidth = tempBitmap.getWidth();
		int bmpHeight = tempBitmap.getHeight();

		float scale;
		if (isTargetPortrait == isImagePortrait) {
			scale = (float) desireWidth / (float) bmpWidth;
		} else {
			scale = desireHeight / (float) bmpHeight;
		}

		// The matrix copy builds a second bitmap; the intermediate one is recycled afterwards and
		// only the copy is returned.
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap newBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, bmpWidth, bmpHeight,
				matrix, true);
		recycleBitmap(tempBitmap);
		
		return newBitmap;
	}

	/**
	 * 指定の幅または高さ（baseWidthで選択）に合わせて縮小されたBitmapを取得する
	 * 
	 * @param cr
	 * @param bmp_uri
	 * @param width
	 * @param height
	 * @param baseWidth
	 * @return
	 */
	public static Bitmap scaleForUri(ContentResolver cr, Uri bmp_uri, int width,
			int height, boolean baseWidth) {
		Bitmap newBitmap = null;
		InputStream is = null;

		try {
			is = cr.openInputStream(bmp_uri);
			Options options = new Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			// The bounds pass consumes the stream, so it is closed here and reopened before the
			// pixel decode.
			is.close();

			int desireWidth;
			int desireHeight;

			// The caller chooses the fit dimension instead of comparing orientations; the other
			// dimension follows the aspect ratio.
			if (baseWidth) {
				desireWidth = width;
				desireHeight = (int) (options.outHeight * ((float) desireWidth / (float) options.outWidth));
			} else {
				desireHeight = height;
				desireWidth = (int) (options.outWidth * ((float) desireHeight / (float) options.outHeight));
			}
			

			// 要求サイズとの比率によりサンプリングサイズを増減する
			options.inJustDecodeBounds = false;
			options.inSampleSize = baseWidth ? options.outWidth / desireWidth
					: options.outHeight / desireHeight;

			is = cr.openInputStream(bmp_uri);
			// Any exception here, including a failed decode, is caught, so the method returns null
			// rather than throwing.
			Bitmap tempBitmap = Bitmap.createScaledBitmap(
					BitmapFactory.decodeStream(is, null, options), desireWidth,
					desireHeight, true);

			int bmpWidth = tempBitmap.getWidth();
			int bmpHeight = tempBitmap.getHeight();

			float scale;
			// The width ratio is used in both branches; after createScaledBitmap the width already
			// equals desireWidth, so this is 1.
			scale = (float) desireWidth / (float) bmpWidth;

			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			newBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, bmpWidth, bmpHeight,
					matrix, true);
			recycleBitmap(tempBitmap);
		} catch (Exception e) {
			Log.e("TAG", "error", e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					Log.e("TAG", "error", e);
				}
			}
		}

		return newBitmap;
	}

	/**
	 * 指定サイズに引っ張り伸ばす
	 * 
	 * @param resources
	 * @param id
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap elastic(Resources resources, int id, int width,
			int height) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, options);
		// Integer ratios of source to target per axis, e.g. 1000x600 into 200x200 gives 5 and 3.
		int scaleWidth = options.outWidth / width;
		int scaleHeight = options.outHeight / height;

		// 要求サイズとの比率によりサンプリングサイズを増減する
		options.inJustDecodeBounds = false;
		// The larger ratio, 5 in that example, decodes 200x120 so neither axis is below the target
		// before stretching.
		options.inSampleSize = Math.max(scaleWidth, scaleHeight);

		// Resizing to width x height ignores the aspect ratio, which is what stretches the image,
		// e.g. 200x120 becomes 200x200.
		Bitmap tempBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				resources, id, options), width, height, true);

		int bmpWidth = tempBitmap.getWidth();
		int bmpHeight = tempBitmap.getHeight();

		// The smaller axis ratio keeps the whole image inside the requested box.
		float scale = Math.min((float) width / (float) bmpWidth,
				(float) height / (float) bmpHeight);

		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(tempBitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
	}

	/**
	 * 指定サイズに合わせて縮小されたBitmapを取得し、高さのあふれた部分は上下をトリミングして取得する
	 * 
	 * @param resources
	 * @param id
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap elasticAndTrimForResource(Resources resources, int id,
			int width, int height) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, options);
		boolean isTargetPortrait = width <= height;
		boolean isImagePortrait = options.outWidth <= options.outHeight;

		int desireWidth;
		int desireHeight;

		if (isTargetPortrait == isImagePortrait) {
			desireWidth = width;
			desireHeight = (int) (options.outHeight * ((float) desireWidth / (float) options.outWidth));
		} else {
			desireHeight = height;
			desireWidth = (int) (options.outWidth * ((float) desireHeight / (float) options.outHeight));
		}

		// 要求サイズとの比率によりサンプリングサイズを増減する
		options.inJustDecodeBounds = false;
		options.inSampleSize = isTargetPortrait == isImagePortrait ? options.outWidth
				/ desireWidth
				: options.outHeight / desireHeight;

		Bitmap tempBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
				resources, id, options), desireWidth, desireHeight, true);

		int bmpWidth = tempBitmap.getWidth();
		int bmpHeight = tempBitmap.getHeight();

		float scale;
		if (isTargetPortrait == isImagePortrait) {
			scale = (float) desireWidth / (float) bmpWidth;
		} else {
			scale = desireHeight / (float) bmpHeight;
		}

		// y is how far the fitted height overflows the target. Image 600x900 into 300x400 fits
		// width 300 and height 450, so y = 50. Images shorter than the target give 0, so nothing
		// is cropped.
		int y = bmpHeight - height;
		if (y < 0) {
			y = 0;
		}

		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// Cropping starts y/2 from the top and keeps bmpHeight - y rows, trimming 25 rows from top
		// and bottom in the example to leave exactly 400.
		Bitmap newBitmap = Bitmap.createBitmap(tempBitmap, 0, y / 2, bmpWidth,
				bmpHeight - y, matrix, true);
		recycleBitmap(tempBitmap);
		return newBitmap;
	}

	/**
	 * 指定サイズ以上のキャンバスの中央に配置し、余白を指定色で塗る（元のBitmapは解放される）
	 */
	public static Bitmap ressizeGCD(Bitmap bitmap, int width, int height, int color) {
		// The canvas is never smaller than the bitmap, so nothing is clipped. A 300x450 bitmap at
		// 400x400 gives a 400x450 canvas with left 50 and top 0.
		int tempWidth = width > bitmap.getWidth() ? width : bitmap.getWidth();
		int tempHeight = height > bitmap.getHeight() ? height : bitmap
				.getHeight();
		
		// Integer halving puts any odd leftover pixel on the right or bottom edge.
		int left = (tempWidth - bitmap.getWidth()) / 2;
		int top = (tempHeight - bitmap.getHeight()) / 2;

		Bitmap newBitmap = Bitmap.createBitmap(tempWidth, tempHeight, Bitmap.Config.ARGB_8888);
		Canvas tmpCanvas = new Canvas(newBitmap);
		tmpCanvas.drawColor(color);
		tmpCanvas.drawBitmap(bitmap, left, top, null);
		recycleBitmap(bitmap);

		return newBitmap;
	}
	
	/**
	 * 指定サイズのキャンバスの中央に配置し、余白を指定色で塗る（元のBitmapは解放される）
	 */
	public static Bitmap ressize(Bitmap bitmap, int width, int height, int color) {
		// Offsets go negative when the bitmap exceeds the canvas, so it is clipped evenly. 500
		// wide into 300 gives left -100, dropping 100 columns on each side.
		int left = (width - bitmap.getWidth()) / 2;
		int top = (height - bitmap.getHeight()) / 2;

		Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas tmpCanvas = new Canvas(newBitmap);
		tmpCanvas.drawColor(color);
		tmpCanvas.drawBitmap(bitmap, left, top, null);
		recycleBitmap(bitmap);

		return newBitmap;
	}

	/**
	 * 指定サイズに縮小し、不足サイズをごまかす
	 * 
	 * @param resources
	 * @param id
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap ressizeForResource(Resources resources, int id, int width,
			int height) {
		// The scaled image may overflow one side or leave gaps on the other. ressize pads the gaps
		// with white and crops the overflow to exactly width x height.
		Bitmap bitmap = scaleForResource(resources, id, width, height);
		return ressize(bitmap, width, height, Color.WHITE);
	}

	/**
	 * Null is tolerated so callers can pass the result of a failed decode.
	 */
	public static void recycleBitmap(Bitmap b) {
		if (b != null) {
			b.recycle();
		}
	}

	/**
	 * 保存成功時にはファイル名を返す、失敗時はnullを返す
	 * 
	 * @param ctx
	 * @param cr
	 * @param title
	 * @param path
	 * @param bitmap
	 * @param format
	 * @return
	 */
	public static String save(Context ctx, ContentResolver cr, String title, String path,
			Bitmap bitmap, ImageFormat format) {
		// The name is taken from the current time. Calls within the same second produce the same
		// name and write to the same file.
		String fileName = createName(format);
		boolean ret = save(ctx, cr, title, path, fileName, bitmap, format);
		if (!ret) {
			fileName = null;
		}
		return fileName;
	}

	/**
	 * 保存成功時にはtrueを返す、失敗時はfalseを返す
	 * 
	 * @param ctx
	 * @param cr
	 * @param title
	 * @param path
	 * @param fileName
	 * @param bitmap
	 * @param format
	 * @return
	 */
	public static boolean save(Context ctx, ContentResolver cr, String title, String path,
			String fileName, Bitmap bitmap, ImageFormat format) {
		// Any exception in the try, or a failure closing the stream, turns ret false and triggers
		// the Toast.
		boolean ret = true;
		OutputStream outputStream = null;
		try {
			File saveFileDir = new File(path);
			// サブディレクトリの作成
			if (!saveFileDir.exists()) {
				// The mkdirs result is not checked; a directory that cannot be created surfaces as
				// an exception when the stream opens.
				saveFileDir.mkdirs();
			}
			File saveFile = new File(path, fileName);
			// 書き込み処理準備
			outputStream = new FileOutputStream(saveFile);
			// A null bitmap still leaves an empty file that is registered in the media store.
			// Quality 100 applies to JPEG only, since PNG is lossless.
			if (bitmap != null) {
				bitmap.compress(
						format == ImageFormat.PNG ? CompressFormat.PNG : CompressFormat.JPEG,
						100, outputStream);
			}

			// The initial capacity of 7 is only a sizing hint for the column map.
			ContentValues values = new ContentValues(7);
			values.put(Images.Media.TITLE, title);
			values.put(Images.Media.DISPLAY_NAME, fileName);
			values.put(Images.Media.DATE_TAKEN, System.currentTimeMillis());
			values.put(Images.Media.MIME_TYPE, format.getMimeType());
			values.put(Images.Media.ORIENTATION, 0);
			// From Android 10 on the media store rejects a file path (_data) on insert.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				values.put(Images.ImageColumns.DATA, saveFile.getPath());
			}
			// The size recorded is the file length while the stream is still open.
			values.put(Images.Media.SIZE, saveFile.length());
			cr.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
			ret = false;
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (Exception e) {
				ret = false;
			}

			// The Toast is shown from finally, so it covers both write and close failures.
			if (!ret) {
				Toast.makeText(ctx, R.string.bitmap_save_failure, Toast.LENGTH_LONG).show();
			}
		}

		return ret;
	}

	/**
	 * 指定フォーマットのファイル名を得る
	 * 
	 * @param format
	 * @return
	 */
	public static String createName(ImageFormat format) {
		// The format's extension comes after the timestamp, via FILE_SUFFIX_FMT.
		return String.format(FILE_SUFFIX_FMT, createName(), format.getExtension());
	}

	/**
	 * ファイル用時間取得
	 * 
	 * @return
	 */
	private static String createName() {
		// Formats the current time with FILE_NAME_FMT through Android's DateFormat, returned as a
		// String.
		return android.text.format.DateFormat.format(FILE_NAME_FMT,
				System.currentTimeMillis()).toString();
	}
}
