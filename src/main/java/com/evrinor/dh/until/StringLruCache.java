/*
 * Keeps at most 15 string pairs and evicts the key stored longest ago; lookup does not refresh the
 * order, so recency follows store calls only.
 */
package com.evrinor.dh.until;

import java.util.Hashtable;
import java.util.LinkedList;

public class StringLruCache {
	private static int maxSize = 15;
	private Hashtable<String, String> cache = new Hashtable<String, String>();
	private LinkedList insertionOrder = new LinkedList();

	public String lookup(String key) {
		System.out.println("Hashtable<String, String> cache:"+cache.size());
		return cache.get(key);
	}

	public void store(String key, String value) {
		// Removing the key first moves a re-stored key to the newest end.
		insertionOrder.remove(key);
		insertionOrder.add(key);
		if (insertionOrder.size() > maxSize) {
			String keyToRemove = (String) insertionOrder.poll();
			cache.remove(keyToRemove);
		}
		cache.put(key, value);
	}
}
