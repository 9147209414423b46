package com.evrinor.web.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.com.i77.mobileclient.adapter.CachedPagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrinor.web.model.PhotoItem;

import uk.co.senab.photoview.PhotoView;

class PhotoPagerAdapter extends CachedPagerAdapter<PhotoItem> {

    final PhotoViewPagerActivity activity;

    PhotoPagerAdapter(PhotoViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // here to create the views.
    @Override
    public View createView(ViewGroup container, int position) {
        final PhotoView imageView = new PhotoView(
                container.getContext());
        imageView.setOnPhotoTapListener(activity.photoViewListener);
        Log.i("PhotoViewPagerActivity:", "url:"
                + items.get(position).getUrl());
        // if the bitmap exists in the cache, display it.
        String url = items.get(position).getUrl();
        Bitmap b = activity.imageCache.getBitmap(
                activity.extractPath(url));
        if (b != null) {
            imageView.setImageBitmap(b);
            container.addView(imageView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true).build();
            imageLoader.displayImage(items.get(position).getUrl(),
                    imageView, options,
                    activity.imageLoadingListener);
            container.addView(imageView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setZoomable(false);
        }

        return imageView;
    }
}
