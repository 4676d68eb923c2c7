/*
 * Static file helpers for deleting, copying, moving and checking permissions; failures are printed
 * rather than thrown, so callers cannot tell whether an operation worked.
 */
package com.melrerex.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 删除指定文件
     * @param filePathAndName 文件路径名称
     */
    public static void deleteFile(String filePathAndName) {
        try {
            File file = new File(filePathAndName);
            // The boolean result of delete is discarded, so a file that could not be deleted
            // passes silently.
            file.delete();
        } catch (Exception e) {
            System.out.println("删除文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 从源文件复制单个文件
     * @param oldFile 源文件
     * @param newFile 新副本文件
     */
    public static void copyFile(String oldFile, String newFile) {
        try {
            copy(oldFile, newFile);
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    private static void copy(String oldFile, String newFile) throws IOException {
        int length;
        File file = new File(oldFile);
        // When the source does not exist nothing is written and no exception is raised.
        if (file.exists()) { //文件存在时
            try (InputStream inStream = new FileInputStream(oldFile); //读入原文件
                 FileOutputStream outStream = new FileOutputStream(newFile)) {
                // Bytes are copied in chunks of up to 1444 until read returns -1 at end of stream;
                // both streams close when the try block ends.
                byte[] buffer = new byte[1444];
                while ((length = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, length);
                }
            }
        }
    }

    /**
     * 移动文件
     */
    public static void moveFile(String oldFile, String newFile) {
        try {
            copy(oldFile, newFile);
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
            return;
        }
        // Runs only when copy did not throw; since a missing source makes copy do nothing,
        // deletion is still attempted in that case.
        deleteFile(oldFile);
    }

    /**
     * 文件是否可读可写
     */
    public static boolean isReadWritable(String path) {
        boolean result = false;
        // Null or empty paths return false without touching the file system.
        if (null != path && path.length() > 0) {
            File file = new File(path);
            if (null != file && file.exists() && file.canRead() && file.canWrite()) {
                result = true;
            }
        }
        return result;
    }
}
