/*
 * Callbacks that the bridge's tasks invoke on jsListener. Several take the page's callback name,
 * and onAlertResult receives a ready-made call string such as done('1').
 */
package com.evrinor.web.api.jsbridge;

/**
 * js回调api
 * 
 * */
public interface WebApiCallback {
	public void onNeedRefresh();

	public void onSuccess(String callback);

	public void setOptionButton(String icon, String url);

	public void setActionButton(String text, String icon, String callback);

	public void openEditor(String html, String callback, String url,
			String hint);

	public void goBack(boolean needConfirm);

	public void addBackConfirm();

	public void setTitle(String title);

	public void onCacheImage(String url, String callback);

	public void setDrag(String flag);

	public void getClientType(String callback);

	public void onCacheSize(String callback);

	/**
	 * The result is the callback name already followed by (0), ('0') or ('1').
	 */
	public void onAlertResult(String result);

	public void onClearCacheAll(String callback);

	public void loadPayDoneUrl(String url);
}
