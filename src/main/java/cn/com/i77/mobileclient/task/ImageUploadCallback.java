/*
 * Receives the outcome of ImageUploadBase: the accepted server results together with the decoded
 * bitmaps, or a failure.
 */
package cn.com.i77.mobileclient.task;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public interface ImageUploadCallback {

    void onSuccess(String key, int requestType, ArrayList<String> urls, HashMap<String, Bitmap> map);

    void onFailure();

}
