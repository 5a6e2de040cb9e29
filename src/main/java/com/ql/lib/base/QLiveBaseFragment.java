/*
 * Base fragment that inflates getLayoutId, binds ButterKnife to the new view and passes it to
 * initView, undoing the binding in onDestroy.
 */
package com.ql.lib.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 功能：BaseFragment封装
 */

public abstract class QLiveBaseFragment extends Fragment {

    private Unbinder unBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager, which adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);
        initView(view);
        Log.e("LIFE", "onCreateView" + getClass().getName());
        return view;
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutId();


    @Override
    public void onDestroy() {
        // Unbinder.EMPTY comes back when nothing was bound and is skipped; nulling the field keeps
        // a second onDestroy from unbinding twice.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
        super.onDestroy();
    }

}
