/*
 * Builds the main screen with a live session for tests that need it. logIn goes through the real
 * login screen rather than auto-login, and open then opens the profile page from the mine tab. The
 * other static methods stand in for the camera and the photo album in photo tests. The stub server
 * must be running before open or logIn is called.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.webkit.WebView;

import com.evrinor.web.JobTest;
import com.evrinor.web.R;
import com.evrinor.web.api.jsbridge.WebJsBridge;
import com.evrinor.web.widget.ClearEditText;
import com.evrinor.web.widget.CustomWebViewLayout;
import com.example.MultiAlbum.MyActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main screen with a live session, reached through the app's own code: the splash, a demo/demo123 login,
 * the client page finishing (AppWebViewClient starts MineMenuLoadTask, which opens WebContainerActivity), and
 * the mine tab's face row opening the profile page in the web layout, which registers the JS bridge.
 */
public final class MainScreen {
    public final WebContainerActivity activity;
    public final WebView webView;
    /** The bridge object the web layout registered as "App". */
    public final WebJsBridge bridge;

    /**
     * The bridge is read from the interfaces the WebView shadow recorded, so it is only there if
     * the profile page was opened before this constructor runs.
     */
    private MainScreen(WebContainerActivity activity) {
        this.activity = activity;
        webView = ((CustomWebViewLayout) activity.findViewById(R.id.web_container)).webView;
        bridge = (WebJsBridge) Shadows.shadowOf(webView).getJavascriptInterface("App");
    }

    public static MainScreen open() throws Exception {
        final WebContainerActivity main = logIn();
        // The face row exists only once the mine fragment's view is built, so the wait comes
        // before the clicks.
        JobTest.waitUntil(() -> main.findViewById(R.id.left_menu_face_rl) != null);
        main.findViewById(R.id.tab_button_mine).performClick();
        main.findViewById(R.id.left_menu_face_rl).performClick();
        // Running the main looper's posted work lets the profile page load and the bridge get
        // registered before the constructor reads them.
        ShadowLooper.idleMainLooper();
        return new MainScreen(main);
    }

    /** Splash, login as demo through the login screen, the client page finished: the main screen the app started. */
    public static WebContainerActivity logIn() throws Exception {
        final LoadingUIActivity splash = Robolectric.buildActivity(LoadingUIActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // With no saved account the splash ends by starting the login screen, and that intent
        // builds the login below.
        JobTest.waitUntil(splash::isFinishing);
        final ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                Shadows.shadowOf(splash).getNextStartedActivity()).setup();
        ((ClearEditText) login.get().findViewById(R.id.phoneEdit)).setText("demo");
        ((ClearEditText) login.get().findViewById(R.id.pwdEdit)).setText("demo123");
        login.get().findViewById(R.id.btnLogin).performClick();
        // The login screen holds the client page in a private field named webView, so it is read
        // by reflection.
        final WebView clientPage = ReflectionHelpers.getField(login.get(), "webView");
        // Waits until the login has loaded the client page, which happens only after the server
        // accepted the login.
        JobTest.waitUntil(() -> Shadows.shadowOf(clientPage).getLastLoadedUrl() != null);
        Shadows.shadowOf(clientPage).getWebViewClient().onPageFinished(clientPage,
                Shadows.shadowOf(clientPage).getLastLoadedUrl());
        // The login screen finishes after it has started the main screen, so the next started
        // intent is the main screen's.
        JobTest.waitUntil(() -> login.get().isFinishing());
        Intent started = Shadows.shadowOf(login.get()).getNextStartedActivity();
        login.pause().stop().destroy(); // the host ends the finished login screen
        return Robolectric.buildActivity(WebContainerActivity.class, started).setup().get();
    }

    /** A photo the camera left in the camera folder (on a mounted SD card). */
    public static void takePhoto(String name, int width, int height) throws Exception {
        // Marks the SD card as mounted, so code that checks it treats the camera folder as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(WebApplication.getInstance().getCameraDir());
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        // PNG is lossless, so the quality value 100 has no effect on the file.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Plays the album stand-in the caller started: checks the given rows, presses "确定" and hands the result back. */
    public static MyActivity pickPhotos(Activity caller, int... rows) {
        // The album request is the caller's last start-for-result; its intent is reused to build
        // the album activity.
        Intent request = Shadows.shadowOf(caller).getNextStartedActivityForResult().intent;
        MyActivity album = Robolectric.buildActivity(MyActivity.class, request).setup().get();
        // The album's content view holds one layout, with the list as its first child and the
        // confirm button as its second.
        ViewGroup layout = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) layout.getChildAt(0);
        // Each given row is clicked with its position as both position and id; rows are counted
        // from zero.
        for (int row : rows) list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Button confirm = (Button) layout.getChildAt(1);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        // A result is handed back only if the album finished; otherwise the caller gets nothing
        // and the album is returned for the test to inspect.
        if (album.isFinishing()) answer(caller, album);
        return album;
    }

    /** Delivers the result the finished callee set to the caller that started it. */
    public static void answer(Activity caller, Activity callee) {
        ShadowActivity result = Shadows.shadowOf(callee);
        // The callee's own intent is passed as the request the result answers, along with the code
        // and data the callee set.
        Shadows.shadowOf(caller).receiveResult(callee.getIntent(), result.getResultCode(), result.getResultIntent());
    }
}
