/*
 * A click handler that passes its fixed URL and the layout's webView to
 * CustomWebViewLayout.loadUrlInView.
 */
package com.evrinor.web.widget;

import android.view.View;
import android.view.View.OnClickListener;

class LayoutActionClickListener implements OnClickListener {
	final CustomWebViewLayout layout;
	private String url; 
	
	public LayoutActionClickListener(CustomWebViewLayout _layout,String _url)
	{
		layout = _layout;
		url=_url;
	}
	
	@Override
	public void onClick(View v) {	
		layout.loadUrlInView(layout.webView,url);
	}
	
}
