/*
 * Keeps the pager activity's index display and zoom in step with the selected page, using the
 * shared photo list only for its size.
 */
package com.evrinor.web.activity;

import android.support.v4.view.ViewPager;

import com.evrinor.web.model.PhotoItem;

import uk.co.senab.photoview.PhotoView;

import java.util.ArrayList;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final ArrayList<PhotoItem> photos;
	final PhotoViewPagerActivity activity;

	PageChangeListener(PhotoViewPagerActivity pagerActivity,
			ArrayList<PhotoItem> photoList) {
		activity = pagerActivity;
		photos = photoList;
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int i) {
		// The activity's currentPosition still holds the page being left, so that page's zoom is
		// reset before the new index is stored below.
		activity.updateIndex(i, photos.size());
		PhotoView photoview = activity.getPhotoView(activity.currentPosition);
		if (photoview != null) {
			photoview.setScale(photoview.getMinimumScale(), true);
		}
		activity.currentPosition = i;
	}
}
