/*
 * Base activity that wraps every screen in a shared title bar and follows the system brightness
 * setting. onCreate inflates base_activity, places the subclass's getContentLayout inside its
 * content frame, binds ButterKnife, styles the status bar, and then calls initViews before
 * initData. A content observer on the main thread copies each change of the system brightness into
 * this window, and onDestroy unbinds it and unregisters it. The title setters and menu helpers use
 * views found in addBaseView, so they work only after onCreate.
 */
package com.ql.lib.base;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.ql.lib.R;
import com.ql.lib.utils.AppManager;
import com.ql.lib.utils.DipPxUtils;

/**
 * 功能：BaseActivity，通用标题栏封装
 */

public abstract class QLiveBaseActivity extends AppCompatActivity {

    protected View baseView;
    public Context context;
    public RelativeLayout baseTitleView;
    private Unbinder unbinder;
    /**
     * Runs on the main looper, so the window attributes are changed on the UI thread; a missing
     * brightness setting is only logged.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                if (getContentResolver() != null) {
                    int brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    applyBrightness(QLiveBaseActivity.this, brightness);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    static void applyBrightness(QLiveBaseActivity activity, int brightness) {
        activity.setPageBrightness(brightness);
    }

    private void registerContentObserver() {
        if (getContentResolver() == null) {
            return;
        }
        // Passing true also reports changes to URIs below the brightness setting.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                true, mBrightnessObserver);
    }

    //根据亮度值来修改 (0~255)
    private void setPageBrightness(int brightness) {
        Log.e("test", "baseActivity setWindowBrightness brightness:" + brightness);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp == null) return;
        // Maps the setting into the window's 0.0 to 1.0 range, e.g. 128 gives 128 / 255.0 ≈ 0.502;
        // the window then uses this level instead of the system one.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    protected abstract int getContentLayout();

    protected abstract void initData();

    protected abstract void initViews();


    public TextView tvTitle, tvRightMenu;
    public RelativeLayout vBack;
    public ImageView ivBack;

    public void addBaseView() {
        tvTitle = baseView.findViewById(R.id.tv_title);
        vBack = baseView.findViewById(R.id.rl_back);
        vBack.setOnClickListener(v -> finish());
        ivBack = baseView.findViewById(R.id.iv_back);
        baseTitleView = baseView.findViewById(R.id.rl_title);
        tvRightMenu = baseView.findViewById(R.id.tv_other);
        FrameLayout flContent = baseView.findViewById(R.id.fl_content);
        // The inflated content fills the frame: -1 is MATCH_PARENT for both width and height.
        View contentView = View.inflate(this, getContentLayout(), null);
        if (contentView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            //父布局添加具体的内容布局
            flContent.addView(contentView, params);
        }
    }

    public void hideBaseTitle(boolean isHide) {
        // Only hides; false leaves the bar as it is, so this cannot bring a hidden bar back.
        if (isHide) {
            baseTitleView.setVisibility(View.GONE);
        }
    }

    public void hideOtherMenu(boolean isHide) {
        if (isHide) {
            tvRightMenu.setVisibility(View.GONE);
        } else {
            tvRightMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = QLiveBaseActivity.this;
        baseView = View.inflate(this, R.layout.base_activity, null);
        setContentView(baseView);
        // addBaseView runs before ButterKnife.bind so the subclass's content is already inside the
        // hierarchy when its annotated views are looked up.
        addBaseView();
        //绑定Activity的id资源
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // initViews runs before initData, both after binding, so subclasses can use bound views in
        // either.
        initViews();
        initData();

        // Registered last, so brightness follows only later changes; the current setting is not
        // applied on creation.
        registerContentObserver();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (getContentResolver() != null) {
            getContentResolver().unregisterContentObserver(mBrightnessObserver);
        }
        // Cleared only after unregistering, since unregisterContentObserver needs the same
        // instance.
        mBrightnessObserver = null;
        context = null;
        super.onDestroy();
    }

    /**
     * activity意外销毁时保存恢复使用
     */
    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        // Skips the superclass entirely when outState is null, and stores this process's id under
        // "PID".
        if (null != outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("PID", Process.myPid());
        }
    }

    public void setBaseTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightBtn(String text) {
        tvRightMenu.setText(text);
    }

    public void setRightMenuBackGround(int res) {
        tvRightMenu.setBackground(getResources().getDrawable(res));
    }

    public void setRightMenuLayout(int width, int height) {
        // Width and height are taken in dp and converted to pixels; the new size applies when the
        // view is next laid out.
        tvRightMenu.getLayoutParams().width = DipPxUtils.dip2px(this, width);
        tvRightMenu.getLayoutParams().height = DipPxUtils.dip2px(this, height);
    }

    public void setRightMenuTextColor(int colorRId) {
        tvRightMenu.setTextColor(getResources().getColor(colorRId));
    }

    public interface OnUploadFinishListener {
        void onFinish(String uriString);
    }

}
