/*
 * Simulates a person's input and reads what the screens show through Robolectric shadows.
 * Reflection reaches two private fields: the screen's webView and ShadowToast's text. button,
 * texts and collect walk the view tree depth first, skipping any invisible view together with
 * everything under it.
 */
package com.evrinor.web.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrinor.web.widget.ClearEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a person does and sees on the screens: typing, clicking, the WebView host's page-finished, visible texts. */
final class Screens {
    private Screens() {
    }

    static void type(Activity a, int id, String text) {
        ((ClearEditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The WebView the screen loads its page into (its field "webView"). */
    static WebView webView(Activity a) {
        try {
            // Looks only among fields declared on the screen's own class, not inherited ones; any
            // reflective failure becomes an IllegalStateException.
            Field f = a.getClass().getDeclaredField("webView");
            f.setAccessible(true);
            return (WebView) f.get(a);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String loadedUrl(Activity a) {
        // Null until the screen has asked its WebView to load something.
        return Shadows.shadowOf(webView(a)).getLastLoadedUrl();
    }

    /** The host's part when the page has loaded: the WebViewClient the code set hears onPageFinished. */
    static void pageFinished(Activity a) {
        WebView w = webView(a);
        // Calls the client the screen registered directly, with the last loaded URL.
        Shadows.shadowOf(w).getWebViewClient().onPageFinished(w, loadedUrl(a));
    }

    /** A toast's text (the shadow keeps it: a text toast has no view). */
    static String toastText(Toast t) {
        try {
            Field f = ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            return (String) f.get(Shadow.extract(t));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog on screen, or null. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing, so a dismissed one gives null.
        return d != null && d.isShowing() ? d : null;
    }

    /** The first visible button under a view, or null. */
    static Button button(View v) {
        // Depth first in child index order; an invisible view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Button b = button(g.getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The visible texts under a view, in layout order; fields as [text] (or [hint]). */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            // A field shows its text in brackets, else its hint, else empty brackets: an empty
            // field with hint Phone gives [Phone].
            out.add("[" + (e.getText().length() > 0 ? e.getText() : e.getHint() == null ? "" : e.getHint()) + "]");
        } else if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children come after their parent, so the list is in preorder.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
