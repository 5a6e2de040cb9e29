package com.ql.shor;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Runs before Robolectric creates each test's Application: the app starts as a new process would. */
public class ProcessReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            App.resetProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
