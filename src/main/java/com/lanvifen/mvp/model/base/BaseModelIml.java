/*
 * Builds a fresh request parameter map for subclass models, either empty or filled with the stored
 * uid and token.
 */
package com.lanvifen.mvp.model.base;

import com.lanvifen.utils.SaveUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:model基类, holds the parameter map of the request being built.
 */
public class BaseModelIml implements BaseModel {
    protected Map<String, String> baseMap;

    /**
     * Each call replaces baseMap with a new map, so parameters put earlier are dropped.
     */
    protected Map getBaseMap() {
        baseMap = new HashMap<String, String>();
        return baseMap;
    }

    protected Map getBaseMapWithUid() {
        baseMap = new HashMap<String, String>();
        // uid and token are read from SaveUtil on every call, so the map holds the values stored
        // at that moment.
        baseMap.put("uid", SaveUtil.getInstance().getString("uid"));
        baseMap.put("token", SaveUtil.getInstance().getString("token"));
        return baseMap;
    }
}
