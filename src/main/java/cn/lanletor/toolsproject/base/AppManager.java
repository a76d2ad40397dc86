package cn.lanletor.toolsproject.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities (BaseActivity adds itself in onCreate and leaves in onDestroy), so
 * that all of them can be closed at once.
 */
public class AppManager {

    /**
     * This is static, so it holds activities until their onDestroy removes them.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * The instance is created lazily without locking. The callers shown are activity lifecycle
     * methods on the main thread.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Drops the activity from the list; it does not call finish(), since BaseActivity calls this
     * from onDestroy.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every listed activity that is not already finishing, and empties the list.
     */
    public void finishAllActivity() {
        // The loop walks a copy, so a removal from the stack during it cannot break the iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is emptied at once. A later onDestroy then removes an absent entry, which does
        // nothing.
        activityStack.clear();
    }
}
