/*
 * Base for classes that persist a single string in the file returned by getFile, which subclasses
 * provide; a null file makes both methods do nothing.
 */
package com.melrerex.Util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/** 
 * 抽象的从文件中存读字符串的类
 */
public abstract class FileStore<T> {

    public abstract File getFile();

    protected void writeFile(String content) {
	File file = getFile();
	if (file != null) {
	    try {
		if (!file.exists()) {
		    file.createNewFile();
		}
		// Overwrites the whole file in UTF-8; IO errors are printed and swallowed.
		FileUtils.writeStringToFile(file, content, "UTF-8", false);
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
    }

    protected String readFile() {
	String result = null;
	File file = getFile();
	if (file != null) {
	    try {
		if (!file.exists()) {
		    file.createNewFile();
		}
		String jsonString = FileUtils.readFileToString(file,
			"UTF-8");
		// An empty or missing file, or a read error, yields null rather than an empty string.
		if (!jsonString.equals("")) {
		    result = jsonString;
		}
	    } catch (IOException e) {
		e.printStackTrace();
	    }

	}
	return result;

    }

}
