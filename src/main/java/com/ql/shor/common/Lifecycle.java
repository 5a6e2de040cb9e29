/*
 * Watches activity lifecycle events across the whole app and drives global pop-up windows for two
 * shared lists in MyApp, the booked-match list and the hot-live list, while the home activity
 * exists. When QLiveHomeActivity is created, a change listener is attached to each list. Each
 * listener shows the list's first entry through CustomToast.showGlobalWindow. It uses a per-list
 * flag in MyApp so that a window opens only once until the flag is cleared. Resuming the home
 * activity calls isDate on both lists, pausing it clears both flags, and destroying it detaches
 * the listeners.
 */
package com.ql.shor.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.ql.lib.model.QLiveHotLive;
import com.ql.shor.qlive_model.qlive_entity.QLiveBookMatch;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_util.CustomToast;
import com.ql.shor.qlive_widget.ArraryListListener.ArrayListChangeListener;

public class Lifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * This is the log tag. It starts as this class's simple name and is replaced with the name of
     * each newly created activity. Logs for other activities may therefore carry the tag of the
     * last one created.
     */
    String activityName = this.getClass().getSimpleName();
    /**
     * Both listener fields are set when the home activity is created and set back to null when it
     * is destroyed.
     */
    ArrayListChangeListener bookMatchListener = null;
    ArrayListChangeListener hotLiveListener = null;

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e(activityName, "ImBroadcast onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e(activityName, "ImBroadcast onActivityResumed");

        // Only the home activity triggers the isDate calls on the two lists.
        if (!(activity instanceof QLiveHomeActivity)) return;


        MyApp.getsInstance().bookMatchList.isDate();
        MyApp.getsInstance().hotLiveList.isDate();

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e(activityName, "ImBroadcast onActivityPaused");
        if (!(activity instanceof QLiveHomeActivity)) return;
        // Clearing both flags lets the next add or isHaveDateChange open a window again.
        MyApp.getsInstance().isbookMatchListChange = false;
        MyApp.getsInstance().ishotLiveListChange = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e(activityName, "ImBroadcast onActivityStopped");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        // The tag is updated before the home-activity check, so every created activity changes it.
        activityName = activity.getClass().getSimpleName();
        Log.e(activityName, "ImBroadcast onActivityCreated");


        if (!(activity instanceof QLiveHomeActivity)) return;

        bookMatchListener = new ArrayListChangeListener() {
            @Override
            public void onAddChange() {

                Log.e(activityName, "bookMatchList ImBroadcast onAddChange");

                // The first booked match is shown only if the flag is clear. The flag is set
                // first, so later adds do nothing. For example, adding to an empty list sets the
                // flag and shows item 0, and a second add is skipped. The isEmpty and size checks
                // test the same condition.
                if (!MyApp.getsInstance().isbookMatchListChange && !MyApp.getsInstance().bookMatchList.isEmpty() && MyApp.getsInstance().bookMatchList.size() != 0) {
                    MyApp.getsInstance().isbookMatchListChange = true;
                    QLiveBookMatch qLiveBookMatch = MyApp.getsInstance().bookMatchList.get(0);
                    CustomToast.showGlobalWindow(MyApp.getsInstance(), qLiveBookMatch);
                }

            }

            @Override
            public void onAddAllChange() {

                Log.e(activityName, "bookMatchList ImBroadcast onAddAllChange");
            }


            @Override
            public void onRemoveChange() {

                Log.e(activityName, "bookMatchList ImBroadcast onRemoveChange");
                // After a removal, the new first entry is shown if one remains, and the flag stays
                // set. If the list becomes empty, the flag is cleared so the next add shows a
                // window.
                if (!MyApp.getsInstance().bookMatchList.isEmpty() && MyApp.getsInstance().bookMatchList.size() != 0) {
                    QLiveBookMatch qLiveBookMatch = MyApp.getsInstance().bookMatchList.get(0);
                    CustomToast.showGlobalWindow(MyApp.getsInstance(), qLiveBookMatch);
                }
                else {
                    MyApp.getsInstance().isbookMatchListChange = false;
                }

            }

            @Override
            public void isHaveDateChange() {

                Log.e(activityName, "bookMatchList ImBroadcast isHaveDateChange");
                // This follows the same one-time rule as onAddChange, using isbookMatchListChange.
                if (!MyApp.getsInstance().isbookMatchListChange && !MyApp.getsInstance().bookMatchList.isEmpty() && MyApp.getsInstance().bookMatchList.size() != 0) {
                    MyApp.getsInstance().isbookMatchListChange = true;
                    QLiveBookMatch qLiveBookMatch = MyApp.getsInstance().bookMatchList.get(0);
                        CustomToast.showGlobalWindow(MyApp.getsInstance(), qLiveBookMatch);
                }

            }
        };

        MyApp.getsInstance().bookMatchList.setChangeListener(bookMatchListener);

        // Unlike the booked-match listener, this one captures the home activity in order to reach
        // its Application. That reference is released when onActivityDestroyed detaches the
        // listener.
        hotLiveListener = new ArrayListChangeListener() {
            @Override
            public void onAddChange() {

                Log.e(activityName, "hotLiveList ImBroadcast onAddChange");

                // This follows the same one-time rule as the booked-match listener, using
                // ishotLiveListChange and the first hot-live entry.
                if (!MyApp.getsInstance().ishotLiveListChange && !MyApp.getsInstance().hotLiveList.isEmpty() && MyApp.getsInstance().hotLiveList.size() != 0) {
                    MyApp.getsInstance().ishotLiveListChange = true;
                    QLiveHotLive qLiveHotLive = MyApp.getsInstance().hotLiveList.get(0);

                        CustomToast.showGlobalWindow(activity.getApplication(), qLiveHotLive);
                }

            }

            @Override
            public void onAddAllChange() {

                Log.e(activityName, "hotLiveList ImBroadcast onAddAllChange");
            }

            @Override
            public void onRemoveChange() {

                Log.e(activityName, "hotLiveList ImBroadcast onRemoveChange");
                // The new first entry is shown if any remain; when the list is empty, the flag is
                // cleared so a later add can show a window again.
                if (!MyApp.getsInstance().hotLiveList.isEmpty() && MyApp.getsInstance().hotLiveList.size() != 0) {
                    QLiveHotLive qLiveHotLive = MyApp.getsInstance().hotLiveList.get(0);
                    CustomToast.showGlobalWindow(activity.getApplication(), qLiveHotLive);
                }
                else {
                    MyApp.getsInstance().ishotLiveListChange = false;
                }

            }

            @Override
            public void isHaveDateChange() {

                Log.e(activityName, "hotLiveList ImBroadcast isHaveDateChange");

                // This follows the same one-time rule as onAddChange for the hot-live list.
                if (!MyApp.getsInstance().ishotLiveListChange && !MyApp.getsInstance().hotLiveList.isEmpty() && MyApp.getsInstance().hotLiveList.size() != 0) {
                    MyApp.getsInstance().ishotLiveListChange = true;
                    QLiveHotLive qLiveHotLive = MyApp.getsInstance().hotLiveList.get(0);
                        CustomToast.showGlobalWindow(activity.getApplication(), qLiveHotLive);
                }
            }


        };
        MyApp.getsInstance().hotLiveList.setChangeListener(hotLiveListener);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e(activityName, "ImBroadcast onActivitySaveInstanceState");

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e(activityName, "ImBroadcast onActivityDestroyed");
        // Other activities being destroyed leave the listeners attached.
        if (!(activity instanceof QLiveHomeActivity)) return;

        // The MyApp lists outlive the activity, so the listeners are detached here to stop further
        // callbacks that reference the destroyed activity.
        MyApp.getsInstance().hotLiveList.setChangeListener(null);
        MyApp.getsInstance().bookMatchList.setChangeListener(null);


        hotLiveListener = null;
        bookMatchListener = null;
    }

}
