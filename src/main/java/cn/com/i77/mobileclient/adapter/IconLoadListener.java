package cn.com.i77.mobileclient.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.RadioButton;

import cn.com.i77.mobileclient.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evrinor.dh.until.BitmapUtils;

class IconLoadListener extends SimpleImageLoadingListener {

    private final RadioButton button;
    final MineMenuGridAdapter adapter;

    IconLoadListener(MineMenuGridAdapter mineMenuGridAdapter, RadioButton rb) {
        adapter = mineMenuGridAdapter;
        button = rb;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        Drawable defaultimg = adapter.activity.getResources().getDrawable(R.drawable.ic_launcher);
        Bitmap scaled = BitmapUtils.scaleBitmap(loadedImage,(float) defaultimg.getIntrinsicWidth() / loadedImage.getWidth(), (float) defaultimg.getIntrinsicHeight() / loadedImage.getHeight(),false);
        BitmapDrawable img = new BitmapDrawable(adapter.activity.getResources(),scaled);
        img.setBounds(button.getCompoundDrawables()[1].getBounds());
        button.setCompoundDrawables(null, img, null, null);

    }

    @Override
    public void onLoadingFailed(String imageUri,
                                View view, FailReason failReason) {
    }

}
