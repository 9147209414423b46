/*
 * Hosts a pull-to-refresh WebView under a CustomButtonTop bar, with a network-error view, and
 * drives page loading from here. setUrl resolves placeholders in the URL from stored preferences
 * and the login cookie. It then installs the JavaScript bridge, records the first URL and loads
 * it. goBack and the bar's buttons walk history back to that first URL before asking to close.
 * Closing hands control back to the hosting WebContainerActivity, or first shows a confirm dialog
 * when needConfirm is set. The close, progress and bridge paths cast the context, so it must be a
 * WebContainerActivity.
 */
package com.evrinor.web.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.gesture.GestureOverlayView;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.com.i77.mobileclient.R;
import cn.com.i77.mobileclient.task.UrlCacheManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.evrinor.dh.task.MessageDialog;
import com.evrinor.dh.until.AppPreferences;
import com.evrinor.web.activity.WebApplication;
import com.evrinor.web.activity.WebContainerActivity;
import com.evrinor.web.api.jsbridge.WebApiCallback;
import com.evrinor.web.api.jsbridge.WebJsBridge;
import com.evrinor.web.api.jsbridge.WebViewCallback;
import com.evrinor.web.model.LoginCookie;

import java.util.Timer;

@SuppressLint("HandlerLeak")
public class CustomWebViewLayout extends LinearLayout implements View.OnClickListener {

	static String TAG = CustomWebViewLayout.class.getSimpleName();

	public CustomButtonTop topButtonLayout;
	public WebView webView;

	PullToRefreshWebView pullRefreshWebView;

	private GestureOverlayView gestureOverlay;

	private WebApiCallback jsListener = null;

	View backView;
	public boolean isPageLoading;
	boolean isLoadFailed;
	MessageDialog confirmDialog;
	/**
	 * The resolved URL last sent to the WebView; a click on the error view loads it again.
	 */
	private String currentUrl = "";
	/**
	 * The resolved URL of the page given to setUrl; goBack treats it as the bottom of the history.
	 */
	String firstUrl = "";
	String title = "";
	Context context;
	WebViewCallback webCallback = null;
	/**
	 * When true, closeWebView does nothing.
	 */
	Boolean singlePageMode = false;
	UrlCacheManager webSessionCache = null;
	Boolean needConfirm = false;

	private LoginCookie loginCookie;
	
	Timer timer;
	Handler handler = new TimeoutHandler(this);
	long timeout = 60 * 1000L;	

	public CustomWebViewLayout(Context context, AttributeSet attrs) {

		super(context, attrs);

		init(context);
	}

	public CustomWebViewLayout(Context context) {
		super(context);

		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CustomWebViewLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	void initCache(Context context) {
		// One UrlCacheManager is shared through the application object. The first layout that
		// finds none creates one over the image cache directory and stores it for every later
		// layout.
		webSessionCache = WebApplication.getInstance().getFileCache();

		if (webSessionCache == null) {
			webSessionCache = new UrlCacheManager(context, WebApplication
					.getInstance().getImageCacheDir(), null);
			WebApplication.getInstance().setFileCache(webSessionCache);
		}
	}

	void loadUrlInView(WebView view, String url) {

		Log.i(TAG, "Come!!!!!" + "mWebView url:" + url);
		if (this.context != null) {
			
			// Placeholders are resolved even when the caller passes an already resolved URL;
			// replaceFirst leaves text without placeholders unchanged.
			currentUrl = replaceUrlPlaceholders(url);
			
			topButtonLayout.getMenuButton().setVisibility(GONE);

			view.loadUrl(currentUrl);

			webView = view;

			Log.i(TAG, "web url: " + url);
		}
	}

	private String replaceUrlPlaceholders(String url) {
		
		// Each placeholder is replaced only at its first occurrence, and the three URL
		// placeholders take their trailing slash with them. Example:
		// "{WebUrl}/Shop.aspx?sid={ShopID}" becomes the stored web URL followed by
		// "Shop.aspx?sid=" and the shop ID. loginCookie must already be loaded; init loads it.
		return url.replaceFirst("\\{domain\\}/",
				AppPreferences.getWebUrl(context))
				.replaceFirst("\\{WebUrl\\}/",
						AppPreferences.getWebUrl(context))
				.replaceFirst("\\{ClientUrl\\}/",
						AppPreferences.getClientUrl(context))
				.replaceFirst("\\{ShopID\\}",
						String.valueOf(loginCookie.getShopID()))
				.replaceFirst("\\{UserID\\}",
						String.valueOf(loginCookie.getShopUID()))
				.replaceFirst("\\{ShopType\\}",
						String.valueOf(loginCookie.getShopType()))
				.replaceFirst("\\{PubSessionKey\\}",
						loginCookie.getPubSessionKey())
				.replaceFirst("\\{EntSessionKey\\}",
						loginCookie.getEntSessionKey());
	}

	private void init(Context context) {
		Log.i(TAG, "INIT()");

        this.context = context;
        
		confirmDialog = new MessageDialog(context);

		initCache(context);

		LayoutInflater.from(context).inflate(2130903059, this);

		topButtonLayout = (CustomButtonTop) findViewById(R.id.view_title);

		topButtonLayout.setVisibility(View.VISIBLE);

		pullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview);

		pullRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		gestureOverlay = (GestureOverlayView) findViewById(R.id.gestures);
		gestureOverlay.setGestureVisible(false);

		backView = findViewById(R.id.network_exception);

		topButtonLayout.setTopButtonClickEvent(this);
		topButtonLayout.setCloseButtonClickEvent(this);

		backView.setOnClickListener(this);

		isPageLoading = false;
		isLoadFailed = false;

		loginCookie = AppPreferences.getLoginCookie(context);

		// Every method here uses the WebView inside the pull-to-refresh wrapper. The client is
		// attached only after this line, because initWebViewClient calls methods on webView.
		webView = pullRefreshWebView.getRefreshableView();
		
		initWebViewClient();
	}

	final Boolean isWebPage(String url) {

		// Returns true when the URL contains .aspx, .ashx or .htm anywhere. So "page.html" and
		// "x.htm?a=1" both count, and "a.jpg" does not.
		if (!url.contains(".aspx") && !url.contains(".ashx")
				&& !url.contains(".htm")) {
			return false;
		}

		return true;
	}

	/**
	 * Built once on first use and then reused; synchronized so two callers cannot create two
	 * handlers.
	 */
	private synchronized WebApiCallback getJsListener() {
		if (jsListener == null) {

			jsListener = new JsBridgeHandler(this);

		}
		return jsListener;
	}

	private void handleCloseRequest() {

		if (!needConfirm) {
			closeWebView();
		} else {

			confirmDialog.setFullContent("", "是否放弃当面页面内容?", "是", "否",
					new ReloadAndDismissListener(this),
					new SafeDismissDialogListener(this));
			confirmDialog.show();

		}
	}

	final void closeWebView() {
		// In single-page mode nothing happens. Otherwise the activity shows its previous view, a
		// script empties the page's sessionStorage, and the WebView is blanked with a small
		// placeholder document.
		if (!singlePageMode) {
			Log.i(TAG, "disswebview");
			((WebContainerActivity) context).showPreviousView();
			webView.loadUrl("javascript:(function(){for(var p in sessionStorage) delete sessionStorage[p];})();");
			webView.loadData("<div><div>", "text/html", "utf-8");

		}
	}

	private void initWebViewClient() {
		
		PageWebViewClient webClient = new PageWebViewClient(this);	
		
		webView.setWebViewClient(webClient);
	}

	final void showProgressDialog() {
		// Skips when the activity is finishing, so no dialog is shown over a closing window.
		if (context != null && !((Activity) context).isFinishing()) {
			((WebContainerActivity) context).showProgressDialog();
		}
	}

	public void resetView() {

		webView.setVisibility(View.GONE);

		hideBackView();

		this.topButtonLayout.setTitle("");
	}

	public void setUrl(Activity context, String title, String url) {

		this.context = context;
		if (this.context != null) {

			// A javascript: URL only runs in the current page. It does not set up the bridge,
			// change the title or firstUrl, or clear the history.
			if (!url.contains("javascript:")) {
				
				addJsInterface();

				// A null or empty title keeps the previous one.
				if (title != null && !title.equals("")) {
					this.title = title;
				}

				if (webView != null) {
					this.firstUrl = replaceUrlPlaceholders(url);
				}

				setDragEnabled(url);
				// History is cleared, so goBack cannot step back into pages left over from an
				// earlier setUrl.
				webView.clearHistory();
				this.topButtonLayout.setCloseButtonVisible(false);
				Log.i(TAG, "setUrl!!!:" + url);
				loadUrlInView(webView, url);
			} else {
				webView.loadUrl(url);
			}
		}
	}

	public void setCallback(WebViewCallback webCallback, Boolean singlePageMode) {
		this.webCallback = webCallback;
		this.singlePageMode = singlePageMode;
	}

	public void setDragEnabled(String url) {

		if (!url.contains("javascript:") && pullRefreshWebView != null) {
			pullRefreshWebView.setIsDrag(true);
		}
	}

	public void reloadPage() {

		hideBackView();

		if (webView != null) {
			webView.reload();
		}
	}

	public void onBackPressed() {

		if (!needConfirm) {
			goBack();

		} else {

			confirmDialog.setFullContent("", "是否放弃当前页面内容?", "是", "否",
					new ResetAndDismissListener(this), new DismissDialogListener(
							this));
			confirmDialog.show();
		}
	}

	public void goBack() {
		Log.i(TAG, "back url: " + singlePageMode);
		if (webView != null) {

			Log.i(TAG, "mWebView!=null!!"
					+ "mWebView.getOriginalUrl():"
					+ webView.getOriginalUrl() + "|mFirstUrl:" + firstUrl);

			// Goes back only while history exists and the original URL differs from firstUrl, with
			// or without a trailing slash. On the first page it calls handleCloseRequest instead.
			// Example: with firstUrl U, an original URL of U or U/ counts as the first page.
			if (webView.canGoBack()
					&& !webView.getOriginalUrl()
							.trim()
							.equals(firstUrl.trim())
					&& !webView
							.getOriginalUrl()
							.trim()
							.equals(firstUrl
									+ "/")) {
				topButtonLayout.getMenuButton().setVisibility(GONE);

				webView.goBack();
			} else {

				handleCloseRequest();
			}
			return;
		}
	}

	public void hideBackView() {
		isPageLoading = false;
		backView.setVisibility(View.GONE);
	}

	public void destroy() {
		// Afterwards webView is null: getUrl returns null and reloadPage skips its reload.
		this.webView.destroy();
		this.webView = null;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "ResourceAsColor" })
	public void addJsInterface() {

		WebApplication.getInstance().configureWebView(webView);
		// Exposes the bridge to page scripts under the name App. setUrl calls this for every
		// non-script URL, each time with the same lazily built listener.
		webView.addJavascriptInterface(WebJsBridge.getInstance((Activity) context, getJsListener())
				, "App");

	}

	public String getUrl() {

		return webView != null ? webView.getUrl() : null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.network_exception:

			// Retry from the error view: hide it, show progress, and load the last resolved URL
			// again.
			hideBackView();
			showProgressDialog();
			loadUrlInView(webView, currentUrl);
			break;
		case R.id.topButton:
			onBackPressed();
			break;
		case R.id.closeButton:
			handleCloseRequest();
			break;

		}

	}

	public void setSinglePageModel(Boolean model) {
		this.singlePageMode = model;
	}

	public void setTopLayoutVisible(int visible) {
		if (topButtonLayout != null) {
			topButtonLayout.setVisibility(visible);
		}
	}
}
