/*
 * Fragment base that builds its view once and defers initView until the fragment is both prepared
 * and visible. It then runs initView once, unless a subclass sets needLoad back to true.
 * onActivityCreated marks it prepared, while setUserVisibleHint and onHiddenChanged track
 * visibility. Each of these calls lazyLoad through onVisible, which does nothing until both flags
 * hold and needLoad is still true.
 */
package com.ql.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 功能：懒加载BaseLazyFragment
 */

public abstract class QLiveBaseLazyFragment extends Fragment {


    private boolean visible = false;//fragment是否显示
    private boolean prepared = false;//fragment的View是否已加载
    private Unbinder unBinder;
    /**
     * Protected, so a subclass can set it back to true to make the next visible moment run
     * initView again.
     */
    protected boolean needLoad = true;//是否需要加载
    public View view;//加载布局实例

    /**
     * 懒加载，在显示和准备完后开始加载数据，避免重复加载数据，如果fargment已隐藏，下次显示的时候在加载。
     */
    private void lazyLoad() {
        if (!prepared || !visible) {
            return;
        }
        if (!needLoad) {
            return;
        }

        if (view != null) {
            initView(view);
        }
        // Cleared even when view is null, so a missed initView is not retried.
        needLoad = false;
    }


    //fragment不可见
    protected void onInvisible() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepared = true;
        // A fragment added by a plain transaction gets neither a hint nor a hidden change, so it
        // counts as visible unless a pager's hint or a hide said otherwise; loading is tried here.
        visible = getUserVisibleHint() && !isHidden();
        onVisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onDestroyView, so a fragment coming back from the back stack
        // returns the same view and is not bound again.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
            unBinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    //fragment显示
    protected void onVisible() {
        lazyLoad();
    }


    @Override
    public void onDestroy() {
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        // E.g. a pager page shown before onActivityCreated only sets visible here; lazyLoad waits
        // for prepared and then runs initView from onActivityCreated.
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);
}
