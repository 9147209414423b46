/*
 * Ties image loading in the photo viewer to its loading indicator. Start shows it; success hides
 * it and enables zoom; failure hides it, shows an error toast and closes the viewer.
 */
package com.evrinor.web.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evrinor.dh.until.MessageHelper;

import uk.co.senab.photoview.PhotoView;

class ImageLoadListener implements ImageLoadingListener {
    final PhotoViewPagerActivity activity;

    ImageLoadListener(PhotoViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Zoom is enabled only after the load completes, and the indicator is hidden here only for
        // PhotoView targets.
        if (view instanceof PhotoView) {
            PhotoView imageView = (PhotoView) view;
            imageView.setZoomable(true);
            activity.hideLoading();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.hideLoading();
        // The toast is posted with the application context, so it stays on screen after finish()
        // closes the activity.
        MessageHelper.showToast(activity.getApplicationContext(),"图片加载异常");
        activity.finish();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.showLoading();
    }
}
