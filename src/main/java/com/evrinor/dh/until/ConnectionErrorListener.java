/*
 * Callback that HttpUtils.httpGetWithTimeout calls when a host lookup or socket fails.
 */
package com.evrinor.dh.until;

public interface ConnectionErrorListener {
	public void onConnectionError();
}
