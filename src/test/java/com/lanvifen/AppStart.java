package com.lanvifen;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.activity.mainAct.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The start: the replacement server, then the app as Android starts it (BaseApp, then the launcher
 * WelcomeActivity), followed to MainActivity, whose home tab is printed as the screen shows it.
 * Run it with the README's start command.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class AppStart extends JobTestBase {

    @Test
    public void start() {
        System.out.println("server: replacement listening on 127.0.0.1:" + server.port());
        final WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("WelcomeActivity (splash) shown, waiting for the launch to go on");
        waitUntil("MainActivity to be started", () -> welcome.isFinishing());
        final MainActivity main = startNext(MainActivity.class);
        waitUntil("the home channels and news", () -> texts(main.getWindow().getDecorView()).size() > 12);
        pass(1000);
        System.out.println("MainActivity shows:");
        print(main.getWindow().getDecorView());
    }

    /** Prints the texts that are on the screen (pages of a pager beside the current one are not). */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
