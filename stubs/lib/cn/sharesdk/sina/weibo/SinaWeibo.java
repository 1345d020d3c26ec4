// A plain stand-in for ShareSDK's Sina Weibo platform (the service is not rebuilt for this project): its name only.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
