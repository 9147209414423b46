package cn.com.i77.mobileclient.task;

public interface CacheListener {
	public void onUrlReady(String key, String url);

	public void onUrlCacheSucceeded(String url, String msg);

	public void onUrlCacheFailed(String url, String cause);
}
