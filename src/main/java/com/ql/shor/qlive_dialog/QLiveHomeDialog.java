/*
 * Shows a home-screen announcement built from a QLiveHomeAd: an optional image, a scrollable title
 * and a go button whose action depends on the ad's jump type. The whole view is inflated and bound
 * inside the constructor, so the ad must be passed in complete, and later changes to it are not
 * reflected. Whether an image URL is present decides which close control is shown. The window is
 * made transparent and full width, so only the inflated layout is visible.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.QLiveHomeAd;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebViewActivity;

public class QLiveHomeDialog extends Dialog {
    QLiveHomeAd ad;

    RequestOptions requestOptions;
    RoundedCorners roundedCorners;

    RelativeLayout closeLayout;

    /**
     * The constructor reads the ad at once through initView, so the ad must be non-null when the
     * dialog is created.
     */
    @SuppressLint("PrivateResource")
    public QLiveHomeDialog(@NonNull Context context, QLiveHomeAd ad) {
        super(context, R.style.Base_Theme_AppCompat_Dialog);
        // Rounds the image corners with a radius of 10 pixels. The options are built before
        // initView, which uses them.
        roundedCorners = new RoundedCorners(10);
        requestOptions = RequestOptions.bitmapTransform(roundedCorners);
        this.ad = ad;
        initView();
    }

    private void initView() {
        //bindData
        View view = View.inflate(getContext(), R.layout.home_dialog, null);
        setContentView(view);
        //thumb
        ImageView thumb = view.findViewById(R.id.iv_tumb);
        // A placeholder of 0 means no placeholder drawable is drawn while the image loads.
        Glide.with(getContext()).applyDefaultRequestOptions(requestOptions.placeholder(0)).load(ad.getImage_url()).into(thumb);
        //close
        ImageView btnClose = view.findViewById(R.id.iv_close);
        //content
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(ad.getTitle());
        // Lets a long title scroll inside its text view instead of growing the dialog.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        //go button
        TextView ivGo = view.findViewById(R.id.iv_go);
        ivGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jump type "1" opens the URL in the in-app web activity with a fixed title. Type
                // "2" opens it in an external viewer. Any other value does nothing, and the dialog
                // stays open.
                switch (ad.getJump_type()) {
                    case "1":
                        QLiveWebViewActivity.start(getContext(), "活动通知", ad.getJump_url());
                        break;
                    case "2":
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        if (!TextUtils.isEmpty(ad.getJump_url())) {
                            String url = ad.getJump_url();
                            if(!url.startsWith("http")){
                                url = "http://"+url;
                            }
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            getContext().startActivity(intent);
                        }
                        break;
                }
            }
        });
        //根据有无图片 来显示是否 是那个动画的叉
        ImageView ivNoWord = view.findViewById(R.id.iv_no_word);
        closeLayout = view.findViewById(R.id.rl_close);
        // With no image (null or empty), the no-word icon shows and closing relies on closeLayout.
        // With an image, the icon and closeLayout are hidden, and btnClose dismisses the dialog
        // instead.
        if (ad.getImage_url() == null) {
            ivNoWord.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.equals(ad.getImage_url(), "")) {
                ivNoWord.setVisibility(View.VISIBLE);
            } else {
                ivNoWord.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
                closeLayout.setVisibility(View.GONE);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QLiveHomeDialog.this.dismiss();
                    }
                });
            }
        }
        // This listener is attached in both cases, but it can only be tapped while closeLayout is
        // visible.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QLiveHomeDialog.this.dismiss();
            }
        });
        //绑定窗口
        Window windowx = this.getWindow();
        if (windowx != null) {
            // 设置背景透明
            windowx.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
            WindowManager.LayoutParams lp = windowx.getAttributes();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            windowx.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            windowx.setAttributes(lp);
        }
    }

}
