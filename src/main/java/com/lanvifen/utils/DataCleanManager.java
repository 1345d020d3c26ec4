/*
 * Reports and clears the app's cache folders: the internal cache always, and the external one only
 * while external storage is mounted. getTotalCacheSize sums file lengths recursively and formats
 * the total in MB, while clearAllCache empties both folders but keeps the folders themselves.
 */
package com.lanvifen.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and cleaning of the app's cache folders (internal and, when mounted, external).
 */
public class DataCleanManager {

    /**
     * The size in MB with up to two decimals, e.g. "0MB", "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null; getFolderSize and deleteContent both treat null as
        // an empty folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // 1310720 bytes is 1310720 / 1024 / 1024 = 1.25, shown as "1.25MB"; 1572864 bytes gives
        // "1.5MB", and 0 bytes gives "0MB".
        return new DecimalFormat("0.##").format(size / 1024.0 / 1024.0) + "MB";
    }

    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContent(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be read, which then counts as 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir, keeping dir itself.
     */
    private static void deleteContent(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            // A sub-folder is emptied before its own delete, because File.delete does not remove a
            // folder that still has entries.
            if (child.isDirectory()) {
                deleteContent(child);
            }
            child.delete();
        }
    }
}
