/*
 * Completes the fallback path of setActionButton once the image loader has fetched a remote menu
 * icon. The bitmap is rescaled to the size of the bundled add-option icon and set as the menu
 * button's background. A tap then runs the stored script, and a failed load hides the button.
 */
package com.evrinor.web.widget;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.web.menu.OptionMenuFactory;

class MenuIconLoadListener extends SimpleImageLoadingListener {
    final JsBridgeHandler owner;
    /**
     * The javascript: URL that the menu button loads when tapped.
     */
    private final String script;

    MenuIconLoadListener(JsBridgeHandler owner, String script) {
        this.owner = owner;
        this.script = script;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bundled icon is used only as a size template for the downloaded bitmap.
        int drawable = OptionMenuFactory.getMenuIcon("optionAdd.png");
        Drawable actionBarRight = owner.owner.getResources().getDrawable(drawable);
        // Each axis is scaled separately onto the template, e.g. a 96 px wide image and a 48 px
        // template give 0.5. The aspect ratio is therefore not kept.
        float scaleWidth = (float) actionBarRight.getIntrinsicWidth()
                / loadedImage.getWidth();
        float scaleHeight = (float) actionBarRight.getIntrinsicHeight()
                / loadedImage.getHeight();
        Bitmap actionBarIconBig = BitmapUtils
                .scaleBitmap(loadedImage, scaleWidth, scaleHeight,
                        false);
        // Creating the drawable with the context's resources gives it the display density.
        Drawable actionBarRightResize = new BitmapDrawable(owner.owner.context.getResources(), actionBarIconBig);
        owner.owner.topButtonLayout.setMenuBtnVisible(true);
        owner.owner.topButtonLayout.setMenuButtonBackGround(actionBarRightResize);
        owner.owner.topButtonLayout.setMenuClickListener(new UrlLoadClickListener(owner.owner, script));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        owner.owner.topButtonLayout.setMenuBtnVisible(false);
    }
}
