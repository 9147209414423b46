package com.evrinor.dh.until;

public class HtmlUtils {
	/**
	 * Drops the dir and style attributes Html.toHtml adds, e.g. {@code <p dir="ltr">} becomes
	 * {@code <p>}. Other tags, img src values included, are left as they are.
	 */
	public static String cleanHtml(String html) {
		return html.replaceAll("<p dir=\"[^\"]*\">", "<p>").replaceAll(" style=\"[^\"]*\"", "");
	}
}
