/*
 * Wraps the platform RemoteAction constructor in a static helper that passes its icon, title,
 * description and pending intent through unchanged.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

public abstract class RemoteActionFactory {

    /**
     * RemoteAction exists only from API level 26, so callers must run on that level or later.
     */
    public static RemoteAction createRemoteAction(Icon icon,
                                                  CharSequence title,
                                                  CharSequence description,
                                                  PendingIntent pendingIntent) {
        return new RemoteAction(icon, title, description, pendingIntent);
    }
}
