/*
 * Orders Map.Entry objects by their String keys, letting MiscUtils.sortedEntries sort entries
 * through the raw Comparator interface.
 */
package com.evrinor.dh.until;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator {
	public int compareKeys(Map.Entry<String, String> entry1,
			Map.Entry<String, String> entry2) {

		return entry1.getKey().compareTo(entry2.getKey());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareKeys((Map.Entry<String, String>) o1,
				(Map.Entry<String, String>) o2);
	}
}
