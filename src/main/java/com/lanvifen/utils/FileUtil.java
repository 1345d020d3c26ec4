package com.lanvifen.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * Folder for the downloaded start-page advertisement (kept out of the cache, so cleaning the
     * cache does not remove it).
     */
    public static File getAdvertiseIamgePath(Context context) {
        return getDir(new File(context.getFilesDir(), "advertise"));
    }

    /**
     * A file in the cache's crop folder, the target of a UCrop result.
     */
    public static File getCropFile(Context context, String name) {
        return new File(getDir(new File(context.getCacheDir(), "crop")), name);
    }

    private static File getDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
