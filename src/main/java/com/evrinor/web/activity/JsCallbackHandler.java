/*
 * Handles a finished photo upload by recording each selected photo's uploaded URL, then inserting
 * the photos into the editor as img tags that point at their local paths. The imageGetter gets
 * both the source bitmaps and the URL map to draw those tags. EditCallbackClickListener later
 * swaps the paths for the URLs.
 */
package com.evrinor.web.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import cn.com.i77.mobileclient.task.ImageUploadCallback;

class JsCallbackHandler implements ImageUploadCallback{
    final EditHtmlActivity activity;

    JsCallbackHandler(EditHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {

    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onSuccess(String jsCallback, int pos, ArrayList<String> urls, HashMap<String,Bitmap> srcBitmapMap) {
        Log.i(EditHtmlActivity.TAG,"call js!!!");
        if (activity.selectedPhotos != null&&urls!=null) {
            for (int i = 0; i < activity.selectedPhotos.size(); i++) {
                if(activity.uploadedUrls.containsKey(activity.selectedPhotos.get(i))){
                    activity.uploadedUrls.remove(activity.selectedPhotos.get(i));
                }
                // urls must hold an entry for every selected photo, matched by index; an existing
                // mapping for a path is replaced.
                activity.uploadedUrls.put(activity.selectedPhotos.get(i),urls.get(i));
                Log.i(EditHtmlActivity.TAG,"CALLBACKURLS("+i+"):"+urls.get(i));
            }
            String imgCode ="";
            for (int i = 0; i < activity.selectedPhotos.size(); i++) {
                // Example: photos p1 and p2 give <br><img src="p1"/><br><br><img src="p2"/><br>.
                imgCode +="<br>"+"<img src=\""+activity.selectedPhotos.get(i)+"\"/>"+"<br>";
            }

            activity.imageGetter.setData(srcBitmapMap,activity.uploadedUrls);


            SpannableString spanString = new SpannableString(Html.fromHtml(imgCode,
                    activity.imageGetter, null));


            activity.insertHtml(spanString);
        }
    }
}
