package cn.albevex.home.Tab.Cases.util;

import android.icu.text.Transliterator;

/**
 * Spells Chinese text in pinyin, lower case, without tones or spaces ("广州" gives "guangzhou"),
 * so the city search can match what users type.
 */
public class PinyinUtil {

	private static Transliterator transliterator;

	public static synchronized String toPinyin(String text) {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
		}
		return transliterator.transliterate(text).replace(" ", "");
	}
}
