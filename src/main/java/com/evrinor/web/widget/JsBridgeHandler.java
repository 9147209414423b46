/*
 * Receives calls from the page's JavaScript bridge and applies them to the owning
 * CustomWebViewLayout. It can change the top button bar, the back-confirm flag, the pull-refresh
 * drag switch, the session cache and the web view. Results go back to the page by loading a
 * javascript: URL built from the callback name the page supplied, inserted into the script text as
 * given. Menu icons are picked by the last path segment of an image URL through OptionMenuFactory.
 * When no bundled icon matches, setActionButton falls back to an asynchronous image load.
 */
package com.evrinor.web.widget;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.dh.until.FileUtils;
import com.evrinor.web.activity.EditHtmlActivity;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.activity.WebContainerActivity;
import com.evrinor.web.api.jsbridge.WebApiCallback;
import com.evrinor.web.menu.OptionMenuFactory;

import java.io.File;

class JsBridgeHandler implements WebApiCallback {
	final CustomWebViewLayout owner;

	JsBridgeHandler(CustomWebViewLayout layout) {
		owner = layout;
	}

	@Override
	public void onNeedRefresh() {
		// Casts the layout's context to WebContainerActivity; any other context type fails the
		// cast.
		Log.i(CustomWebViewLayout.TAG, "NeedRefresh!!");
		((WebContainerActivity) owner.context).resumeCurrentFragment();
	}

	@Override
	public void onSuccess(String fn) {
		Log.i(CustomWebViewLayout.TAG, "callback:" + fn);
		// fn must already be a complete call expression, because only a semicolon is appended.
		owner.webView.loadUrl("javascript:" + fn + ";");
	}

	@Override
	public void setOptionButton(String img, String url) {
		final Button menuBut = owner.topButtonLayout.getMenuButton();
		// An empty image or target hides the menu button. An image with no slash returns early and
		// leaves the button as it was.
		if ((TextUtils.isEmpty(img)) || (TextUtils.isEmpty(url))) {
			menuBut.setVisibility(View.GONE);
			return;
		}
		int slashIndex = img.lastIndexOf("/");
		if (slashIndex == -1) {
			return;
		}
		// Only the file name is looked up, e.g. "a/b/share.png" becomes "share.png". A name with
		// no icon (result 0 or less) also leaves the button unchanged.
		String imageIcon = img.subSequence(slashIndex + 1, img.length()).toString();
		int drawable = OptionMenuFactory.getMenuIcon(imageIcon);
		if (drawable > 0) {
			menuBut.setBackgroundResource(drawable);
			menuBut.setVisibility(View.VISIBLE);
			// 设置按钮的点击事件
			menuBut.setOnClickListener(new LayoutActionClickListener(owner, url));
		}
	}

	@Override
	public void setActionButton(String content, String img, final String fn) {
		// Here fn is a bare function name; it becomes "javascript:fn();" and runs when the menu
		// button is tapped.
		String url = "javascript:" + fn + "();";

		// The button is hidden only when all three values are empty. trim is applied only in this
		// check, so whitespace-only values still pass the non-empty tests below. A null argument
		// throws here.
		if ((content.trim().equals("")) && (img.trim().equals("")) && (fn.trim().equals(""))) {
			owner.topButtonLayout.setMenuBtnVisible(false);
		}
		// Text takes priority over an image: when content and fn are both set, the button shows
		// the text on a fixed background resource.
		if ((!content.equals("")) && (!fn.equals(""))) {
			owner.topButtonLayout.setMenuButtonBackGround(2131099672);
			owner.topButtonLayout.setMenuButtonText(content);
			owner.topButtonLayout.setMenuBtnVisible(true);
			owner.topButtonLayout.setMenuClickListener(new UrlLoadClickListener(owner, url));
		} else if ((!img.equals("")) && (!fn.equals(""))) {
			Log.i(CustomWebViewLayout.TAG, "!icon.equals");
			int slashIndex = img.lastIndexOf("/");
			if (slashIndex == -1) {
				return;
			}
			String imageIcon = img.subSequence(slashIndex + 1, img.length()).toString();
			int drawable = OptionMenuFactory.getMenuIcon(imageIcon);
			// The text is cleared before an icon is applied, so an earlier text label does not
			// stay over the image.
			owner.topButtonLayout.setMenuButtonText("");
			if (drawable > 0) {
				owner.topButtonLayout.setMenuButtonBackGround(drawable);
				owner.topButtonLayout.setMenuBtnVisible(true);
				owner.topButtonLayout.setMenuClickListener(new UrlLoadClickListener(owner, url));
				return;
			}
			// With no bundled icon for the name, the full image URL is downloaded.
			// MenuIconLoadListener later sizes the result and installs it on the button.
			Log.i(CustomWebViewLayout.TAG, "imageloader url:" + img);
			ImageLoader.getInstance().loadImage(img, new MenuIconLoadListener(this, url));
		}
	}

	@Override
	public void openEditor(String title, String content, String url, String fn) {
		Log.i(CustomWebViewLayout.TAG, "Editor html:" + title + "|hind:" + fn);
		EditHtmlActivity.start((Activity) owner.context, title, content, url, fn);
	}

	@Override
	public void goBack(boolean show) {
		// needConfirm is set before delegating, so the layout's back handling sees the page's
		// choice.
		owner.needConfirm = show;
		owner.onBackPressed();
	}

	@Override
	public void addBackConfirm() {
		owner.needConfirm = true;
	}

	@Override
	public void setTitle(String title) {
		owner.topButtonLayout.setTitle(title);
	}

	@Override
	public void onCacheImage(String imageValue, String fn) {
		// imageValue holds key#value pairs joined by '|', e.g. "a#1|b#2" saves a→1 and b→2.
		// Entries without exactly one '#' are skipped.
		String[] entries = imageValue.split("\\|");
		if ((entries != null) && (entries.length > 0)) {
			for (String entry : entries) {
				String[] pair = entry.split("#");
				if ((pair != null) && (pair.length == 2)) {
					Log.i(CustomWebViewLayout.TAG, "key:" + pair[0] + "|value:" + pair[1]);
					owner.initCache(owner.context);
					owner.webSessionCache.saveUrl(pair[0], pair[1]);
				}
			}
		}
	}

	@Override
	public void setDrag(String str) {
		Log.i(CustomWebViewLayout.TAG, "dragAction:" + str);
		// Only the exact string "1" enables dragging; any other value disables it, and null
		// throws.
		if (str.equals("1")) {
			owner.pullRefreshWebView.setIsDrag(true);
		} else {
			owner.pullRefreshWebView.setIsDrag(false);
		}
	}

	@Override
	public void getClientType(String cb) {
		Log.i(CustomWebViewLayout.TAG, "GetClientType!!|" + Build.USER.toLowerCase());
		// The callback receives the literal true or false, e.g. "javascript:cb(false);". It is
		// skipped if the web view is null.
		if (owner.webView != null) {
			String flymeResult = "false";
			// Compares the lower-cased build user name against a fixed value.
			if (Build.USER.toLowerCase().equals("flyme")) {
				flymeResult = "true";
			}
			Log.i(CustomWebViewLayout.TAG, "javascript:" + cb + "(" + flymeResult + ");");
			owner.webView.loadUrl("javascript:" + cb + "(" + flymeResult + ");");
		}
	}

	@Override
	public void onCacheSize(String callBack) {
		// size stays 0 when measuring fails, so the page still gets a number, e.g.
		// "javascript:cb(0);".
		long size = 0L;
		try {
			Log.w(CustomWebViewLayout.TAG, "GetCacheSize:" + callBack);
			size = FileUtils.getFolderSize(new File(WebApplication.getInstance().getImageCacheDir()));
			Log.w(CustomWebViewLayout.TAG, "SIZE:" + size);
		} catch (Exception e) {
			Log.w(CustomWebViewLayout.TAG, "GetCacheSize e:" + e.getMessage());
			e.printStackTrace();
		}
		owner.webView.loadUrl("javascript:" + callBack + "(" + size + ");");
	}

	@Override
	public void onAlertResult(String fn) {
		owner.webView.loadUrl("javascript:" + fn + ";");
	}

	@Override
	public void onClearCacheAll(String fn) {
		owner.webView.loadUrl("javascript:" + fn + "();");
	}

	@Override
	public void loadPayDoneUrl(String url) {
		// The {domain} placeholder is replaced with the stored web base URL before loading.
		String fixedUrl = url.replace("{domain}", AppPreferences.getWebUrl(owner.context));
		Log.i(CustomWebViewLayout.TAG, "setPayDone:" + fixedUrl + "|backUrl:" + fixedUrl);
		owner.webView.loadUrl(fixedUrl);
	}
}
