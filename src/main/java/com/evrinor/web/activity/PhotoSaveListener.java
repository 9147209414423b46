/*
 * Saves the photo now shown in the pager as a PNG in the app's camera folder and reports success
 * with a toast. It reads the activity's currentPosition both to find the visible PhotoView and to
 * find the matching photo, whose URL is only logged. If no view exists for that position, the
 * click does nothing.
 */
package com.evrinor.web.activity;

import android.util.Log;
import android.view.View;

import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.dh.until.FileUtils;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.dh.until.MiscUtils;
import com.evrinor.web.model.PhotoItem;

import java.util.ArrayList;
import java.util.Date;

class PhotoSaveListener implements View.OnClickListener {
	private final ArrayList<PhotoItem> photos;
	final PhotoViewPagerActivity activity;

	PhotoSaveListener(PhotoViewPagerActivity pagerActivity,
			ArrayList<PhotoItem> photoList) {
		activity = pagerActivity;
		photos = photoList;
	}

	public void onClick(View view) {
		uk.co.senab.photoview.PhotoView photoview = activity.getPhotoView(activity.currentPosition);
		if (photoview != null) {
			Log.i("PhotoViewPagerActivity", (new StringBuilder(
					"photoview.getDrawingCache:")).append(
					photoview.getDrawingCache()).append("|PATH:").append(
					WebApplication.getInstance().getCameraDir()).append(
					"|filename:").append(
					activity.extractPath(photos
							.get(activity.currentPosition).getUrl()))
					.toString());
			// The name comes from the clock, not the photo URL: a 14-digit timestamp plus ".png",
			// so two saves in the same second produce the same name.
			String filename = (new StringBuilder(String
					.valueOf(MiscUtils.formatDate(new Date(),
							"yyyyMMddHHmmss")))).append(".png").toString();
			// Saves what the view currently draws, including any zoom or pan, rather than the
			// source image.
			BitmapUtils.saveBitmap(photoview.getDrawingCache(),
					WebApplication.getInstance().getCameraDir(), filename);
			// Builds the full path as camera folder, then "/", then filename, so the media scanner
			// can index the new file.
			FileUtils.scanFile(
					activity,
					(new StringBuilder(String.valueOf(WebApplication
							.getInstance().getCameraDir()))).append("/")
							.append(filename).toString());
			MessageHelper.showToast(activity, 0x7f08003d);
		}
	}
}
