/*
 * Keeps image files in one directory, each named by the MD5 hex of a key, and decodes them to
 * Bitmaps on demand. getBitmap tries loadFromDisk first; on a miss, fetchBitmap downloads into
 * that file and then decodes it. Every public method passes its key through hashKey, so the same
 * key always maps to the same file under cacheDir. cacheDir starts as the app's internal files
 * directory and can be moved with setCacheDir.
 */
package com.evrinor.dh.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapDiskCache {
	private final static String TAG = BitmapDiskCache.class.getSimpleName();
	private String cacheDir = null;
	private Context context = null;
	private int reqWidth;
	private int reqHeight;

	public BitmapDiskCache(Context context, int reqWidth, int reqHeight) {
		this.reqWidth = reqWidth;
		this.reqHeight = reqHeight;
		this.context = context;
		// getFilesDir is the app's private internal storage, so the default location needs no
		// storage permission.
		cacheDir = this.context.getFilesDir().getAbsolutePath();
	}

	public static Bitmap loadScaledBitmap(String filename, int reqWidth,
			int reqHeight) {
		return BitmapUtils.decodeSampledBitmap(filename, 1440, 1920, false);
	}

	/**
	 * Writes each byte as two lowercase hex digits, high nibble first, so {0x0A, 0xFF} gives
	 * "0aff" and a 16-byte MD5 digest becomes 32 characters.
	 */
	private static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			// The byte is widened to int with its sign before the shift, and & 0x0F drops those
			// extra bits, so -1 still gives 15, written as 'f'.
			int halfByte = (data[i] >>> 4) & 0x0F;
			int twoHalfBytes = 0;
			// The do-while runs exactly twice: first with the high nibble, then with the low
			// nibble that is set at the end of the first pass.
			do {
				if ((0 <= halfByte) && (halfByte <= 9))
					sb.append((char) ('0' + halfByte));
				else
					sb.append((char) ('a' + (halfByte - 10)));
				halfByte = data[i] & 0x0F;
			} while (twoHalfBytes++ < 1);
		}
		return sb.toString();
	}

	/**
	 * Copies the URL's body into the file one byte at a time through 8 KB buffers. Returns true
	 * only after the whole body was read and flushed, and false on any exception, which is logged.
	 */
	private boolean downloadToFile(String urlString, File filename) {
		HttpURLConnection urlConnection = null;
		BufferedOutputStream out = null;
		InputStream in = null;
		OutputStream os = null;

		try {
			Log.i(TAG, "downloadUrlToStream url:" + urlString + "|filename:"
					+ filename.getAbsolutePath());
			final URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			in = new BufferedInputStream(urlConnection.getInputStream(),
					8192);
			os = new FileOutputStream(filename);
			out = new BufferedOutputStream(os, 8192);

			int b;
			while ((b = in.read()) != -1) {
				out.write(b);
			}
			// a write the disk refused shows here, not in the close below
			out.flush();
			Log.i(TAG, "downloadUrlToStream TRUE");
			return true;
		} catch (final Exception e) {
			Log.e(TAG, "Error in downloadBitmap - " + e);
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			// Closing happens whether or not the copy succeeded, and errors while closing are
			// ignored.
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (final IOException e) {
			}
		}
		// a partly written file would count as cached
		if (os != null) {
			filename.delete();
		}
		return false;
	}

	/**
	 * Returns the lowercase hex MD5 of the text's bytes in the platform default charset; if MD5 is
	 * unavailable it falls back to String.hashCode in decimal, which can be negative, e.g. "-42".
	 */
	public static String hashKey(String uri) {
		String cacheKey;
		try {
			final MessageDigest mDigest;

			mDigest = MessageDigest.getInstance("MD5");

			mDigest.update(uri.getBytes());
			cacheKey = toHex(mDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			cacheKey = String.valueOf(uri.hashCode());
		}
		Log.i(TAG, "cacheKey:" + uri);
		return cacheKey;
	}

	/**
	 * Downloads even when the file already exists and overwrites it, then decodes through
	 * loadFromDisk(key); null when the download fails or loadFromDisk returns null.
	 */
	public Bitmap fetchBitmap(String key, String uri) {
		String cacheKey = hashKey(key);
		Log.i(TAG,"KEY:"+cacheKey);
		File cacheFilePath = new File(cacheDir, cacheKey);
		boolean result = downloadToFile(uri, cacheFilePath);
		if (result) {
			return loadFromDisk(key);
		} else {
			return null;
		}
	}

	/**
	 * Only later calls use the new directory; files already stored under the old path stay where
	 * they are.
	 */
	public void setCacheDir(String path) {
		this.cacheDir = path;
		FileUtils.makeDirs(this.cacheDir);
		Log.i(TAG, "PATH:" + this.cacheDir);
	}

	public Bitmap getBitmap(String key) {
		Bitmap bmp = null;
		if (key == null) {
			return null;
		}
		bmp = loadFromDisk(key);
		if (bmp != null) {
			Log.i(TAG, "load from disk");
		} else {
			// On a miss the key itself is used as the download URL, so this fetches only when keys
			// are URLs.
			bmp = fetchBitmap(key, key);
		}
		return bmp;
	}

	/**
	 * Skips the download when the file exists and is writable; otherwise downloads into it and
	 * returns whether that succeeded.
	 */
	public Boolean ensureDownloaded(String key, String url) {
		key = hashKey(key);
		File cacheFilePath = new File(cacheDir, key);
		if (cacheFilePath.exists() && cacheFilePath.canWrite()) {
			Log.i(TAG, "FILE exists!");
			return true;
		}
		return downloadToFile(url, cacheFilePath);
	}

	/**
	 * Builds the path whether or not the file exists.
	 */
	public String getFilePath(String key) {
		key = hashKey(key);
		return cacheDir + File.separator + key;
	}

	public Boolean exists(String key) {
		String cacheKey = hashKey(key);
		File cacheFilePath = new File(cacheDir, cacheKey);
		Log.i(TAG, "data:" + key + "|isExists:" + cacheFilePath.exists()
				+ "|path:" + cacheDir);
		if (cacheFilePath.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * False when there was nothing to delete.
	 */
	public Boolean deleteFile(String key) {
		key = hashKey(key);
		File cacheFilePath = new File(cacheDir, key);
		return cacheFilePath.delete();
	}

	public Bitmap loadFromDisk(String key) {
		String cacheKey = hashKey(key);
		Log.i(TAG, "mpath:" + cacheDir);
		Bitmap bmp = null;
		// exists hashes the same key again, so both checks name the same file.
		if (!this.exists(key)) {
			Log.i(TAG, "!file.exists() notwrite");
		} else {
			bmp = loadScaledBitmap(cacheDir + File.separator + cacheKey, reqWidth,
					reqHeight);
		}
		return bmp;
	}

}
