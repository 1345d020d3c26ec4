package com.lanvifen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvifen.mvp.entity.LoginInfoEntity;

import java.util.Map;

/**
 * Key-value storage in one SharedPreferences file. The login answer is kept field by field under
 * its JSON names (uid, token, province, provinceid, city, cityid, ...), so getString("uid") reads it.
 */
public class SaveUtil {
    private static final String FILE_NAME = "save_info";
    private static final String CHANNEL_TITLE = "channelTitle";
    private static final String CHANNEL_INFO = "channelInfo";
    /**
     * Names of the fields the last saveLoginInfo stored, joined by ",", so they can be removed.
     */
    private static final String LOGIN_KEYS = "loginKeys";
    private static SaveUtil instance;

    private SaveUtil() {
    }

    /** The file of the running Application (Android keeps one instance of it per name). */
    private SharedPreferences sp() {
        return GlobleContext.getInstance().getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SaveUtil getInstance() {
        if (instance == null) {
            synchronized (SaveUtil.class) {
                if (instance == null) {
                    instance = new SaveUtil();
                }
            }
        }
        return instance;
    }

    public void saveString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public void saveLoginInfo(LoginInfoEntity entity) {
        clearLoginInfo();
        JsonObject object = new Gson().toJsonTree(entity).getAsJsonObject();
        SharedPreferences.Editor editor = sp().edit();
        StringBuilder keys = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                editor.putString(entry.getKey(), entry.getValue().getAsString());
                keys.append(keys.length() == 0 ? "" : ",").append(entry.getKey());
            }
        }
        editor.putString(LOGIN_KEYS, keys.toString()).apply();
    }

    public void clearLoginInfo() {
        SharedPreferences.Editor editor = sp().edit();
        for (String key : getString(LOGIN_KEYS).split(",")) {
            editor.remove(key);
        }
        editor.remove(LOGIN_KEYS).apply();
    }

    public void exitLogin() {
        clearLoginInfo();
    }

    public void saveChannelTitle(String json) {
        saveString(CHANNEL_TITLE, json);
    }

    public String getChannelTitle() {
        return getString(CHANNEL_TITLE);
    }

    public void saveChannelInfo(String json) {
        saveString(CHANNEL_INFO, json);
    }

    public String getChannelInfo() {
        return getString(CHANNEL_INFO);
    }
}
