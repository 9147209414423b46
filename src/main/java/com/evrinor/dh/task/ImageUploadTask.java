/*
 * Uploads one cached bitmap for an owner and reports success through onUploadSuccess.
 * doInBackground casts its arguments to String[] and passes them to uploadImage. onResult unboxes
 * the result to a Boolean and hands it to onUploadResult, which fires the callback only for a
 * non-null value.
 */
package com.evrinor.dh.task;

import android.app.Activity;
import android.graphics.Bitmap;

import com.evrinor.dh.until.BitmapDiskCache;
import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.dh.until.ImageUploader;
import com.evrinor.web.activity.WebApplication;

public abstract class ImageUploadTask extends BaseApiTask {

	private String sessionKey;
	private String ownerId; 
	public abstract void onUploadSuccess();
	
	public ImageUploadTask(Activity activity, String title, String message,
			int layoutId) {
		super(activity, title, message, layoutId);
	}

	/**
	 * params holds the owner ID, the session key and the bitmap key, in that order. An empty key
	 * returns null without uploading. If no bitmap is found under the key, the uploader is still
	 * called, with null data. The method returns TRUE only when ImageUploader.upload reports
	 * success and null otherwise, so the base task treats every failure as an error.
	 */
	public Boolean uploadImage(String... params){
		this.ownerId = params[0];
		this.sessionKey = params[1];
		
		try {
			if(!params[2].equals("")){
				BitmapDiskCache bmpDiskCache = new BitmapDiskCache(
						this.activity, // 当前Activity 
						Integer.MAX_VALUE, 
						Integer.MAX_VALUE);
				bmpDiskCache.setCacheDir(WebApplication.getInstance().
						getMenuDrawableDir()); 
				Bitmap bitmap = bmpDiskCache.getBitmap(params[2]);
				
				byte[] imageData = null;
				if(bitmap != null)
					imageData = BitmapUtils.compressBitmap(bitmap, false);

				return ImageUploader.upload(this.activity, null, 
						this.ownerId, this.ownerId, this.sessionKey, imageData) ? Boolean.TRUE : null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object doInBackground(Object... params) {
		return uploadImage((String[])params);
	}
	
	public void onUploadResult(Boolean result){
		if(result != null)
			this.onUploadSuccess();
	}

	@Override
	public void onResult(Object result) {
		onUploadResult((Boolean)result);
	}
	
	

}
