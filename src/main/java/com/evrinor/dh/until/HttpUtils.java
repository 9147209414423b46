/*
 * Static HTTP helpers over Apache's DefaultHttpClient: GET with optional response caching and
 * cookie capture, form-encoded POST, and host name resolution. A fresh client is built for each
 * request, so no cookies or connections carry over between calls. GET bodies are cached in
 * requestCache keyed by the full URL, and are read and written only when that cache is non-null
 * and the caller passes useCache. Host lookup and socket failures become ExError;
 * httpGetWithTimeout also notifies the registered ConnectionErrorListener first.
 */
package com.evrinor.dh.until;

import android.util.Log;

import com.evrinor.web.api.ExError;
import com.evrinor.web.model.ResponseWithCookie;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {
	/**
	 * While null, every method skips caching and goes to the network.
	 */
	private static StringLruCache requestCache = null;
	private static ConnectionErrorListener errorListener = null;

	public static ResponseWithCookie fetchWithCookies(String url,
			Boolean useCache) throws ExError {
		ResponseWithCookie ret = new ResponseWithCookie();
		String data = null;
		// An empty cached body counts as a miss. A hit returns only the data, with no cookies.
		if (requestCache != null && useCache) {
			data = requestCache.lookup(url);
			System.out.println("get requestCache");
			if (data != null && !data.isEmpty()) {
				ret.setData(data);
				return ret;
			}
		}
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(url);
		getRequest.setHeader("Content-Type",
				"application/x-www-form-urlencoded;charset=utf-8;");
		try {
			HttpResponse getResponse;
			// UnknownHostException and SocketException are IOExceptions, so they are caught here
			// first to become ExError instead of reaching the outer IOException handler, which
			// only prints.
			try {
				getResponse = client.execute(getRequest);
			} catch (UnknownHostException e) {
				ExError errorInfo = new ExError();
				errorInfo.setMessage(e.getLocalizedMessage());
				throw errorInfo;
			} catch (SocketException e) {
				ExError errorInfo = new ExError();
				errorInfo.setMessage(e.getLocalizedMessage());
				throw errorInfo;
			}
			final HttpEntity getResponseEntity = getResponse.getEntity();
			if (getResponseEntity != null) {
				data = readStream(getResponseEntity.getContent());
				if (requestCache != null && useCache) {
					requestCache.store(url, data);
				}
			}
		} catch (ClientProtocolException e) {
			// Other protocol and IO errors are swallowed: data stays null, but the cookies the
			// client gathered are still returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Reads cookies from this call's own client, so only cookies set during this request
		// appear.
		List<Cookie> cookies = client.getCookieStore().getCookies();

		if (cookies != null) {
			List<String> cookieResult = new ArrayList<String>();
			for (Cookie c : cookies) {
				Log.i("HTTPRQ", "cookie name:" + c.getName());
				// Each entry reads name=value;domain=d, and the raw Cookie objects are kept as
				// well through setDefCookies.
				cookieResult.add(c.getName() + "=" + c.getValue()+";domain="+c.getDomain());
				if (c.getName().equalsIgnoreCase("jsessionid")) {
				}
			}
			ret.setCookies(cookieResult);
			ret.setDefCookies(cookies);
		}
		ret.setData(data);
		return ret;
	}

	/**
	 * Joins lines with "\n", including after the last line, so "a\r\nb" becomes "a\nb\n". An empty
	 * stream gives "". Uses the platform default charset. A read error is thrown, not a partial
	 * text. The stream is always closed.
	 */
	private static String readStream(InputStream is) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuilder data = new StringBuilder();
		String line = null;
		try {
			while ((line = in.readLine()) != null) {
				data.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data.toString();
	}

	/**
	 * Returns the textual IP of the address InetAddress.getByName gives for the name, or an empty
	 * string when it can't be resolved.
	 */
	public static String resolveHostAddress(String host) {
		String address = "";
		try {
			address = InetAddress.getByName(host).getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		return address;
	}

	/**
	 * Sends postData as a UTF-8 form body and returns the response text whatever the status code.
	 * Returns null when there is no entity, or when a protocol or IO error other than a host or
	 * socket failure occurs.
	 */
	public static String doPost(String url,
			final ArrayList<NameValuePair> postData) throws ExError {
		System.out.println("doPost!!");
		String data = null;
		HttpClient client = new DefaultHttpClient();
		HttpPost postRequest = new HttpPost(url);
		try {
			postRequest.setEntity(new UrlEncodedFormEntity(postData, "UTF-8"));
			postRequest.addHeader("charset", "UTF-8");
			postRequest.setHeader("Content-Type",
					"application/x-www-form-urlencoded; charset=utf-8");

			for (Header h : postRequest.getAllHeaders()) {
				System.out.println(h.getName() + "|" + h.getValue());
			}
			System.out.println("come try!");
			HttpResponse response;
			try {
				response = client.execute(postRequest);
				System.out.println("comehttp execute!:"
						+ response.getStatusLine().getStatusCode());
			} catch (UnknownHostException e) {
				ExError errorInfo = new ExError();
				errorInfo.setMessage(e.getLocalizedMessage());
				System.out.println("e:" + e.getLocalizedMessage());
				throw errorInfo;

			} catch (SocketException e) {
				ExError errorInfo = new ExError();
				errorInfo.setMessage(e.getLocalizedMessage());
				System.out.println("e:" + e.getLocalizedMessage());

				throw errorInfo;

			}
			final HttpEntity responseEntity = response.getEntity();

			if (responseEntity != null) {
				data = readStream(responseEntity.getContent());

			}
		} catch (ClientProtocolException e) {
			System.out.println("e:" + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("e:" + e.getLocalizedMessage());
			e.printStackTrace();
		}
		System.out.println("data:" + data);
		return data;
	}

	public static String httpGet(String url, HttpHead headers, Boolean useCache) throws ExError {
		// The default connect timeout is 1000 * 60 * 60 ms, that is 3,600,000 ms or one hour.
		return httpGetWithTimeout(url, headers, useCache, 1000 * 60 * 60);
	}

	public static String httpGetWithTimeout(String url, HttpHead headers,
			Boolean useCache, int timeoutMillis) throws ExError {
		String data = null;

		if (requestCache != null && useCache) {
			data = requestCache.lookup(url);
			System.out.println("get requestCache");
			if (data != null && !data.isEmpty()) {
				return data;
			}
		}
		HttpClient client = new DefaultHttpClient();
		// http.connection.timeout limits only establishing the connection; this call sets no limit
		// on reading the response.
		client.getParams().setIntParameter("http.connection.timeout",
				timeoutMillis);
		HttpGet getRequest = new HttpGet(url);

		if (headers != null) {
			for (Header h : headers.getAllHeaders()) {
				System.out.println(h.getName() + "|" + h.getValue());
			}
			// setHeaders replaces any headers already on the request with the caller's, and the
			// Content-Type set next overrides one the caller passed.
			getRequest.setHeaders(headers.getAllHeaders());
		}
		getRequest.setHeader("Content-Type",
				"application/x-www-form-urlencoded;charset=utf-8;");

		try {
			HttpResponse getResponse;
			try {
				getResponse = client.execute(getRequest);
			} catch (UnknownHostException e) {
				System.out.println("UnknownHostException e:" + e.getMessage());
				// The listener runs on the calling thread before the ExError is thrown.
				if (errorListener != null) {
					errorListener.onConnectionError();
				}
				ExError errorInfo = new ExError();
				// Host and socket failures both carry the same fixed message rather than the
				// exception's own text.
				errorInfo.setMessage("无法连接服务器，请重试。");
				throw errorInfo;
			} catch (SocketException e) {
				System.out.println("SocketException e:" + e.getMessage());
				if (errorListener != null) {
					errorListener.onConnectionError();
				}
				ExError errorInfo = new ExError();
				errorInfo.setMessage("无法连接服务器，请重试。");
				throw errorInfo;
			}
			System.out.println("Come httpEntity!!!");
			final HttpEntity getResponseEntity = getResponse.getEntity();

			if (getResponseEntity != null) {
				// Blanks every query value for the log, e.g. ?id=7&t=x becomes ?id=&t=.
				System.out.println("Come httpEntity not null:" + url.replaceAll("=[^&]*", "="));
				data = readStream(getResponseEntity.getContent());
				System.out.println("data:" + data);
				if (requestCache != null && useCache) {
					requestCache.store(url, data);
				}
			}

		} catch (ClientProtocolException e) {
			System.out.println("ClientProtocolException e:" + e.getMessage());
			Log.i("AppGetApiImpl", "ClientProtocolException e:" + e.getMessage());
			e.printStackTrace();
			// Unlike fetchWithCookies and doPost, protocol and IO errors here also become ExError,
			// so null is returned only when the response has no entity.
			ExError errorInfo = new ExError();
			errorInfo.setMessage(e.getLocalizedMessage());
			throw errorInfo;
		} catch (IOException e) {
			System.out.println("ClientProtocolException e:" + e.getMessage());
			Log.i("AppGetApiImpl", "IOException e:" + e.getMessage());

			e.printStackTrace();
			
			ExError errorInfo = new ExError();
			errorInfo.setMessage(e.getLocalizedMessage());
			throw errorInfo;
		}
		return data;
	}

	/**
	 * Holds one listener for all requests; each call replaces the previous one, and null turns
	 * notification off.
	 */
	public static void setErrorListener(ConnectionErrorListener listener) {
		errorListener = listener;
	}

}
