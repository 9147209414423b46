package com.evrinor.web.api.jsbridge;

/**
 * js回调api
 * 
 * */
public interface WebApiCallback {
	public void onNeedRefresh();

	/**
	 * Receives the callback given to the progress upload, only on success.
	 */
	public void onSuccess(String callback);

	public void onPairResult(String key, String value);

	public void onTripleResult(String imgUrl, String url, String callback);

	public void onShare(String shareFlag, String title, String message,
			String imageUrl);

	public void onToggle(boolean flag);

	public void onClose();

	public void setTitle(String title);

	public void onCacheImage(String url, String callback);

	public void onOpenUrl(String url);

	public void onSaveImage(String url);

	public void onCacheSize(String callback);

	/**
	 * Receives a ready JS call such as "cb('1')" or "cb(0)". Quoting depends on which dialog
	 * button was pressed.
	 */
	public void onAlertResult(String result);

	public void onClearCacheAll(String callback);

	public void onCacheCleared(String cacheSize);
}
