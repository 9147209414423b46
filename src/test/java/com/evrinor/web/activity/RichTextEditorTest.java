/*
 * Tests the rich text editor screen that a page opens through the JavaScript bridge: it loads the
 * page's HTML with its images, takes pasted HTML and picked photos, and on preview answers the
 * page by calling the named callback with the edited HTML. The main test runs the whole path from
 * the bridge call on MainScreen to the javascript: URL loaded back into that screen's WebView.
 * Along the way the stub server both serves the remote images and takes the photo upload. The
 * smaller tests build the screen straight from an intent with the extras html, callback, url and
 * hint, which editorWith packs for them.
 */
package com.evrinor.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.style.ImageSpan;

import com.evrinor.web.JobTest;
import com.evrinor.web.R;
import com.evrinor.web.widget.I77Editor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class RichTextEditorTest extends JobTest {

    /**
     * Searches every image span in the text and returns the first whose source equals src, or null
     * when none does.
     */
    static ImageSpan image(Editable text, String src) {
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) if (span.getSource().equals(src)) return span;
        return null;
    }

    @Test
    public void editorLoadsThePageHtmlInsertsPhotosAndAnswersWithTheUploadedUrls() throws Exception {
        MainScreen.takePhoto("a.png", 800, 600);
        final MainScreen main = MainScreen.open();
        final String icon = server.baseUrl() + "/icons/face.png";
        // The arguments are the starting HTML, the callback name, an upload address template with
        // braced fields, and the hint.
        main.bridge.Editor("<p>Hello<img src=\"" + icon + "\">world</p>", "saved",
                server.baseUrl() + "/upload/image?shopId={shopId}&SessionKey={PubSessionKey}&file={file}", "Say something");
        // Runs the posted main-thread work so the editor's start-for-result intent is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        final EditHtmlActivity editorScreen;
        synchronized (server) { // the stub answers nothing while its lock is held: the remote image is still loading
            // Built while the lock is held, so the remote icon's span must still share its
            // drawable's constant state with the fixed resource drawable.
            editorScreen = Robolectric.buildActivity(EditHtmlActivity.class,
                    Shadows.shadowOf(main.activity).getNextStartedActivityForResult().intent).setup().get();
            assertSame(editorScreen.getResources().getDrawable(2130837574).getConstantState(),
                    image(((I77Editor) editorScreen.findViewById(R.id.editor)).getText(), icon).getDrawable().getConstantState());
        }
        final I77Editor editor = (I77Editor) editorScreen.findViewById(R.id.editor);
        assertEquals("Say something", editor.getHint().toString());
        // The image becomes the object replacement character U+FFFC on its own line between the
        // two words.
        assertTrue(editor.getText().toString(), editor.getText().toString().startsWith("Hello\n\uFFFC\nworld"));
        // Once the lock is released the icon loads, and its span's bounds grow to 64 * 3 wide.
        waitUntil(() -> image(editor.getText(), icon).getDrawable().getBounds().width() == 64 * 3);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain text that holds HTML is pasted as formatting: the visible text reads Bold Hello
        // with no tags, and the bold markup comes back in the callback's HTML.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "<b>Bold</b> "));
        editor.setSelection(0);
        editor.onTextContextMenuItem(android.R.id.paste);
        assertTrue(editor.getText().toString(), editor.getText().toString().startsWith("Bold Hello"));

        editor.setSelection(editor.length());
        editorScreen.findViewById(R.id.insert_image_button).performClick();
        // pickPhotos chooses the first photo, the one takePhoto placed, and the new span's source
        // is that file path in the camera directory.
        MainScreen.pickPhotos(editorScreen, 0);
        final String photo = app.getCameraDir() + "/a.png";
        waitUntil(() -> image(editor.getText(), photo) != null);
        assertEquals(120 * 3, image(editor.getText(), photo).getDrawable().getBounds().width());
        final String logo = server.baseUrl() + "/icons/tab_home.png"; // pasted later: its load renders the text again
        clipboard.setPrimaryClip(ClipData.newPlainText("", "<img src=\"" + logo + "\">"));
        editor.onTextContextMenuItem(android.R.id.paste);
        waitUntil(() -> image(editor.getText(), logo).getDrawable().getBounds().width() == 64 * 3);
        // Checked again after the logo's load renders the text anew, so that render must keep the
        // photo at its 120 * 3 width.
        assertEquals(120 * 3, image(editor.getText(), photo).getDrawable().getBounds().width());

        editorScreen.findViewById(R.id.preview_button).performClick();
        // Preview finishes the editor with result code 99; answer hands that result to the main
        // screen, which loads the callback as a javascript: URL.
        assertEquals(99, Shadows.shadowOf(editorScreen).getResultCode());
        MainScreen.answer(main.activity, editorScreen);
        String call = Shadows.shadowOf(main.webView).getLastLoadedUrl();
        // The local photo is replaced in the HTML by the stub's upload, whose name gains _120x120
        // before .jpg, and the local path must not remain.
        String thumb = server.uploads("demo").get(0).replace(".jpg", "_120x120.jpg");
        assertTrue(call, call.startsWith("javascript:saved(\"<p><b>Bold</b> Hello"));
        // Quotes inside the HTML are backslash-escaped because the HTML travels as one JS string
        // literal.
        assertTrue(call, call.contains("<img src=\\\"" + icon + "\\\">") && call.contains("<img src=\\\"" + thumb + "\\\">"));
        assertFalse(call, call.contains(photo));
        assertTrue(call, call.endsWith("\",0);"));
    }

    @Test
    public void theCallbackCarriesTheHtmlAsOneEscapedJsString() {
        EditHtmlActivity screen = Robolectric.buildActivity(EditHtmlActivity.class, new Intent(app, EditHtmlActivity.class)
                .putExtra("html", "a\"b\\c<br>d").putExtra("callback", "cb").putExtra("url", "").putExtra("hint", "")).setup().get();
        screen.findViewById(R.id.preview_button).performClick();
        // Worked example: a"b\c<br>d comes back wrapped in a paragraph, the quote as \" and the
        // backslash as \\, the <br> kept, then 0 as the second argument.
        assertEquals("cb(\"<p>a\\\"b\\\\c<br>d</p>\",0)", Shadows.shadowOf(screen).getResultIntent().getStringExtra("callback"));
    }

    static EditHtmlActivity editorWith(String html) {
        // Builds the screen as a page's request would, with empty url and hint, for tests that
        // need neither bridge nor server.
        return Robolectric.buildActivity(EditHtmlActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditHtmlActivity.class)
                .putExtra("html", html).putExtra("callback", "cb").putExtra("url", "").putExtra("hint", "")).setup().get();
    }

    @Test
    public void aSecureImageShowsThePlaceholderWhileItLoads() {
        EditHtmlActivity screen = editorWith("<img src=\"https://127.0.0.1:1/a.png\">");
        assertSame(screen.getResources().getDrawable(2130837574).getConstantState(),
                image(screen.editor.getText(), "https://127.0.0.1:1/a.png").getDrawable().getConstantState());
    }

    @Test
    public void copyTakesTheSelectedText() {
        I77Editor editor = editorWith("<b>Bold</b> plain").editor;
        // Offsets 5 to 10 of the text Bold plain cover plain, so copy puts just that text, without
        // markup, on the clipboard.
        editor.setSelection(5, 10);
        editor.onTextContextMenuItem(android.R.id.copy);
        assertEquals("plain", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
