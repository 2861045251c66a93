package com.zaltavia.frame.common.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities that are alive, newest last; the Application adds and removes them as they come and go. */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Forgets every kept screen of the given class. */
    public void removeActivity(Class<?> type) {
        activities.removeIf(type::isInstance);
    }

    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }
}
