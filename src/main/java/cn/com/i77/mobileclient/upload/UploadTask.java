/*
 * Uploads either a list of image files or one bitmap as Base64 text, one POST per image, while an
 * ImageProgressDialog shows progress for each file. onPreExecute shows the dialog, and
 * doInBackground decodes, encodes and posts each image. Progress from the multipart stream arrives
 * through UploadProgressBridge and publishProgress. onPostExecute calls finish, which reports to
 * the callback, dismisses the dialog and resets state. The URL's query string is a template whose
 * placeholders are filled for each image from the login cookie.
 */
package cn.com.i77.mobileclient.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.AsyncTask;
import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.dh.until.FileUtils;
import com.evrinor.dh.until.MessageHelper;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.widget.ImageProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UploadTask extends AsyncTask {
    private final String logTag = UploadTask.class.getSimpleName();

    ImageProgressDialog progressDialog;

    private String uploadUrl;

    /**
     * The template URL as given; kept apart from uploadUrl because buildParams re-parses it for
     * every image.
     */
    private String sourceUrl;

    private String name;

    private Context context;

    private ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    private ArrayList<String> filePaths = null;

    private Bitmap bitmap;

    private ArrayList<String> results = new ArrayList<String>();

    private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    private UploadCallback callback = null;

    private int maxWidth = 640;

    private int maxHeight = 480;

    private String errorMessage = "连接服务器失败，请重新检查网络再次上传.";

    /**
     * Only one of filePaths and bitmap is set; uploadInBackground prefers the file list when it is
     * non-empty.
     */
    public UploadTask(Context context, Bitmap bitmap, String url, String name) {
        init(context, null, bitmap, url, name);
    }

    public UploadTask(Context context, ArrayList<String> filePaths, String url, String name) {
        init(context, filePaths, null, url, name);
    }

    /**
     * Caches the bitmap under key and returns its Base64 text, or null when the bitmap is null.
     */
    private String encodeAndCache(String key, Bitmap bitmap) {
        String base64Str = null;
        if (bitmap != null) {
            bitmapCache.put(key, bitmap);
            base64Str = BitmapUtils.toBase64(bitmap);
            Log.i(logTag, "path base64Str:" + base64Str.length());
        }
        return base64Str;
    }

    private void init(Context context, ArrayList<String> filePaths, Bitmap bitmap, String url,
            String name) {
        this.context = context;
        this.bitmap = bitmap;
        this.filePaths = filePaths;
        this.sourceUrl = url;
        this.uploadUrl = url;
        this.name = name;
    }

    private void buildParams(String imgstr) {
        LoginCookie loginCookie = AppPreferences.getLoginCookie(context);
        // params is shared between calls, so it is cleared before each image's pairs are built.
        params.clear();
        Log.i(logTag, "COME READY UP!");
        int paramsmarkIndex = sourceUrl.indexOf("?");
        // Without a '?' after position 0, params stays empty and uploadUrl remains the full source
        // URL. For base?a={file}&b=x the pairs are a=<Base64> and b=x, and uploadUrl becomes base.
        if (paramsmarkIndex > 0) {
            String urlinit = sourceUrl.subSequence(0, paramsmarkIndex).toString();
            String urlparamsStr = sourceUrl.subSequence(paramsmarkIndex + 1, sourceUrl.length())
                    .toString();
            Log.i(logTag, "urlparams:" + urlparamsStr);
            String[] paramsArray = urlparamsStr.split("&");
            Log.i(logTag, "urlparams size:" + paramsArray.length);
            Log.i(logTag, "UP URL:" + urlinit);

            // Query parameters carry {shopId}, {PubSessionKey} and {file} placeholders
            for (String param : paramsArray) {
                String[] paramkv = param.split("=");
                // Pieces that do not split into exactly two parts, such as "a" or "a=b=c", are
                // skipped.
                if (paramkv.length == 2) {
                    paramkv[1] = paramkv[1]
                            .replaceFirst("\\{shopId\\}", String.valueOf(loginCookie.getShopID()))
                            .replaceFirst("\\{PubSessionKey\\}", loginCookie.getPubSessionKey())
                            .replaceFirst("\\{file\\}", imgstr);
                    Log.i(logTag, "NAME:" + paramkv[0]);
                    params.add(new BasicNameValuePair(paramkv[0], paramkv[1]));
                }
            }
            uploadUrl = urlinit;
        }
    }

    private void upload(String imgstr) {
        try {
            // an image that did not decode (null) throws here and counts as not accepted
            buildParams(imgstr);
            WebApi api = new ServerApiImpl((Activity) context);
            // The bridge receives this task, so byte counts from the post become dialog
            // percentages.
            BaseEntry<String> entry = api.postParamsWithCallback(uploadUrl, params,
                    new UploadProgressBridge(this));
            // Any status other than 1 adds nothing and leaves errorMessage unchanged.
            if (entry.getStatus() == 1) {
                results.add(entry.getData());
            }
        } catch (ExError e) {
            e.printStackTrace();
            // The server's message, when it has one, replaces the default one.
            if (!TextUtils.isEmpty(e.getMessage()))
                this.errorMessage = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when at least one image was accepted, and null otherwise, including when there
     * is nothing to upload; finish treats null as failure.
     */
    protected Boolean uploadInBackground(String... arg0) {
        if ((filePaths != null) && (filePaths.size() > 0)) {
            File photoFile = new File(Environment.getExternalStorageDirectory(), "/textphoto.jpg");
            synchronized (filePaths) {
                for (String path : filePaths) {
                    // Zero resets the dialog's bar before each file, since the progress
                    // percentages cover one post at a time.
                    publishProgress(new Integer[]{0});
                    Log.i(logTag, "decodeFile path:" + path);
                    Bitmap bm = BitmapUtils.decodeSampledFile(path, maxWidth, maxHeight, false);
                    // The temporary camera photo is removed once it has been decoded
                    if (path.equals(photoFile.getPath())) {
                        try {
                            FileUtils.removeFile(photoFile.getPath(), true, false);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    String base64Str = encodeAndCache(path, bm);
                    upload(base64Str);
                }
            }
        } else if (bitmap != null) {
            // Scales both axes by 640 over the width, keeping the aspect ratio: a 1280-pixel-wide
            // bitmap gets 0.5 and a 320-pixel-wide one gets 2.0. The height is not checked against
            // maxHeight.
            float s = (float) maxWidth / bitmap.getWidth();
            bitmap = BitmapUtils.scaleBitmap(bitmap, s, s);
            String base64Str = encodeAndCache("", bitmap);
            upload(base64Str);
        } else {
            return null;
        }
        if (results.size() > 0)
            return true;
        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return uploadInBackground((String[]) params);
    }

    /**
     * filePaths is the caller's own list, so reset empties it for the caller too.
     */
    public void reset() {
        if (filePaths != null)
            filePaths.clear();
        if (results != null)
            results.clear();
        bitmapCache.clear();
        progressDialog = null;

    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    protected void finish(Boolean result) {
        if (result != null && result) {
            if (callback != null) {
                // requestType is always passed as 0 here, and reset right after clears the results
                // list passed in, so a callback that keeps it must copy it.
                callback.onSuccess(name, 0, results, bitmapCache);
            }
        } else {
            MessageHelper.showMessage(context, errorMessage);
            if (callback != null) {
                callback.onError();
            }
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        reset();
    }

    protected void onProgress(Integer... values) {
        Log.i(logTag, "onProgressUpdate:");
        // Relies on the dialog created in onPreExecute; values[0] is a percentage from 0 to 100,
        // or the 0 sent before each file.
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onCancelled() {
        System.out.println("cancle");
    }

    @Override
    protected void onPostExecute(Object result) {
        finish((Boolean) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        onProgress((Integer[]) values);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ImageProgressDialog(context);
        // The page count is set only in file-list mode.
        if (filePaths != null)
            progressDialog.setTotalPages(filePaths.size());
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
