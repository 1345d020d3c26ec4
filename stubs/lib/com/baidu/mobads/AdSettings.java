// A plain stand-in for Baidu Mobads' AdSettings (the ad service is not rebuilt for this project).
package com.baidu.mobads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void setSupportHttps(boolean supportHttps) {
    }
}
