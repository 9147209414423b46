/*
 * A click handler that loads its fixed URL directly into the layout's webView with
 * WebView.loadUrl.
 */
package com.evrinor.web.widget;

import android.view.View;
import android.view.View.OnClickListener;

class UrlLoadClickListener implements OnClickListener {
	final CustomWebViewLayout layout;
	private String url; 
	
	public UrlLoadClickListener(CustomWebViewLayout _layout,String _url)
	{
		layout = _layout;
		url=_url;
	}
	
	@Override
	public void onClick(View v) {	
		layout.webView.loadUrl(url);
	}
	
}
