package com.evrinor.web.activity;

import android.support.v4.view.bn;

import java.util.ArrayList;

class PageChangeListener implements bn {
	private final ArrayList photos;
	final PhotoViewPagerActivity activity;

	PageChangeListener(PhotoViewPagerActivity pagerActivity,
			ArrayList photoList) {
		activity = pagerActivity;
		photos = photoList;
	}

	@Override
	public void b(int i) {
	}

	@Override
	public void a(int i, float f, int j) {
	}

	/**
	 * currentPosition still holds the page being left, so the old page is reset before
	 * currentPosition is overwritten with i.
	 */
	@Override
	public void a(int i) {
		activity.updateIndex(i, photos.size());
		a.a.a.a.d photoview = activity.getPhotoView(activity.currentPosition);
		if (photoview != null) {
			photoview.a(photoview.getMinimumScale(), true);
		}
		activity.currentPosition = i;
	}
}
