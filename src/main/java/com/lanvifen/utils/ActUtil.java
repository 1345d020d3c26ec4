package com.lanvifen.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the running activities: BaseActivity adds itself in onCreate and leaves in onDestroy.
 */
public class ActUtil {
    private static ActUtil instance;
    private Stack<Activity> activityStack = new Stack<Activity>();

    private ActUtil() {
    }

    public static ActUtil getInstance() {
        if (instance == null) {
            synchronized (ActUtil.class) {
                if (instance == null) {
                    instance = new ActUtil();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The newest activity still on the stack, null when there is none.
     */
    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Takes the activity off the stack (BaseActivity.onDestroy).
     */
    public void killActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity whose class differs from keep's. They leave the stack in their
     * onDestroy, so getTopActivity still answers right after this call.
     */
    public void killAllActivity(Activity keep) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.getClass().equals(keep.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The activities of class cls, oldest first.
     */
    public <T extends Activity> List<T> getAllActWithType(Class<T> cls) {
        List<T> list = new ArrayList<T>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                list.add(cls.cast(activity));
            }
        }
        return list;
    }

    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
