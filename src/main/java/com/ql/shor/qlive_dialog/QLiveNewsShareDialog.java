/*
 * Share sheet for one piece of text. newInstance puts the text into the fragment arguments,
 * initViewAndData copies it into content, and onViewClicked sends content onward. It goes to
 * WeChat or QQ through ShareUtils, to the system chooser through Share2, or to the clipboard.
 * Before any of those, a logged-in visitor with shareMessage still true triggers a share-stage
 * request. setShareMessage has to be called before the user taps, because the flag is read at
 * click time.
 */
package com.ql.shor.qlive_dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.HttpUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ShareUtils;

import gdut.bsx.share2.Share2;

import kotlin.jvm.JvmField;

public class QLiveNewsShareDialog extends BaseQLiveDialog {
    @BindView(R.id.ll_wechat)
    @JvmField
    LinearLayout llWechat;
    @BindView(R.id.ll_qq)
    @JvmField
    LinearLayout llQq;
    @BindView(R.id.ll_copylink)
    @JvmField
    LinearLayout llCopylink;
    @BindView(R.id.tv_cancel)
    @JvmField
    TextView tvCancel;

    /**
     * Null until initViewAndData runs; every share action in onViewClicked reads it from here.
     */
    String content;
    boolean shareMessage = true; // true:触发阶段任务

    /**
     * Going through the argument bundle lets the text come back if the system recreates the
     * fragment; a null content is stored as is.
     */
    public static QLiveNewsShareDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        QLiveNewsShareDialog fragment = new QLiveNewsShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_news_share;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_input;
    }

    @Override
    public void initViewAndData() {
        // Needs the instance to come from newInstance; a dialog built with the plain constructor
        // has no arguments, and this call then fails.
        content = getArguments().getString("content");

    }

    @OnClick({R.id.iv_wechat, R.id.iv_qq, R.id.iv_copylink, R.id.iv_more, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Runs before the switch for every bound view except tv_cancel, so a cancel tap does not
        // report the stage. The response is ignored.
        if (view.getId() != R.id.tv_cancel && MyUserInstance.getInstance() != null && MyUserInstance.getInstance().visitorIsLogin() && shareMessage){
            HttpUtils.getInstance().addShareMessageStage(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                }
            });
        }
        switch (view.getId()) {
            case R.id.iv_wechat:
                ShareUtils.shareWechat(getContext(), content);
                break;
            case R.id.iv_qq:
                ShareUtils.shareQQ(getContext(), content);
                break;
            // Hands the plain text to the system share chooser, with 997 passed on as the activity
            // result request code.
            case R.id.iv_more:
                new Share2.Builder(getActivity())
                        .setContentType("text/plain")
                        .setTextContent(content)
                        .setTitle("资讯分享")
                        .setOnActivityResult(997)
                        .build()
                        .shareBySystem();
                break;
            case R.id.iv_copylink:
                // Only the tv_cancel case dismisses in this method, so after copying or sharing
                // the dialog stays open.
                CommonUtils.copyMsg(getContext(), content);
                ToastUtils.showShort("复制成功，快去分享吧！");
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Returns the base type, so a chained call after it sees only BaseQLiveDialog methods.
     */
    public BaseQLiveDialog setShareMessage(boolean shareMessage) {
        this.shareMessage = shareMessage;
        return this;
    }
}
