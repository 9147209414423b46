/*
 * Static helpers of several kinds: date formatting and second arithmetic over pattern strings,
 * regex checks on names, symbol strings and mobile numbers, dotted-version comparison, device
 * queries, and an MD5 request signature. md5Sign relies on sortedEntries, which sorts with
 * EntryKeyComparator. secondsFromNow relies on formatDate and secondsBetween, and the rest stand
 * alone. Parse failures are mostly swallowed and turned into null, 0 or an empty string.
 */
package com.evrinor.dh.until;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.os.Vibrator;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiscUtils {

	public static final String logTag = MiscUtils.class.getSimpleName();

	@SuppressLint("SimpleDateFormat")
	public static String formatDate(java.util.Date date, String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		String dateStr = null;

		try {
			dateStr = dateFormat.format(date);
		} catch (ParseException e) {
		}
		return dateStr;
	}

	@SuppressLint("SimpleDateFormat")
	public static Date addSeconds(String start, String pattern, long secondsInt) {
		Calendar cal = Calendar.getInstance();
		DateFormat format = new SimpleDateFormat(pattern);
		try {
			Date startDate = format.parse(start);
			cal.setTime(startDate);
			// The long is cast to int, so amounts beyond int range wrap before being added; a
			// parse failure returns null.
			cal.add(Calendar.SECOND, (int) secondsInt);
			return cal.getTime();
		} catch (Exception e) {
			// do nothing
		}
		return null;
	}

	public static Boolean isValidName(String name) {
		// Accepts whitespace, letters, digits, underscore and two CJK ideograph ranges; the *
		// quantifier also lets the empty string match.
		Pattern pattern = Pattern.compile("^[\\s\\w\u4e00-\u9fa5\uf900-\ufa2d]*$");
		Matcher matcher = pattern.matcher(name);
		return matcher.matches();
	}
	
	public static Boolean isPrintableAscii(String name) {
		// Allows letters, digits and the listed punctuation only; a space, hyphen or underscore
		// fails, and the empty string matches.
		Pattern pattern = Pattern.compile("^[\\@A-Za-z0-9\\~\\`\\!\\@\\#\\$\\%\\^\\&\\*\\.\\~\\(\\)\\<\\>\\,\\?]*$");
		Matcher matcher = pattern.matcher(name);
		return matcher.matches();
	}

	/** Compares dotted versions part by part as numbers, a missing part as 0: "1.10" ranks above "1.9". */
	public static int compareVersions(String a, String b) {
		String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// Returns the first nonzero difference, not just its sign: "2.5" against "2.1" gives
			// 4. A part that is not a plain integer throws NumberFormatException.
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	@SuppressLint("SimpleDateFormat")
	public static long secondsBetween(String compareTo, String compareFrom,
			String pattern) {
		long longBetween = 0;
		DateFormat format = new SimpleDateFormat(pattern);
		try {
			Date dtStart = format.parse(compareTo);
			Date dtTo = format.parse(compareFrom);
			long datBetween = dtStart.getTime() - dtTo.getTime();
			// The result is compareTo minus compareFrom, truncated to whole seconds: with pattern
			// HH:mm:ss, "10:00:30" against "10:00:00" gives 30. A parse failure returns 0, the
			// same as equal times.
			longBetween = datBetween / 1000;
		} catch (Exception e) {
		}
		return longBetween;
	}

	@SuppressLint("SimpleDateFormat")
	public static long secondsFromNow(String secondCompare, String pattern) {
		// The current time is first formatted with the same pattern, so precision is limited to
		// it; a secondCompare in the past gives a positive count.
		return MiscUtils.secondsBetween(
				formatDate(new Date(), pattern), secondCompare, pattern);
	}

	public static void vibrate(Context context, int milliseconds) {
		Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}

	public static PackageInfo getPackageInfo(Context context)
			throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		return pm.getPackageInfo(context.getPackageName(), 0);
	}

	public static boolean isMobileNumber(String mobileno) {
		// Matches exactly eleven digits, the first of which is 1.
		Pattern pattern = Pattern.compile("^(1)\\d{10}$");
		Matcher matcher = pattern.matcher(mobileno);
		return matcher.matches();
	}

	/**
	 * 执行系统命令
	 * 
	 * @param propName
	 * @return
	 */
	public static String getSystemProperty(String propName) {
		String line;
		BufferedReader input = null;
		try {
			// Runs the getprop command and returns the first line of its output, or null if
			// reading fails or there is no output.
			java.lang.Process p = Runtime.getRuntime().exec(
					"getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			Log.e(logTag, "Unable to read sysprop " + propName, ex);
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e(logTag, "Exception while closing InputStream", e);
				}
			}
		}
		return line;
	}

	public static String md5Sign(Map<String, String> params) {
		StringBuffer sb = new StringBuffer();

		List<Map.Entry<String, String>> infoIds = MiscUtils.sortedEntries(params);
		for (Map.Entry<String, String> entry : infoIds) {
			// Entries are joined in key order as key=value&; the final ampersand is cut off below,
			// so params needs at least one entry.
			sb.append(entry.getKey() + "=" + entry.getValue() + "&");
		}

		String paramStr = sb.substring(0, sb.length() - 1);
		// The regex blanks every value so the log shows only keys: a=1&b=2 is logged as a=&b=.
		Log.i(logTag, "paramstr:" + paramStr.replaceAll("=[^&]*", "="));
		Log.i(logTag, "MD5 CODE:" + Md5Util.md5(paramStr));
		return Md5Util.md5(paramStr);
	}

	public static List<Map.Entry<String, String>> sortedEntries(
			java.util.Map<String, String> map) {
		if (map.entrySet().toArray() != null) {
			Log.i(logTag, "arraysize:" + map.entrySet().toArray().length);
			for (Object object : map.entrySet().toArray()) {
				Log.i(logTag, "object :" + ((Map.Entry) object).getKey());
			}
			List<java.util.Map.Entry<String, String>> list = new ArrayList<java.util.Map.Entry<String, String>>(
					map.entrySet());
			// String.compareTo orders by UTF-16 value, so upper-case keys sort first: B, a, b.
			Collections.sort(list, new EntryKeyComparator());

			for (Map.Entry item : list) {
				Log.i(logTag,
						"SortAfterHashMap item key:" + item.getKey());
			}
			return list;
		}
		return null;
	}

	@SuppressWarnings("resource")
	public static String readKernelVersion() {
		InputStream fis = null;
		try {
			// A missing /proc/version yields an empty string.
			fis = new FileInputStream("/proc/version");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(fis),
				8192);
		String readLine = "";
		String result = "";
		try {
			while ((readLine = reader.readLine()) != null) {
				result += readLine;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			if (result != "") {
				String versionPrefix = "version ";

				// Keeps the text after the first "version " up to the next space: "Linux version
				// 4.14.1 (x)" yields 4.14.1.
				result = result.substring(result.indexOf(versionPrefix) + versionPrefix.length());

				String separator = " ";

				result = result.substring(0, result.indexOf(separator));

				return result;
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return "";
	}
}
