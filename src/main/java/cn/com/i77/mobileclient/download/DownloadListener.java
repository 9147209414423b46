package cn.com.i77.mobileclient.download;

/**
 * 用于监听下载进度的事件通知
 *
 */
public interface DownloadListener {

	/**
	 * 用于指示当前下载的进度
	 * @param progress 下载进度(%)
	 */
	void onProgress(int progress);

	/**
	 * 检查任务是否已经被取消,用于通知任务被取消
	 */
	boolean isCancelled();
}
