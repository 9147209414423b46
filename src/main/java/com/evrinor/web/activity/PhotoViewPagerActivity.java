/*
 * Full-screen photo pager. It takes a PhotoItem list and a starting index from the intent, feeds
 * them to a PhotoPagerAdapter, and shows a 1-based "current/total" counter that PageChangeListener
 * keeps up to date. The save button is handled by PhotoSaveListener, which gets the same list.
 * Before the adapter is built, the Universal Image Loader singleton is initialised with a default
 * configuration if it has not been already. A BitmapDiskCache is pointed at the application's
 * image cache directory, and listener objects for image loading and photo taps are created with
 * this activity.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrinor.dh.until.BitmapDiskCache;
import com.evrinor.web.R;
import com.evrinor.web.model.PhotoItem;
import com.evrinor.web.widget.InflatedDialog;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewPagerActivity extends Activity {
    private ViewPager pager;
    int currentPosition = 0;
    private PhotoPagerAdapter adapter;
    BitmapDiskCache imageCache;
    private Button saveButton;
    /**
     * Passed to setOffscreenPageLimit. ViewPager treats values below 1 as 1, so one page on each
     * side stays loaded.
     */
    private int pageLimit = 0;
    private TextView indexText;

    protected InflatedDialog loadingDialog;
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener  imageLoadingListener = new ImageLoadListener(this);

    PhotoViewAttacher.OnPhotoTapListener photoViewListener = new PhotoTapListener(this);
    /**
     * Returns the adapter's cached view for that position only if it is a PhotoView. Otherwise,
     * including when nothing is cached, it returns null.
     */
    PhotoView getPhotoView(int position) {
        if (adapter.getCachedView(position) != null) {
            View v = adapter.getCachedView(position);
            if (v instanceof PhotoView) {
                return (PhotoView) v;
            }
        }
        return null;
    }
    String extractPath(String uri) {
        String path = uri.replace("http://", "");
        int index = path.indexOf("/");
        if (index != -1) {
            return path.subSequence(index + 1, path.length())
                    .toString();
        }
        return null;
    }
    /**
     * current is 0-based while the display is 1-based, so (0, 5) shows "1/5". Nothing happens if
     * the layout has no index view.
     */
    final void updateIndex(int current, int count) {
        if (this.indexText != null) {
            this.indexText.setText(String.format("%d/%d", current + 1, count));
        }
    }

    public static void start(Context context, ArrayList<PhotoItem> photos, int currentIndex){
        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("photos", photos);
        intent.putExtra("index", currentIndex);

        context.startActivity(intent);
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // Any exception while building or showing the dialog is swallowed, so the loading
        // indicator simply does not appear.
        try {
            // Created once on first use and reused by later calls.
            if (loadingDialog == null) {
                loadingDialog = new InflatedDialog(this, R.layout.loading_activity);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }
    /**
     * 隐藏loading
     */
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this before showLoading
        // is harmless.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        this.imageCache = new BitmapDiskCache(this, Integer.MAX_VALUE, Integer.MAX_VALUE);
        this.imageCache.setCacheDir(WebApplication.getInstance().getImageCacheDir());

        this.saveButton = (Button) findViewById(R.id.save_button);
        this.indexText = (TextView) findViewById(R.id.index_text);

        // start stores the list as a Serializable extra, so it comes back here as an ArrayList
        // through an unchecked cast.
        ArrayList<PhotoItem> photos = (ArrayList<PhotoItem>) this.getIntent().getExtras().get("photos");
        int index = this.getIntent().getExtras().getInt("index");

        // Sets the counter before the pager exists, so it is correct before any page change is
        // reported.
        updateIndex(index, photos.size());

        this.pager = (ViewPager) this.findViewById(R.id.pager);
        this.pager.setSaveEnabled(true);
        this.pager.setOffscreenPageLimit(pageLimit);
        // Gap between pages, in pixels.
        this.pager.setPageMargin(20);
        this.saveButton.setOnClickListener(new PhotoSaveListener(this, photos));

        //Init asyncloader
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            // Default configuration built from the application context, so it does not hold on to
            // this activity.
            com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
                    .build();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        } else {
            Log.i("PhotoViewPagerActivity", "ImageLoader.getInstance().isInited() true");
        }

        // Built after the loader is initialised, since the adapter is constructed with this
        // activity, whose listener fields take part in image loading.
        this.adapter = new PhotoPagerAdapter(this);
        this.adapter.setItems(photos);

        // 更新进度
        this.pager.setOnPageChangeListener(new PageChangeListener(this, photos));
        this.pager.setAdapter(this.adapter);
        // Jumps to the requested photo. The index is not range-checked here.
        this.pager.setCurrentItem(index);
    }
}
