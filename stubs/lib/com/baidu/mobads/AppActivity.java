// A plain stand-in for Baidu Mobads' AppActivity settings (the ad service is not rebuilt for this project).
package com.baidu.mobads;

public final class AppActivity {

    public enum ActionBarColorTheme {
        ACTION_BAR_RED_THEME
    }

    private AppActivity() {
    }

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }
}
