// A plain stand-in for ShareSDK's WeChat platform (the service is not rebuilt for this project): its name only.
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
