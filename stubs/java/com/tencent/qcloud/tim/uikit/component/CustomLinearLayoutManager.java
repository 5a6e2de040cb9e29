// Stand-in for the TUIKit chat UI kit (the app's customised copy): a LinearLayoutManager that survives a data
// change racing a layout pass (the list is left for the next pass instead of crashing).
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("CustomLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
