package com.melrerex.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import cn.albevex.home.HomeApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: sampled decoding, scaling, rounded corners, borders, and saving to files, the
 * pictures folder or a share.
 */
public class BitmapUtils {

	/**
	 * Decodes with the largest power-of-two sample size that keeps both sides at least the
	 * requested size, so a 2000x1500 photo asked for 360x640 is read at 1000x750.
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Same sampling, bounded by the width only.
	 */
	public static Bitmap decodeSampledBitmap(Context context, String path, int reqWidth) {
		return decodeSampledBitmap(path, reqWidth, 0);
	}

	public static Bitmap scale(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Stretches the whole bitmap to width x height and rounds its corners.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius, int width, int height) {
		return round(bitmap, null, radius, width, height);
	}

	/**
	 * Like getRoundedCornerBitmap, but keeps the source's proportions: only the middle part with
	 * the target's aspect ratio is used.
	 */
	public static Bitmap cropBitmap(Bitmap bitmap, int radius, int width, int height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Rect src;
		if (w * height > h * width) {
			int cropWidth = h * width / height;
			src = new Rect((w - cropWidth) / 2, 0, (w + cropWidth) / 2, h);
		} else {
			int cropHeight = w * height / width;
			src = new Rect(0, (h - cropHeight) / 2, w, (h + cropHeight) / 2);
		}
		return round(bitmap, src, radius, width, height);
	}

	private static Bitmap round(Bitmap bitmap, Rect src, float radius, int width, int height) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		RectF rect = new RectF(0, 0, width, height);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// Only the pixels inside the rounded rectangle keep the picture.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, rect, paint);
		return output;
	}

	/**
	 * Adds a light grey frame of the given width around the bitmap's shape, so rounded corners
	 * stay rounded; the result is 2 * width larger each way.
	 */
	public static Bitmap addBorder(Bitmap bitmap, int width) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + 2 * width,
				bitmap.getHeight() + 2 * width, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColor(0xFFDDDDDD);
		canvas.drawBitmap(bitmap.extractAlpha(), null,
				new Rect(0, 0, output.getWidth(), output.getHeight()), paint);
		canvas.drawBitmap(bitmap, width, width, null);
		return output;
	}

	public static Drawable toDrawable(Bitmap bitmap) {
		return new BitmapDrawable(HomeApp.getInstance().getResources(), bitmap);
	}

	/**
	 * Writes the bitmap to path, replacing the file: JPEG when the name ends in .jpg or .jpeg,
	 * else PNG. Returns false when writing fails.
	 */
	public static boolean writeBitmap(String path, Bitmap bitmap) {
		String name = path.toLowerCase();
		Bitmap.CompressFormat format = name.endsWith(".jpg") || name.endsWith(".jpeg")
				? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
		try (FileOutputStream out = new FileOutputStream(path)) {
			return bitmap.compress(format, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Shrinks the bitmap so its longer side is at most size pixels, then writes it as PNG to
	 * dir + name + ".png" and returns that path. dir and name are joined as given.
	 */
	public static String saveBitmap(Bitmap bitmap, String dir, String name, int size) {
		int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longest > size) {
			bitmap = scale(bitmap, bitmap.getWidth() * size / longest, bitmap.getHeight() * size / longest);
		}
		String path = dir + name + ".png";
		writeBitmap(path, bitmap);
		return path;
	}

	/**
	 * Saves a picture for the user into the shared pictures folder under the last segment of
	 * fileName (a URL is fine), has the gallery scan it and toasts where it went. A null bitmap
	 * only toasts the failure.
	 */
	public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File file = new File(dir, PathUtils.getFileName(fileName));
		if (bitmap != null && writeBitmap(file.getAbsolutePath(), bitmap)) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			Toast.makeText(context, "图片已保存到" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Writes the bitmap to the picture directory and offers it, with the url as text, to the
	 * apps that can send an image.
	 */
	public static void shareImage(Context context, Bitmap bitmap, String url) {
		File file = new File(HomeApp.getInstance().getPicDir() + "share_image.png");
		writeBitmap(file.getAbsolutePath(), bitmap);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.putExtra(Intent.EXTRA_TEXT, url);
		context.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
