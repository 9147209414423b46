/*
 * Starts downloads in two ways. The instance methods hand a URL to DownloadService through a
 * start-service Intent. The static downloadFile streams a URL into a local file on the calling
 * thread and reports progress and cancellation through a DownloadListener. The singleton keeps the
 * Context it first received and uses it to build those Intents, and downloadFile reports its
 * outcome as a numeric result code instead of throwing.
 */
package cn.com.i77.mobileclient.download;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrinor.web.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Downloader {

	private Context context;
	private static Downloader instance;
	
	private Downloader(Context context){
		this.context = context;
	}
	
	/**
	 * The first caller's Context is kept; later calls return the same instance and ignore their
	 * Context argument.
	 */
	public static Downloader getInstance(Context context) {
		synchronized (Downloader.class) {
			if(instance==null){
				instance = new Downloader(context);
			}
		}
		return instance;
	}
	
	public void requestDownload(String url){
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("url", url);
		// Unnamed requests carry action_code 100; requestNamedDownload sends 101 together with
		// name, mode and file type extras.
		intent.putExtra("action_code", 100);
		context.startService(intent);
	}
	
	public void requestNamedDownload(String url,String fileName,int mode,int fileType){
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("url", url);
		intent.putExtra("name", fileName);
		intent.putExtra("mode", mode);
		intent.putExtra("action_code", 101);
		intent.putExtra("download_file_type", fileType);
		Log.i("DownloaderHTTP", "fileName:"+fileName);
		context.startService(intent);
	}

	/**
	 * Blocks until done, so it must run off the main thread. Returns 1 when the stream is read to
	 * its end, 2 when the listener reports cancellation, 3 when the server sends no
	 * Content-Length, and 5 on a malformed URL or any I/O failure.
	 */
	public static int downloadFile(String url,
			String filePath, DownloadListener listener) {
		int ret = 1;
		HttpURLConnection connection = null;
		InputStream is = null;
		FileOutputStream os = null;
		try {
			URL serverUrl = new URL(url);
			connection = (HttpURLConnection) serverUrl.openConnection();
			connection.setDoInput(true);
			connection.setConnectTimeout(100000);
			connection.setReadTimeout(100000);
			connection.setRequestProperty("accept", "*/*");
			connection.connect();
			int contentLength = connection.getContentLength();
			// Without a known length no percentage can be computed; the finally block still closes
			// the connection before 3 is returned.
			if (contentLength == -1) {
				return 3;
			}
			is = connection.getInputStream();
			os = new FileOutputStream(new File(filePath));
			byte[] buffer = new byte[4096];
			int sum = 0;
			// Cancellation is checked before each read of up to 4096 bytes, so a cancel takes
			// effect after at most one more buffer.
			while (!listener.isCancelled()) {
				int number = is.read(buffer);
				if (number == -1) {
					break;
				}
				sum += number;
				os.write(buffer, 0, number);
				// The 100L keeps the multiplication in long. At 2048 of 8192 bytes, progress is
				// 25; sum*100 in int arithmetic would overflow once sum passes about 21 million
				// bytes.
				int progress = (int) (sum * 100L / contentLength);
				listener.onProgress(progress);
			}
			// Checked again after the loop so that a cancel which ended the loop yields 2 instead
			// of 1; the partly written file is left on disk.
			if (listener.isCancelled()) {
				ret = 2;
			}
		} catch (MalformedURLException e) {
			Log.i("DownloaderHTTP","MalformedURLException e:"+e.getMessage());
			
			e.printStackTrace();
			ret = 5;
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("DownloaderHTTP","IOException e:"+e.getMessage());
			
			ret = 5;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
}
