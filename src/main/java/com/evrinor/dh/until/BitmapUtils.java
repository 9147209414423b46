package com.evrinor.dh.until;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	/**
	 * filter: smooth (bilinear) scaling. The source is left as it is.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float sx, float sy, boolean filter) {
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, filter);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, float sx, float sy) {
		return scaleBitmap(bitmap, sx, sy, true);
	}

	/**
	 * Smooth scaling; recycle: free the source afterwards.
	 */
	public static Bitmap scale(Bitmap bitmap, float sx, float sy, boolean recycle) {
		Bitmap scaled = scaleBitmap(bitmap, sx, sy, true);
		if (recycle && scaled != bitmap)
			bitmap.recycle();
		return scaled;
	}

	/**
	 * PNG bytes, or JPEG at quality 90.
	 */
	public static byte[] compressBitmap(Bitmap bitmap, boolean isPng) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/**
	 * JPEG bytes as Base64 on one line.
	 */
	public static String toBase64(Bitmap bitmap) {
		return Base64.encodeToString(compressBitmap(bitmap, false), Base64.NO_WRAP);
	}

	/**
	 * Decodes with the largest power-of-two sample size that keeps the image at least
	 * reqWidth x reqHeight; rgb565: 2 bytes a pixel instead of 4. Null when the file can't be
	 * decoded.
	 */
	public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight, boolean rgb565) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		if (rgb565)
			options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight, boolean rgb565) {
		return decodeSampledFile(path, reqWidth, reqHeight, rgb565);
	}

	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight, boolean rgb565) {
		return decodeSampledFile(path, reqWidth, reqHeight, rgb565);
	}

	/**
	 * Writes the bitmap as PNG to dir/fileName, creating dir if needed. Errors are printed.
	 */
	public static void saveBitmap(Bitmap bitmap, String dir, String fileName) {
		new File(dir).mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, fileName));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
