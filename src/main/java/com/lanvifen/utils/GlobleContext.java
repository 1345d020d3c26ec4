package com.lanvifen.utils;

import android.app.Application;
import android.content.ContextWrapper;

/**
 * Holds the Application so code without a Context of its own (presenters, toasts, preferences)
 * can reach it. BaseApp.onCreate calls init before anything else uses it.
 */
public class GlobleContext extends ContextWrapper {
    private static GlobleContext instance;

    private GlobleContext(Application application) {
        super(application);
    }

    public static void init(Application application) {
        instance = new GlobleContext(application);
    }

    public static GlobleContext getInstance() {
        return instance;
    }
}
