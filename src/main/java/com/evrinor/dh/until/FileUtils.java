package com.evrinor.dh.until;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
	public static void createDirectory(String path) {
		new File(path).mkdirs();
	}

	public static void makeDirs(String path) {
		new File(path).mkdirs();
	}

	/**
	 * Null when no external storage is mounted.
	 */
	public static String getSdcardPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return Environment.getExternalStorageDirectory().getPath();
		return null;
	}

	/**
	 * Asks the media scanner to add the file, so a saved picture shows up in the gallery.
	 */
	public static void scanFile(Context context, String path) {
		MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
	}

	/**
	 * Total size of the files below folder, in whole megabytes (rounded down).
	 */
	public static long getFolderSize(File folder) {
		return sizeOf(folder) / (1024 * 1024);
	}

	private static long sizeOf(File file) {
		if (!file.isDirectory())
			return file.length();
		long size = 0;
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				size += sizeOf(child);
		return size;
	}

	/**
	 * recursive: also empties sub-folders; keepRoot: keep path itself (only its content goes).
	 */
	public static void removeFile(String path, boolean recursive, boolean keepRoot) throws IOException {
		delete(new File(path), recursive, keepRoot);
	}

	/**
	 * recursive: also empties sub-folders; keepRoot: keep path itself (only its content goes).
	 */
	public static void clearFolder(String path, boolean recursive, boolean keepRoot) throws IOException {
		delete(new File(path), recursive, keepRoot);
	}

	/**
	 * Deletes the files in dir (recursive: also those in sub-folders); the folders stay unless
	 * includeDirs. Failures are skipped.
	 */
	public static void deleteFiles(String dir, boolean recursive, boolean includeDirs) {
		File[] children = new File(dir).listFiles();
		if (children != null)
			for (File child : children) {
				if (!child.isDirectory())
					child.delete();
				else if (recursive)
					deleteFiles(child.getPath(), true, includeDirs);
			}
		if (includeDirs)
			new File(dir).delete();
	}

	private static void delete(File file, boolean recursive, boolean keepRoot) throws IOException {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				if (!child.isDirectory())
					delete(child, false, false);
				else if (recursive)
					delete(child, true, false);
		if (!keepRoot && !file.delete() && file.exists())
			throw new IOException("cannot delete " + file);
	}
}
