/*
 * Background task that downloads the share image and sends a WX webpage message through the owning
 * ShareHelper's IWXAPI. downloadImage stores the five string parameters in fields and decodes the
 * bitmap. onResult casts its argument to a Bitmap and passes it to shareWebpage, which reads those
 * fields, so the download step must run first. A null bitmap means nothing is sent.
 */
package com.evrinor.web.api.jsbridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.evrinor.dh.task.BaseApiTask;
import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.dh.until.MessageHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class WxShareTask extends BaseApiTask {

    String imageUrl;


    String shareTitle;

    String description;

    String webpageUrl;


    String sceneFlag;


    /**
     * The message and error resource ids go to BaseApiTask. owner supplies the IWXAPI, TAG,
     * activity and transaction id.
     */
    public WxShareTask(ShareHelper shareHelper, Activity activity, int messageResId, int errorResId) {
        super(activity, messageResId, errorResId);
        this.owner = shareHelper;
    }

    final ShareHelper owner;

    @Override
    public Object doInBackground(Object... params) {
        // params must be a String[] of icon URL, title, description, page URL and scene flag, as
        // ShareHelper passes them. Any other array type fails the cast.
        return downloadImage((String[]) params);
    }

    public void shareWebpage(Bitmap bitmap) {
        if (bitmap != null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareTitle;
            msg.description = description;

            // The bitmap is scaled evenly so its width becomes 150 px. For example, a 600x400
            // image gives scale 0.25 and a 150x100 thumbnail.
            int width = 150;
            try {
                Log.i(owner.TAG, bitmap.getWidth() + "" + bitmap.getHeight());

                float scales = (float) width / bitmap.getWidth();
                msg.setThumbImage(BitmapUtils
                        .scale(bitmap, scales, scales, true));

            } catch (Exception e) {
                // If scaling fails, the error text is shown but the message is still sent, without
                // a thumbnail.
                MessageHelper.show(owner.activity, e.getMessage());
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is "webpage" plus the current millisecond time, so back-to-back
            // shares get different ids unless they fall in the same millisecond.
            req.transaction = owner.appendTimestamp("webpage");
            req.message = msg;
            // Any flag other than "1" selects scene 0. ShareHelper passes "1" for friends and "0"
            // for the timeline.
            if (sceneFlag.equals("1"))
                req.scene = 1;
            else
                req.scene = 0;
            owner.wxApi.sendReq(req);

        }
    }


    @Override
    public void onResult(Object result) {
        shareWebpage((Bitmap) result);
    }

    public Bitmap downloadImage(String... params) {
        imageUrl = params[0];
        shareTitle = params[1];
        description = params[2];
        webpageUrl = params[3];
        sceneFlag = params[4];
        try {
            URL url = new URL(imageUrl);
            InputStream is = url.openStream();
            // The stream is closed in finally even if decoding throws. decodeStream returns null
            // for data it cannot decode, which then skips the share.
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (MalformedURLException e) {
            // Malformed URLs and I/O errors are only printed, and the method returns null, so no
            // share is sent.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
