/*
 * Closes the photo viewer activity whenever the displayed photo is tapped, wherever on the photo
 * the tap lands.
 */
package com.evrinor.web.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final PhotoViewPagerActivity activity;

    PhotoTapListener(PhotoViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
