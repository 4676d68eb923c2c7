package com.melrerex.Util;

/**
 * Contains the path utility methods.
 */
public class PathUtils {
	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
	
	
    /**
     * Returns the last index of the separator at or before the given index.
     * @param pathName the path name
     * @param fromIndex the index to search backward from
     *
     * @return the last index of the separator.
     */

    public static int indexOfSeparator(String pathName, int fromIndex) {
        // '/' is searched first. '\' counts only when no '/' exists at or before fromIndex. A
        // negative fromIndex gives -1.
        int index = pathName.lastIndexOf('/', fromIndex);
        return index != -1 ? index : pathName.lastIndexOf('\\', fromIndex);
    }
   
	/**
     * Returns the last separator index.  Both '/' and '\' are counted
     * @param pathName the path name
     *
     * @return the last separator index
     */

    public static int lastSeparatorIndex( String pathName) {
        // Same priority as above: for "a/b\c" this returns 1, the '/', and not the later '\'.
        int index = pathName.lastIndexOf('/');
        return index != -1 ? index : pathName.lastIndexOf('\\');
    }


	
	/**
     * Returns the parent path for the input path.
     * <p>For a path without a separator, the original path is returned.
     * Possible examples.
     *   input path "/data/btrfs/link/A B/A C"
     *          ->  "/data/btrfs/link/A B"
     *   input path "/data/btrfs/link/A B/" 
     *          ->  "/data/btrfs/link/A B"
     *   input path "/mnt/sdcard" 
     *          ->  "/mnt"
     *   input path "mnt" 
     *          ->  "mnt" (unchanged)
     *   input path "" 
     *          ->  "" (unchanged)
     *   input path "/" 
     *          ->  ""
     * @param pathName the path name
     *
     * @return the parent path for the input path.
     */

    public static String getParentPath(String pathName) {
        int index = lastSeparatorIndex(pathName);
        // A separator at index 0 gives an empty parent, so "/mnt" yields "" just as "/" does.
        return index != -1 ? pathName.substring(0, index) : pathName;
    }
    
    /**
     * Returns the file name for the input path.
     * <p>For an empty or "/" path, the original path is returned.
     * Possible examples.
     *   input path "/data/btrfs/link/A B/A C"
     *          ->  "A C"
     *   input path "/data/btrfs/link/A B/" 
     *          ->  "A B"
     *   input path "/mnt/sdcard" 
     *          ->  "sdcard"
     *   input path "mnt" 
     *          ->  "mnt" (unchanged)
     *   input path "" 
     *          ->  "" (unchanged)
     *   input path "/" 
     *          ->  "/" (unchanged)
     * @param pathName the path name
     *
     * @return the file name for the input path.
     */
    public static String getFileName(String pathName) { 
        int index = lastSeparatorIndex(pathName);
        int length = pathName.length();
        if (index == -1) {
            return pathName;
        } else {
			// With a trailing separator, the name is the segment before it. "/mnt/sdcard/" has
			// length 12, index 11 and prevIndex 4, so substring(5, 11) is "sdcard".
			if (index == length - 1) {
				int prevIndex = indexOfSeparator(pathName, index - 1);
				if (prevIndex == -1) {
					// With no earlier separator, "abc/" gives "abc", while a lone "/" is returned
					// unchanged.
					return length == 1 ? pathName : pathName.substring(0, index);
				}
				else {
					return pathName.substring(prevIndex + 1, index);
				}
			}
        }
        return pathName.substring(index + 1);
        
    }
        
}
