/*
 * Decodes local images, or one default bitmap, into Base64 text and posts each one to a URL whose
 * query placeholders are filled from the login cookie. It then reports the outcome on the
 * handler's thread. Callers set the callback, then call start to store the inputs and show a
 * non-cancelable progress dialog, then run this Runnable on a worker thread. run decodes and
 * encodes through cacheBitmap, and uploadFiles posts each image and sends message 0 or 1.
 * UploadHandler reads the shared package-private fields, dismisses the dialog, calls back and then
 * calls release.
 */
package cn.com.i77.mobileclient.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.BitmapUtils;
import com.evrinor.dh.until.FileUtils;
import com.evrinor.web.api.ExError;
import com.evrinor.web.api.WebApi;
import com.evrinor.web.api.jsbridge.ServerApiImpl;
import com.evrinor.web.model.BaseEntry;
import com.evrinor.web.model.LoginCookie;
import com.evrinor.web.widget.InflatedDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ImageUploadBase implements Runnable {
    private static final String logTag = ImageUploadBase.class.getSimpleName();

    /**
     * Holds the Base64 text of each decoded image. Each entry is posted separately.
     */
    protected ArrayList<String> base64Images = new ArrayList<String>();

    /**
     * Used by run only when filePaths is null or empty; it is then cached under the empty-string
     * key.
     */
    private Bitmap defaultBitmap = null;

    protected Activity activity;

    InflatedDialog progressDialog;

    protected ArrayList<String> filePaths = new ArrayList<String>();

    /**
     * Server data from every post answered with status 1; one entry is enough for the success
     * message.
     */
    protected ArrayList<String> uploadResults = new ArrayList<String>();

    /**
     * Overwritten by each failure, so only the latest failure's text reaches the toast.
     */
    protected String errorMessage = "";

    private int maxWidth = 640;

    private int maxHeight = 480;

    protected String url;

    protected String key;

    protected String text;

    protected int requestType;

    /**
     * Decoded bitmaps keyed by file path; emptied by start but not by release, so it survives
     * until the next start.
     */
    HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    ImageUploadCallback callback = null;

    /**
     * A null bitmap, from a failed decode, is neither cached nor encoded, so it produces no post.
     */
    private void cacheBitmap(String key, Bitmap bm) {
        if (bm != null) {
            bitmapCache.put(key, bm);
            String base64Str = BitmapUtils.toBase64(bm);
            base64Images.add(base64Str);
        }
    }

    public void release() {
        Log.i(logTag, "destoryRun!!");
        if (base64Images != null) {
            base64Images.clear();
        }
        if (filePaths != null) {
            filePaths.clear();
        }
        if (uploadResults != null) {
            uploadResults.clear();
        }
        progressDialog = null;
        // Drops any pending post of this Runnable from the handler's queue.
        handler.removeCallbacks(this);
    }

    public void start(Activity activity, int maxWidth, int maxHeight, String url, String key,
            String text, int requestType, ArrayList<String> filePathArray, Bitmap defaultBitmap) {
        this.activity = activity;
        this.progressDialog = new InflatedDialog(activity, 2130903066);
        this.url = url;
        this.key = key;
        this.text = text;
        this.requestType = requestType;
        this.filePaths = filePathArray;
        this.defaultBitmap = defaultBitmap;
        progressDialog.setCancelable(false);
        progressDialog.show();
        bitmapCache.clear();
    }

    public void setCallback(ImageUploadCallback callback) {
        this.callback = callback;
    }

    public void uploadFiles() {
        StringBuffer imgstrs = new StringBuffer();
        for (int i = 0; i < base64Images.size(); i++) {
            if (i == base64Images.size() - 1) {
                imgstrs.append(base64Images.get(i));
                continue;
            }
            imgstrs.append(base64Images.get(i) + "\r\n");
        }
        Log.i(logTag, "StopUnRead!!!");
        WebApi api = new ServerApiImpl(activity);
        LoginCookie loginCookie = AppPreferences.getLoginCookie(activity);
        for (String imgstr : base64Images) {
            Log.i(logTag, "COME READY UP!");
            try {
                // Only a '?' after position 0 splits the URL; with none, or one at the start,
                // nothing is posted and the error text is set. For base?shop={shopId}&img={file}
                // the post goes to base with shop set to the shop id and img set to this image's
                // Base64.
                int paramsmarkIndex = url.indexOf("?");
                if (paramsmarkIndex > 0) {
                    String urlinit = url.subSequence(0, paramsmarkIndex).toString();
                    String urlparamsStr = url.subSequence(paramsmarkIndex + 1, url.length())
                            .toString();
                    Log.i(logTag, "urlparams:" + urlparamsStr);
                    String[] paramsArray = urlparamsStr.split("&");
                    Log.i(logTag, "urlparams size:" + paramsArray.length);
                    Log.i(logTag, "UP URL:" + urlinit);
                    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

                    // Query parameters carry {shopId}, {PubSessionKey} and {file} placeholders
                    for (String param : paramsArray) {
                        String[] paramkv = param.split("=");
                        // A piece that does not split into exactly two parts is dropped, such as
                        // "flag", "a=b=c", or "a=", whose trailing empty string split removes.
                        if (paramkv.length == 2) {
                            paramkv[1] = paramkv[1]
                                    .replaceFirst("\\{shopId\\}",
                                            String.valueOf(loginCookie.getShopID()))
                                    .replaceFirst("\\{PubSessionKey\\}",
                                            loginCookie.getPubSessionKey())
                                    .replaceFirst("\\{file\\}", imgstr);
                            Log.i(logTag, "NAME:" + paramkv[0]);
                            params.add(new BasicNameValuePair(paramkv[0], paramkv[1]));
                        }
                    }
                    BaseEntry<String> entry = api.postParams(urlinit, params);
                    // Status 1 means accepted; any other status records the server message and
                    // moves on to the next image.
                    if (entry.getStatus() == 1) {
                        uploadResults.add(entry.getData());
                    } else {
                        errorMessage = entry.getMsg();
                    }
                } else {
                    errorMessage = "上传url地址有误！";
                }
            } catch (ExError e) {
                this.errorMessage = e.getMessage();
                e.printStackTrace();
            } catch (Exception e) {
                Log.d(logTag, "E:" + e.getMessage());
                this.errorMessage = "服务器连接失败。";
                e.printStackTrace();
            }
        }
        // Success is reported when at least one image was accepted, even if others failed; arg1 is
        // sent as 0 and obj carries the result list.
        if (uploadResults.size() > 0) {
            Message msg = handler.obtainMessage(0, 0, 0, uploadResults);
            msg.sendToTarget();
        } else {
            Log.i(logTag, "come UpImgDialog FAIL!!");
            Message msg = handler.obtainMessage(1, this.errorMessage);
            msg.sendToTarget();
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs this object, so
     * construction must happen on a thread with a Looper, normally the UI thread, for the dialog
     * and toast work in UploadHandler.
     */
    private Handler handler = new UploadHandler(this);

    @Override
    public void run() {
        Log.i(logTag, "baseCode doInBackground!!");
        // With no paths and no default bitmap, run posts nothing and sends no message, so the
        // dialog stays shown.
        if ((filePaths != null) && (filePaths.size() > 0)) {
            File photoFile = new File(Environment.getExternalStorageDirectory(), "/textphoto.jpg");
            // The list lock is held through decoding and uploading, so other code synchronizing on
            // this list waits until every post finishes.
            synchronized (filePaths) {
                for (String path : filePaths) {
                    Log.i(logTag, "decodeFile path:" + path);
                    // The 640 by 480 fields are passed as the decode bounds for every file.
                    Bitmap bm = BitmapUtils.decodeSampledFile(path, maxWidth, maxHeight, false);
                    // The temporary camera photo is removed once it has been decoded
                    if (path.equals(photoFile.getPath())) {
                        try {
                            FileUtils.removeFile(photoFile.getPath(), true, false);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    cacheBitmap(path, bm);
                }
                uploadFiles();
            }
        } else if (defaultBitmap != null) {
            cacheBitmap("", defaultBitmap);
            uploadFiles();
        }
    }
}
