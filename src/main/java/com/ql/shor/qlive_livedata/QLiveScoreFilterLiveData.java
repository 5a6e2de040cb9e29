/*
 * Shares one String LiveData through a lazily created singleton, so code using getInstance reads
 * and writes the same value.
 */
package com.ql.shor.qlive_livedata;

import androidx.lifecycle.MutableLiveData;

public class QLiveScoreFilterLiveData {

    private static  QLiveScoreFilterLiveData instance;
    private MutableLiveData<String> isFc;

    public static QLiveScoreFilterLiveData getInstance() {
        if (instance==null)
        {
            instance=new QLiveScoreFilterLiveData();
        }
        return instance;
    }

    public MutableLiveData<String> getIsFc() {
        // Created on first call and reused afterwards; observers see null until a value is set.
        if (isFc==null)
        {
            isFc=new MutableLiveData<>();
        }
        return  isFc;

    }
}
