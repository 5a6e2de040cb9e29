/*
 * Keeps one Boolean LiveData in a lazily created singleton, so code that goes through getInstance
 * observes and sets the same value.
 */
package com.ql.shor.qlive_livedata;

import androidx.lifecycle.MutableLiveData;

public class QLiveChatLiveData {
    private MutableLiveData<Boolean> isDisableEffect;
    private static QLiveChatLiveData instance;

    public static QLiveChatLiveData getInstance() {
        if (instance==null)
        {
            instance=new QLiveChatLiveData();
        }
        return instance;
    }

    public MutableLiveData<Boolean> getIsDisableEffect() {
        // Built on first request and then reused; its value stays null until something sets it.
        if (isDisableEffect==null)
        {
            isDisableEffect=new MutableLiveData<>();
        }
        return  isDisableEffect;
    }
}
