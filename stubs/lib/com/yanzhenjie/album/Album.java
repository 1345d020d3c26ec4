// A small replacement of the Album 1.x image-picker library, written for this project: the picking is done by
// the system's image picker (ACTION_GET_CONTENT, image/*). parseResult gives the paths already chosen when the
// album was opened (the checked list), then the picked images: file: URIs by path, content: URIs copied into the
// app's cache dir; at most `limit` paths. The toolbar and status bar colours have no use with the system picker.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Album {

    private static Context appContext;
    private static List<String> checked = Collections.emptyList();
    private static int limit = 1;

    private Album() {
    }

    public static void startAlbum(Activity activity, int requestCode, int limit) {
        startAlbum(null, activity, requestCode, limit, 0, 0);
    }

    public static void startAlbum(List<String> checkedList, Activity activity, int requestCode, int limit,
                                  int toolbarColor, int statusBarColor) {
        prepare(activity, checkedList, limit);
        activity.startActivityForResult(pickIntent(limit), requestCode);
    }

    public static void startAlbum(Fragment fragment, int requestCode, int limit, int toolbarColor, int statusBarColor) {
        prepare(fragment.getActivity(), null, limit);
        fragment.startActivityForResult(pickIntent(limit), requestCode);
    }

    public static List<String> parseResult(Intent intent) {
        List<String> paths = new ArrayList<>(checked);
        if (intent != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
            for (Uri uri : uris) {
                String path = toPath(uri);
                if (path != null && !paths.contains(path)) {
                    paths.add(path);
                }
            }
        }
        // The system picker cannot stop the user at the limit the way the library's own album
        // screen does, so any picks beyond it are dropped here after the fact, keeping the earlier
        // checked paths first.
        return paths.size() > limit ? new ArrayList<>(paths.subList(0, limit)) : paths;
    }

    private static void prepare(Context context, List<String> checkedList, int max) {
        appContext = context.getApplicationContext();
        checked = checkedList == null ? Collections.<String>emptyList() : new ArrayList<>(checkedList);
        limit = max;
    }

    private static Intent pickIntent(int limit) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    private static String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(appContext.getCacheDir(), "album");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + displayName(uri));
        try {
            InputStream in = appContext.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }

    private static String displayName(Uri uri) {
        String name = null;
        Cursor cursor = appContext.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        name = name == null ? "image" : name.replaceAll("[^\\w.-]", "_");
        return name.contains(".") ? name : name + ".jpg";
    }
}
