/*
 * Provides an MVP base fragment that acts as a presenter's view. It shows and hides a loading
 * dialog built on the host activity and checks the login token, optionally opening the phone login
 * screen. It binds AutoDispose to ON_DESTROY, and on destroy it detaches the presenter before
 * closing and dropping the dialog.
 */
package com.ql.shor.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.ql.lib.base.BaseQLiveView;
import com.ql.lib.base.QLiveBaseFragment;
import com.ql.lib.base.QLiveBasePresenter;
import com.ql.lib.utils.AppManager;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_widget.QLiveDialogs;

/**
 * MVP base fragment with one loading dialog.
 */
public abstract class QLiveMvpFragment<T extends QLiveBasePresenter> extends QLiveBaseFragment implements BaseQLiveView {
    protected String className;
    /**
     * Subclasses assign the presenter; onDestroy detaches it only when it is non-null.
     */
    protected T presenter;

    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    public QLiveMvpFragment() {
        this.className = this.getClass().getSimpleName();
    }
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
    /**
     * Built from getActivity() on the first showQLivePrgDlg call and cleared in onDestroy.
     */
    private Dialog dialog = null;

    @SuppressLint("LongLogTag")
    public boolean isFastClick(){
        return false;
    }

    @Override
    public void dismissQLiveLoading() {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
        }

    }
    /**
     * Returns true only when the user info and a non-empty token exist. If the check fails and
     * tryLogin is set, it also opens the phone login activity.
     */
    public boolean isLoggedIn(boolean tryLogin){
        boolean islogin = MyUserInstance.getInstance() != null &&
                MyUserInstance.getInstance().getUserinfo() != null &&
                !TextUtils.isEmpty(MyUserInstance.getInstance().getUserinfo().getToken());
        if(!islogin && tryLogin ){
            AppManager.getAppManager().startActivity(QLivePhoneLoginActivity.class);
        }
        return islogin;
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter.detachView();
        }

        this.dismissQLiveLoading();
        this.dialog = null;
        super.onDestroy();
    }

    /**
     * Any exception raised while building or showing the dialog, including while the fragment is
     * detached, is swallowed.
     */
    @Override
    public void showQLivePrgDlg() {
        try {
            if (this.dialog == null || !this.dialog.isShowing()) {
                if (this.dialog == null) {
                    this.dialog = QLiveDialogs.createLoadingDialog(this.getActivity());
                }

                this.dialog.show();
            }
        } catch (Exception e) {
        }

    }
}
