/*
 * Displays an icon downloaded by the image loader in the menu cell's iconView. The bitmap is
 * rescaled to the intrinsic size of the menu_iconbgimg background before it is shown. It writes to
 * layout.iconView, not to the view argument. A failed load leaves the icon as it was.
 */
package com.evrinor.web.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.web.R;

class IconLoadListener extends SimpleImageLoadingListener {
	final MenuGridLayout layout;

	IconLoadListener(MenuGridLayout _layout) {
		layout = _layout;
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		
		Log.i("MenuGridLayout","MenuGridLayout uri:"+uri);
		
		Drawable iconBackground =layout.getResources().getDrawable(R.drawable.menu_iconbgimg);
		
		// Each axis has its own ratio, so the aspect ratio can change: a 96x96 background and a
		// 48x64 bitmap give factors 2.0 and 1.5.
		Bitmap scaledIcon=BitmapUtils.scaleBitmap(bitmap,
				((float)iconBackground.getIntrinsicWidth())/bitmap.getWidth(), 
				((float)iconBackground.getIntrinsicHeight())/bitmap.getHeight(), 
				false);
		
	    layout.iconView.setImageBitmap(scaledIcon);

	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason failReason) {

	}
}
