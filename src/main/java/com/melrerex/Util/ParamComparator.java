/*
 * Compares map entries by key ignoring case, so keys "a", "B" and "c" sort in that order; values
 * are not compared, and raw Objects are cast to String entries.
 */
package com.melrerex.Util;

import java.util.Comparator;
import java.util.Map;

class ParamComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return compareEntries((Map.Entry<String, String>) o1, (Map.Entry<String, String>) o2);
	}

	public int compareEntries(Map.Entry<String, String> entry1, Map.Entry<String, String> entry2) {
		return entry1.getKey().toString().compareToIgnoreCase(entry2.getKey());
	}
}
