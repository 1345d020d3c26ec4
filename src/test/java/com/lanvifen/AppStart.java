package com.lanvifen;

import android.content.Intent;

import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.activity.mainAct.WelcomeActivity;

import org.junit.Test;

import java.util.List;

/**
 * The start: the replacement server, then the app as Android starts it (BaseApp, then the launcher
 * WelcomeActivity), followed to MainActivity, whose home tab is printed as the screen shows it.
 * Run it with the README's start command.
 */
public class AppStart extends JobTestBase {

    @Test
    public void start() {
        System.out.println("server: replacement listening on 127.0.0.1:" + server.port());
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("WelcomeActivity: " + texts(welcome.getWindow().getDecorView()));
        waitUntil("MainActivity to be started", () -> welcome.isFinishing());
        final MainActivity main = startNext(MainActivity.class);
        waitUntil("the home channels and news", () -> texts(main.getWindow().getDecorView()).size() > 12);
        pass(1000);
        List<String> shown = texts(main.getWindow().getDecorView());
        System.out.println("MainActivity shows:");
        for (String line : shown) {
            System.out.println("  " + line);
        }
    }
}
