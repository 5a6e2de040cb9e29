/*
 * Abstract base fragment for MVP screens that holds a presenter of type T and implements the
 * shared view contract. bindAutoDispose ties Rx subscriptions to the fragment lifecycle so they
 * end at ON_DESTROY. A single loading dialog is created on the first show request and reused after
 * that. onDestroy dismisses and drops that dialog before the superclass teardown runs.
 */
package com.ql.shor.common;

import android.annotation.SuppressLint;
import android.app.Dialog;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.ql.lib.base.BaseQLiveView;
import com.ql.lib.base.QLiveBaseLazyFragment;
import com.ql.lib.base.QLiveBasePresenter;
import com.ql.shor.qlive_widget.QLiveDialogs;

public abstract class QLiveMvpLazyFragment<T extends QLiveBasePresenter> extends QLiveBaseLazyFragment implements BaseQLiveView {

    /**
     * Evaluated per instance from the runtime class, so each concrete subclass gets its own simple
     * name rather than this base class's name.
     */
    protected String tag = getClass().getSimpleName();

    /**
     * Created lazily by showQLivePrgDlg and reset to null in onDestroy, so a later show builds a
     * new one.
     */
    private Dialog dialog;
    protected T presenter;
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    // Fast-click detection is disabled; every click is accepted.
    @SuppressLint("LongLogTag")
    public boolean isFastClick() {
        return false;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // The method's type parameter T shadows the class's presenter type T. A stream converted
        // with this is disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showQLivePrgDlg() {
        try {
            // A dialog that is already showing is left alone, so repeated calls never stack a
            // second dialog.
            if (dialog != null && dialog.isShowing()) {

            } else {
                if (dialog == null) {
                    dialog = QLiveDialogs.createLoadingDialog(getActivity());
                }
                dialog.show();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void dismissQLiveLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before clearing the field lets the dialog close while the reference is still
        // held, and clearing it means the dialog is no longer held by this fragment after destroy.
        dismissQLiveLoading();
        dialog = null;
        super.onDestroy();
    }
}
