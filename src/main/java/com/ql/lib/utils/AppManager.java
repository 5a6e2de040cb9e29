/*
 * Tracks live activities in one static stack shared through a lazily created singleton, and
 * finishes them one at a time, by class, or all at once. addActivity appends, so the last element
 * is the newest; currentActivity and the no-argument finishActivity both act on it. Each finishing
 * method removes entries from the stack as well as calling finish. Nothing in this class removes
 * an activity that finishes by itself. It also keeps an application context for starting
 * activities from outside an activity.
 */
package com.ql.lib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ComponentActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity管理类
 */
public class AppManager {
    /**
     * Index 0 holds the oldest entry and the end holds the newest. The stack is only created by
     * the first addActivity, so the methods that use it without a null check need at least one add
     * before them.
     */
    private static Stack<Activity> activityStack;

    private static AppManager instance;

    /**
     * Must be set through setmApplication before either startActivity overload is called.
     */
    public Context mApplication;

    private AppManager() {

    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * app退出
     */
    public void AppExit(Context context) {
        // Finishes the tracked activities, asks the system to kill this package's background
        // processes, then ends the VM. An exception on the way still reaches System.exit(0), so
        // this call does not return normally.
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());//退出应用
            System.exit(0);
        } catch (Exception ignored) {
            System.exit(0);
        }

    }

    /**
     * 当前存在activity的数量
     */
    public int activitySize() {
        // Returns 0 both when the stack was never created and when it is empty.
        if (activityStack != null && !activityStack.isEmpty()) {
            return activityStack.size();
        }
        return 0;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(ComponentActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        for (int i = 0; i < activityStack.size(); i++) {
            TextUtils.equals(activityStack.get(i).getLocalClassName(), activity.getLocalClassName());
        }
        // The activity is appended at the top whether or not one of the same class is already
        // tracked, so duplicates are possible.
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        Activity activity = null;
        // Returns null instead of throwing when nothing is tracked.
        if (activityStack != null && !activityStack.isEmpty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 根据class名称查找界面，并返回查找到的第一个Activity
     *
     * @param cls class名
     */
    public Activity findActivity(Class<?> cls) {
        Activity ac = null;
        // Iterates from index 0, so with several instances of cls the oldest tracked one is
        // returned. Only an exact class match counts, subclasses do not, and the result is null
        // when none matches.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                ac = activity;
                break;
            }
        }
        return ac;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        // Needs a non-empty stack, because lastElement throws on an empty one.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * Matches by getLocalClassName rather than by Class, so every tracked entry with the same
     * local class name is removed, the given instance included. Those not already finishing are
     * also finished.
     */
    public void finishActivity2(Activity activity) {
        if (activityStack != null && activityStack.iterator() != null) {
            // Removing through the iterator lets the loop continue without a
            // ConcurrentModificationException.
            Iterator<Activity> it = activityStack.iterator();
            while (it.hasNext()) {
                Activity next = it.next();
                if (TextUtils.equals(next.getLocalClassName(), activity.getLocalClassName())) {
                    if (next.isFinishing()) {
                        it.remove();
                    } else {
                        it.remove();
                        next.finish();
                    }

                }
            }
        }
    }


    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activityStack != null && activityStack.iterator() != null) {
            if (activity != null) {
                // remove(Object) drops only the first equal entry. An activity that is already
                // finishing is only untracked; otherwise it is untracked and then finished.
                if (activity.isFinishing()) {
                    activityStack.remove(activity);
                } else {
                    activityStack.remove(activity);
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束指定类名的全部Activity
     */
    public void finishActivity(Class<?> cls) {
        // Removes and finishes every entry whose runtime class equals cls exactly, not only the
        // first one.
        if (activityStack != null && activityStack.iterator() != null) {
            Iterator<Activity> it = activityStack.iterator();
            while (it.hasNext()) {
                Activity next = it.next();
                if (next.getClass().equals(cls)) {
                    if (next.isFinishing()) {
                        it.remove();
                    } else {
                        it.remove();
                        next.finish();
                    }
                }
            }
        }
    }

    /**
     * 结束所有的Activity
     */
    public void finishAllActivity() {
        // The size is read once before the loop and the whole stack is cleared afterwards, so no
        // entries are removed while the loop is indexing.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束除class外全部activity
     */
    public void finishOthersActivity(Class<?> cls) {
        // Drops every other-class entry; running ones are finished as well, ones already
        // finishing are only removed.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity next = it.next();
            if (!next.getClass().equals(cls)) {//不等于则删除
                if (next.isFinishing()) {
                    it.remove();
                } else {
                    it.remove();
                    next.finish();
                }

            }
        }
    }

    /**
     * 结束除class外全部activity
     */
    public void finishOthersActivity2(Class<?> cls) {
        // Unlike finishOthersActivity, this calls finish on every non-matching entry even if it is
        // already finishing, and removes the entry afterwards.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity next = it.next();
            if (!next.getClass().equals(cls)) {
                next.finish();
                it.remove();
            }
        }
    }


    public void setmApplication(Context mApplication) {
        this.mApplication = mApplication;
    }

    /**
     * @param intent 通过intent启动Activity
     */
    public void startActivity(Intent intent) {
        // Starts the activity from the stored context, not from an activity, so the intent must
        // allow that, as the Class overload arranges.
        mApplication.startActivity(intent);
    }

    /**
     * @param cla 通过class启动Activity
     */
    public void startActivity(Class cla) {
        // FLAG_ACTIVITY_NEW_TASK is added because the stored context may not be an activity, and
        // Android rejects starting an activity from such a context without it.
        startActivity(new Intent(mApplication, cla).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
