/*
 * Rich-text editor that loads an HTML string from the launching intent into an I77Editor and
 * renders each img tag through HtmlImageGetter. Separate listener objects, each built with this
 * activity, handle the top bar, the insert-image, save and preview buttons, and the editor's menu
 * and key events. When a child screen returns result code 2 with a list of selected photo paths,
 * onActivityResult sets up the shared ImageUploadBase and runs it on a new thread, with
 * uploadListener receiving its callbacks. finishWithResult ends the screen with result code 99.
 * insertHtml splices spanned content in at the cursor.
 */
package com.evrinor.web.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.widget.Button;

import cn.com.i77.mobileclient.html.HtmlImageGetter;
import cn.com.i77.mobileclient.task.ImageUploadBase;
import cn.com.i77.mobileclient.task.ImageUploadCallback;

import com.evrinor.web.R;
import com.evrinor.web.widget.CustomButtonTop;
import com.evrinor.web.widget.I77Editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditHtmlActivity extends Activity {
    
    static String THUMB_SUFFIX = "_120x120.jpg";
    static String TAG = EditHtmlActivity.class.getSimpleName();
    private CustomButtonTop topBar;
    I77Editor editor;
    private Button insertImageButton;
    private Button saveButton;
    private Button previewButton;
    /**
     * Sample markup. onCreate replaces it with the "html" extra before anything reads it.
     */
    String html = "<b>测试图片信息：</b> <br><div width=\"100%\"><img src=\"http://pic004.cnblogs.com/news/201211/20121108_091749_1.jpg\" width=\"100%\" />sfdd <br><img src=\"http://www.baidu.com/img/bdlogo.png\" width=\"100%\"/></div>";
    Intent resultIntent = null;
    String callbackName = null;
    String url = null;

    public HashMap<String, String> uploadedUrls = new HashMap<String, String>();


    /**
     * Holds the thread running the most recent upload batch. onActivityResult replaces it each
     * time photos come back.
     */
    private Thread uploadThread = null;

    ArrayList<String> selectedPhotos = null;
    /**
     * One uploader instance serves every batch. Each batch calls start again before a new thread
     * runs it.
     */
    private ImageUploadBase uploader = new ImageUploadBase();

    HtmlImageGetter imageGetter = null;

    /**
     * Built once, when the activity is constructed, and handed to the uploader through setCallback
     * on every batch.
     */
    private ImageUploadCallback uploadListener = new JsCallbackHandler(this);

    public static void start(Activity activity, String html, String callback, String url, String hint){
        Intent intent = new Intent(activity, EditHtmlActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("html", html);
        intent.putExtra("callback", callback);
        intent.putExtra("url", url);
        intent.putExtra("hint", hint);
        // Request code 301. The result this screen returns through finishWithResult carries result
        // code 99.
        activity.startActivityForResult(intent, 301);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_editor);

        this.editor = (I77Editor) findViewById(R.id.editor);
        this.topBar = (CustomButtonTop) findViewById(R.id.topBar);
        this.topBar.setTitle("图文编辑");
        this.topBar.setTopButtonClickEvent(new FinishClickListener(this));

        // The image getter must exist before setText below, because Html.fromHtml calls it for
        // each img tag it meets.
        this.imageGetter = new HtmlImageGetter(this, this.editor);
        this.editor.setMenuListener(new HtmlTextListener(this));
        this.editor.setOnKeyListener(new KeyLogListener(this));

        this.insertImageButton = (Button) findViewById(R.id.insert_image_button);
        this.insertImageButton.setOnClickListener(new AlbumLaunchClickListener(this));

        this.saveButton = (Button) findViewById(R.id.save_button);
        this.saveButton.setOnClickListener(new CloseClickListener(this));

        this.previewButton = (Button) findViewById(R.id.preview_button);
        this.previewButton.setOnClickListener(new EditCallbackClickListener(this));

        this.html = getIntent().getExtras().getString("html");
        this.callbackName = getIntent().getExtras().getString("callback");
        Log.i(TAG, "CALLBACK:"+this.callbackName);
        url = getIntent().getExtras().getString("url");

        // Matches a whole img tag whose src value is in single or double quotes. group() is the
        // full tag.
        Pattern p = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>"); // 匹配src
        Matcher matcher = p.matcher(html);
        while (matcher.find()) {
            Log.i(TAG, matcher.group() + "<br>");
            // Puts a line break on each side of every image so each one sits on its own line in
            // the editor. The matcher keeps scanning the original string, but replace rewrites
            // every copy of the tag. A tag that appears twice is therefore wrapped on both finds
            // and ends up with two <br> on each side.
            html = html.replace(matcher.group(), "<br>" + matcher.group() + "<br>");
        }

        // The tag handler is null, so tags that Html does not know are dropped from the editable
        // text.
        this.editor.setText(Html.fromHtml(html, this.imageGetter, null));
        this.editor.setHint(getIntent().getExtras().getString("hint"));

        // Logs the editor content converted back to HTML, which shows how the markup was
        // normalised by the round trip.
        Log.i(TAG, "HTML:" + Html.toHtml(this.editor.getText()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "webcontainer RESULT CODE:" + resultCode);

        // Only result code 2, meaning photos were picked, is handled. The request code is not
        // checked, and every other result is ignored.
        switch(resultCode){
            case 2:
                resultIntent = data;
                Log.i(TAG, "url:" + data.getExtras().getString("url"));
                String uploadurl = data.getExtras().getString("url");
                Log.i(TAG, "callback:" + data.getExtras().getString("callback"));
                String jsonCallbackName = data.getExtras().getString("callback");
                Log.i(TAG, "base64callback:" + data.getExtras().getString("base64CallBack"));
                String base64callback = data.getExtras().getString("base64CallBack");
                // maxsize is only logged and plays no part in the upload.
                Log.i(TAG, "maxcount:" + data.getExtras().getInt("maxsize"));
                int requestType = data.getExtras().getInt("requesttype");
                // Unchecked cast of the "selphoto" extra to a list of paths. If the extra is
                // absent, the value is null and the size() call below throws.
                selectedPhotos = (ArrayList<String>) data.getExtras().getSerializable("selphoto");
                if(selectedPhotos.size() > 0){
                    // Passes the failure and success string ids, upload URL, JS callback names,
                    // request type and photo paths to the uploader. The last argument is null.
                    uploader.start(EditHtmlActivity.this, R.string.upload_failed, R.string.upload_success, uploadurl, jsonCallbackName, base64callback, requestType, selectedPhotos,null );
                    // The callback is set before Thread.start, so the runnable sees it as soon as
                    // it runs.
                    uploader.setCallback(uploadListener);
                    if(uploadThread != null){
                        uploadThread = null;
                    }
                    // ImageUploadBase is run as a Runnable on a fresh thread for each batch,
                    // keeping the upload off the UI thread.
                    uploadThread = new Thread(uploader);
                    uploadThread.start();
                }
                break;
        }
    }

    /**
     * Inserts at the selection start and then moves the cursor past the inserted text. For
     * example, inserting 3 characters at position 10 leaves the cursor at 13.
     */
    void insertHtml(SpannableString html) {
        Editable edit = this.editor.getText();
        int start = this.editor.getSelectionStart();
        edit.insert(start, html);
        this.editor.setSelection(start + html.length());
        Log.i(TAG, "INSERR html:" + this.editor.getText().toString());
    }

    void finishWithResult(Intent resultIntent){
        // Result code 99 tells the caller that editing finished. resultIntent holds whatever
        // extras the caller passed in.
        setResult(99, resultIntent);
        finish();
    }
}
