// A plain stand-in for ShareSDK's QQ platform (the service is not rebuilt for this project): its name only.
package cn.sharesdk.tencent.qq;

public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
