/*
 * Receives the outcome of UploadTask: accepted server results with decoded bitmaps keyed by path,
 * or an error.
 */
package cn.com.i77.mobileclient.upload;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public interface UploadCallback {

    void onSuccess(String key, int requestType, ArrayList<String> urls, HashMap<String, Bitmap> map);

    void onError();

}
