/*
 * A bottom-anchored, full-width Dialog built by its Builder. create inflates the layout, keeps the
 * views that can be hidden or retitled, and wires the WeChat, QQ, copy-link, system-share, report
 * and cancel taps, each of which ends by dismissing. Share text is built by shareText at tap time,
 * so setContent and setShare_url work before or after create. setTitle's text update, showBottom2,
 * showWechatAndQQ and hideResport touch views and act only after create.
 */
package com.ql.shor.qlive_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveReportItemActivity;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.ShareUtils;
import com.ql.shor.qlive_util.ToastUtils;

import gdut.bsx.share2.Share2;

/**
 * Bottom share sheet for a live room, match or profile. The Builder creates and shows the dialog
 * first; the setters called afterwards fill the already inflated views. The shared text is the
 * content followed by the share url. The second row holds "report", which opens
 * QLiveReportItemActivity for the id and type set here.
 */
public class QLiveShareDialog extends Dialog {

    public QLiveShareDialog(Context context) {
        super(context, R.style.dialog_bottom);
    }

    public static class Builder {
        private final Context context;
        private QLiveShareDialog dialog;
        /**
         * All text fields start empty and every setter maps null to empty, so shareText and the
         * report intent never get null.
         */
        private String shareUrl = "";
        private String title = "";
        private String content = "";
        /**
         * type and id are read only when report is tapped, so they may be set after create. They
         * go into the intent as REPORT_TYPE and REPORT_ID.
         */
        private String type = "";
        private String id = "";
        private View llWechat, llQq, llBottom2, llReport;
        private TextView tvTitle;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call builds a fresh dialog and rebinds the view fields, so later setters act on the
         * newest one.
         */
        public QLiveShareDialog create() {
            dialog = new QLiveShareDialog(context);
            dialog.setContentView(R.layout.dialog_share);
            Window window = dialog.getWindow();
            // getWindow may return null. In that case the dialog keeps the theme's own placement
            // and size.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            tvTitle = dialog.findViewById(R.id.tv_share_title);
            llWechat = dialog.findViewById(R.id.ll_wechat);
            llQq = dialog.findViewById(R.id.ll_qq);
            llBottom2 = dialog.findViewById(R.id.ll_bottom2);
            llReport = dialog.findViewById(R.id.ll_report);
            llWechat.setOnClickListener(v -> {
                ShareUtils.shareWechat(context, shareText());
                dialog.dismiss();
            });
            llQq.setOnClickListener(v -> {
                ShareUtils.shareQQ(context, shareText());
                dialog.dismiss();
            });
            dialog.findViewById(R.id.ll_copylink).setOnClickListener(v -> {
                CommonUtils.copyMsg(context, shareText());
                ToastUtils.showT("复制成功，快去分享吧！");
                dialog.dismiss();
            });
            dialog.findViewById(R.id.ll_more).setOnClickListener(v -> {
                // The system share sheet needs an Activity. With any other Context the tap only
                // dismisses.
                if (context instanceof Activity) {
                    new Share2.Builder((Activity) context)
                            .setContentType("text/plain")
                            .setTextContent(shareText())
                            .setTitle(title)
                            .setOnActivityResult(997)
                            .build()
                            .shareBySystem();
                }
                dialog.dismiss();
            });
            llReport.setOnClickListener(v -> {
                // The id and type are sent even when empty, so the report screen gets whatever was
                // set or empty strings.
                context.startActivity(new Intent(context, QLiveReportItemActivity.class)
                        .putExtra("REPORT_ID", id)
                        .putExtra("REPORT_TYPE", type));
                dialog.dismiss();
            });
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
            return dialog;
        }

        private String shareText() {
            // Example: content "Final tonight" with url "u1" gives "Final tonight u1". An empty
            // url gives just the content, with no trailing space.
            return TextUtils.isEmpty(shareUrl) ? content : content + " " + shareUrl;
        }

        public void setShare_url(String shareUrl) {
            this.shareUrl = shareUrl == null ? "" : shareUrl;
        }

        public void showBottom2(boolean show) {
            if (llBottom2 != null) llBottom2.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        public void setTitle(String title) {
            this.title = title == null ? "" : title;
            // The title is kept for the system share sheet as well. Setting it before create still
            // affects sharing, though the text view is only updated after create.
            if (tvTitle != null) tvTitle.setText(this.title);
        }

        public void setContent(String content) {
            // Only stored here; it is read when a share action runs.
            this.content = content == null ? "" : content;
        }

        /**
         * Both platform entries are hidden or shown together, never one alone.
         */
        public void showWechatAndQQ(boolean show) {
            int visibility = show ? View.VISIBLE : View.GONE;
            if (llWechat != null) llWechat.setVisibility(visibility);
            if (llQq != null) llQq.setVisibility(visibility);
        }

        public void hideResport() {
            if (llReport != null) llReport.setVisibility(View.GONE);
        }

        public void setType(String type) {
            this.type = type == null ? "" : type;
        }

        public void setId(String id) {
            this.id = id == null ? "" : id;
        }
    }
}
