/*
 * Wraps a web address: getWebUrl rebuilds it with the currently saved uid and token on each call,
 * while equals and hashCode compare only pathUrl, made of scheme, authority and path.
 */
package com.lanvifen.mvp.entity;

import android.net.Uri;
import android.text.TextUtils;

import com.lanvifen.utils.SaveUtil;

/**
 * <p>文件描述：网页地址，加载时带上登录信息<p>
 */
public class WebUrlEntity {
    private String url;
    private String path;
    private String pathUrl;

    public WebUrlEntity(String url) {
        this.url = url;
        Uri uri = Uri.parse(url);
        path = uri.getPath();
        pathUrl = uri.getScheme() + "://" + uri.getEncodedAuthority() + (path == null ? "" : path);
    }

    public String getWebUrl() {
        Uri uri = Uri.parse(url);
        // Opaque addresses are returned as is, since their query parameters cannot be read.
        if (uri.isOpaque()) {
            return url;
        }
        // Existing uid and token are removed and other parameters copied in order, so ?a=1&uid=5
        // with saved uid 7 and token t becomes ?a=1&uid=7&token=t; with no saved uid it becomes
        // ?a=1.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals("uid") && !name.equals("token")) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        String uid = SaveUtil.getInstance().getString("uid");
        if (!TextUtils.isEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
            builder.appendQueryParameter("token", SaveUtil.getInstance().getString("token"));
        }
        return builder.build().toString();
    }

    public String getPath() {
        return path;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebUrlEntity)) {
            return false;
        }
        // Equal pathUrl means equal entities even when queries differ; setPathUrl changes both
        // equality and hash.
        return pathUrl.equals(((WebUrlEntity) o).pathUrl);
    }

    @Override
    public int hashCode() {
        return pathUrl.hashCode();
    }
}
