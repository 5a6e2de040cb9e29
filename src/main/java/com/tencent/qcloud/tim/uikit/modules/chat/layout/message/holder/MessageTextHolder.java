/*
 * Renders a chat text message in one of three forms: plain text in a white bubble with a side
 * triangle, text whose pqlink( markers become clickable spans, or content with pqimg( markers,
 * which performImage shows either as a single bare image or as inline image spans.
 * layoutVariableViews runs on each bind. It mirrors the time, reply and content alignment for the
 * sender's side, picks the form, applies font size and colors from properties, then fills the
 * optional reply header with the quoted text and the quoted sender's avatar. Holders are reused,
 * so each branch resets the visibility, backgrounds and listeners that an earlier bind may have
 * set.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;
import com.ql.lib.model.QLiveMessageData;
import com.ql.lib.userconfig.PSimFormatLinkData;
import com.ql.lib.utils.AppManager;
import com.ql.lib.utils.DipPxUtils;
import com.ql.lib.utils.PQUtils;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class MessageTextHolder extends MessageContentHolder {

    private EmojiTextView msgBodyText;
    private TextView tvTime;
    private ImageView content_image_iv;
    /**
     * Side length in pixels for images; initVariableViews replaces the 540 default with 150dp, so
     * getImageParams and the Glide override both use the density-scaled value.
     */
    public int DEFAULT_MAX_SIZE = 540;
    private int maxWidth;
    private int timeMargin;
    private View v_img_item;
    public View v_reply;
    public TextView tv_reply;
    public ImageView iv_reply;
    public CircleImageView iv_reply_left, iv_reply_right;
    public TextView tv_reply_mame;
    public View line_left, line_right;

    /**
     * Inline image spans built for the current message; null or empty means a tap on v_img_item
     * opens the full image instead.
     */
    private ArrayList<PSimFormatLinkData> imgLinks;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        v_reply = rootView.findViewById(R.id.v_reply);
        tv_reply = rootView.findViewById(R.id.tv_reply);
        iv_reply = rootView.findViewById(R.id.iv_reply);
        iv_reply_left = rootView.findViewById(R.id.left_avatar);
        iv_reply_right = rootView.findViewById(R.id.right_avatar);
        line_left = rootView.findViewById(R.id.line_left);
        line_right = rootView.findViewById(R.id.line_right);
        tv_reply_mame = rootView.findViewById(R.id.tv_reply_nmae);
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        content_image_iv = rootView.findViewById(R.id.content_image_iv);
        v_img_item = rootView.findViewById(R.id.v_img_item);
        tvTime = rootView.findViewById(R.id.tv_time);
        // The text width cap is the screen width less 121dp; if that result is zero or negative,
        // no cap is set.
        maxWidth = ScreenUtil.getScreenWidth(msgBodyText.getContext()) - DipPxUtils.dip2px(msgBodyText.getContext(), 121);
        timeMargin = DipPxUtils.dip2px(msgBodyText.getContext(), 62);
        if (maxWidth > 0) {
            msgBodyText.setMaxWidth(maxWidth);
        }


        DEFAULT_MAX_SIZE = DipPxUtils.dip2px(msgBodyText.getContext(), 150);
    }


    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        Log.i("TAG", "layoutVariableViews text msgID:" + msg.getId());
        tvTime.setText(DateTimeUtil.getMsgTimeStr(new Date(msg.getMsgTime() * 1000L)));
        // These layout params are edited in place for the sender's side and written back below
        // with setLayoutParams so the views pick up the change.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvTime.getLayoutParams();
        RelativeLayout.LayoutParams lv = (RelativeLayout.LayoutParams) tv_reply.getLayoutParams();
        LinearLayout.LayoutParams lp_image = (LinearLayout.LayoutParams) content_image_iv.getLayoutParams();
        LinearLayout.LayoutParams lp_txt = (LinearLayout.LayoutParams) msgBodyText.getLayoutParams();
        LinearLayout.LayoutParams lp_reply = (LinearLayout.LayoutParams) v_reply.getLayoutParams();
        // Own messages align to the right, with the time offset from the right edge; the opposite
        // rule is removed first because a recycled holder may still carry it from an earlier bind.
        if (msg.isSelf()) {
            lp.leftMargin = 0;
            lp.rightMargin = timeMargin;
            lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lv.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp_reply.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp_reply.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp_image.gravity = Gravity.RIGHT;
            lp_txt.gravity = Gravity.RIGHT;
            lp_reply.gravity = Gravity.RIGHT;
            msgBodyText.setGravity(Gravity.RIGHT);


        } else {
            lp.leftMargin = timeMargin;
            lp.rightMargin = 0;
            lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lv.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lv.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Incoming reply headers wrap their content, while own ones fill the width so that
            // right gravity can take effect.
            lp_reply.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp_reply.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp_image.gravity = Gravity.LEFT;
            lp_txt.gravity = Gravity.LEFT;
            lp_reply.gravity = Gravity.LEFT;

            msgBodyText.setGravity(Gravity.LEFT);

        }
        tvTime.setLayoutParams(lp);
        tv_reply.setLayoutParams(lv);
        content_image_iv.setLayoutParams(lp_image);
        msgBodyText.setLayoutParams(lp_txt);
        v_reply.setLayoutParams(lp_reply);
        if (msg.getExtra() != null) {
            String txtdata = msg.getExtra().toString();
            if (txtdata != null) {
                // Escaped \n sequences and <br> tags become real line breaks before any marker
                // search.
                txtdata = txtdata.replace("\\n", "\n").replace("<br>", "\n").replace("<br\n>", "\n");
            }
            // Any pqimg( marker sends the whole message to performImage, which then sets the
            // triangles, background and visibility itself.
            int start = txtdata.indexOf("pqimg(");
            if (start != -1) {
                this.performImage(position, msg);
            } else {
                if (msg.isSelf()) {
                    ivRightTriangle.setVisibility(View.VISIBLE);
                    ivLeftTriangle.setVisibility(View.GONE);
                } else {
                    ivRightTriangle.setVisibility(View.GONE);
                    ivLeftTriangle.setVisibility(View.VISIBLE);
                }
                msgContentFrame.setBackgroundResource(R.drawable.shape_corner_white5);
                content_image_iv.setVisibility(View.GONE);
                msgBodyText.setVisibility(View.VISIBLE);
                msgBodyText.setText(txtdata);
                // Clears the image handlers a recycled holder may keep from an earlier image
                // message, so taps on plain text do nothing here.
                v_img_item.setOnClickListener(null);
                v_img_item.setOnLongClickListener(null);
                v_img_item.setClickable(false);
                v_img_item.setLongClickable(false);
                // pqlink( markers are turned into grey clickable spans; LinkMovementMethod is what
                // lets those spans receive taps.
                int linkStart = txtdata.indexOf("pqlink(");
                if (linkStart != -1) {
                    msgBodyText.setText(PQUtils.getClickableSpan(msgBodyText.getContext(), msgBodyText.getText().toString(), R.color.color_666666, false));
                    msgBodyText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }

        // A zero size or color in properties means unset and leaves the layout default in place; a
        // configured color also overrides the grey time color that performImage sets.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        if (msg.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getRightChatContentFontColor());
                tvTime.setTextColor(properties.getRightChatContentFontColor());
            }
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
                tvTime.setTextColor(properties.getLeftChatContentFontColor());
            }
        }
        if (v_reply != null) {

            v_reply.setVisibility(View.GONE);
            if (msg.getReplyInfo() != null) {
                // A quoted message widens the body to at least 150dp so the header fits; without a
                // quote the minimum drops to 40dp.
                msgBodyText.setMinWidth(DipPxUtils.dip2px(vMsgContent.getContext(), 150));
                if (msg.isSelf()) {
                    line_left.setVisibility(View.GONE);
                    iv_reply_left.setVisibility(View.GONE);
                    iv_reply_right.setVisibility(View.VISIBLE);
                    line_right.setVisibility(View.VISIBLE);
                } else {
                    line_left.setVisibility(View.VISIBLE);
                    iv_reply_left.setVisibility(View.VISIBLE);
                    iv_reply_right.setVisibility(View.GONE);
                    line_right.setVisibility(View.GONE);
                }

                MessageInfo replyInfo = msg.getReplyInfo();
                v_reply.setVisibility(View.VISIBLE);
                String reply_content = MessageInfoUtil.getReplyMessageAbstract(replyInfo);
                int replyContentlength = reply_content.length();
                int contentlength = msgBodyText.getText().toString().trim().length();


                // Pad the shorter of the two texts with a space on the bubble's outer side
                int length = contentlength - replyContentlength;
                // Example: a trimmed body of 10 characters and a reply of 4 give length 6, so the
                // reply gets one space, before it for own messages and after it otherwise. A reply
                // of 12 gives -2, and the body gets the space instead. Equal lengths pad neither
                // text, but the body is still replaced with its trimmed text.
                if (length > 0) {
                    if (reply_content.length() < length + replyContentlength) {
                        if (msg.isSelf()) {
                            reply_content = " " + reply_content;
                        } else {
                            reply_content = reply_content + " ";
                        }
                    }
                } else {
                    String trim = msgBodyText.getText().toString().trim();
                    if (trim.length() < contentlength - length) {
                        if (msg.isSelf()) {
                            trim = " " + trim;
                        } else {
                            trim = trim + " ";
                        }
                    }
                    msgBodyText.setText(trim);
                }
                tv_reply.setText(reply_content);
                QLiveMessageData.MessageChat.Sender sender = replyInfo.getSender();
                if (sender != null) {
                    try {
                        // Both avatars load the quoted sender's picture because only the side
                        // matching this message stays visible; a failed load shows the default
                        // image, and any exception is ignored so the nick name is still set.
                        Glide.with(AppManager.getAppManager().currentActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.moren))
                                .load(sender.getAvatar()).into(iv_reply_left);
                        Glide.with(AppManager.getAppManager().currentActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.moren))
                                .load(sender.getAvatar()).into(iv_reply_right);
                    } catch (Exception ex) {

                    }

                    tv_reply_mame.setText(sender.getNick_name());
                }
            } else {
                msgBodyText.setMinWidth(DipPxUtils.dip2px(vMsgContent.getContext(), 40));
                v_reply.setVisibility(View.GONE);
            }
            // Set on every bind and passes the quoted message, which is null when there is no
            // reply and the header is hidden.
            v_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onReplyMessageClick(v, position, msg.getReplyInfo());
                    }
                }
            });
        }

    }

    /**
     * Scales the image box so its longer side equals DEFAULT_MAX_SIZE while keeping the aspect
     * ratio. With a 450px limit, a 1200x800 image gives width 450 and height 450*800/1200 = 300,
     * and a missing dimension gives a 450x450 square. Integer division rounds the shorter side
     * down.
     */
    private ViewGroup.LayoutParams getImageParams(MessageInfo msg, ViewGroup.LayoutParams lp) {
        if (msg.getImgWidth() == 0 || msg.getImgHeight() == 0) {
            // 当异常情况，图片宽高为 0 时，直接显示默认尺寸
            lp.width = lp.height = DEFAULT_MAX_SIZE;
        } else {
            // 宽高任意一个达到最大值，按比例显示
            if (msg.getImgWidth() > msg.getImgHeight()) {
                lp.width = DEFAULT_MAX_SIZE;
                lp.height = DEFAULT_MAX_SIZE * msg.getImgHeight() / msg.getImgWidth();
            } else {
                lp.width = DEFAULT_MAX_SIZE * msg.getImgWidth() / msg.getImgHeight();
                lp.height = DEFAULT_MAX_SIZE;
            }
        }
        return lp;
    }


    /**
     * Called from layoutVariableViews before the properties colors are applied, so the grey time
     * color set here can still be replaced by a configured one.
     */
    private void performImage(final int position, final MessageInfo msg) {
        tvTime.setText(DateTimeUtil.getMsgTimeStr(new Date(msg.getMsgTime() * 1000L)));

        tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.color_666666));
        ViewGroup.LayoutParams lp = getImageParams(msg, content_image_iv.getLayoutParams());
        content_image_iv.setLayoutParams(lp);
        // Reset so the click handler below never sees spans from a previous message bound to this
        // reused holder.
        imgLinks = null;
        if (msg.getExtra() != null) {
            String txtdata = msg.getExtra().toString();
            // These indices come from the raw extra text, while the test below compares end with
            // the length after line-break replacement.
            int start = txtdata.indexOf("pqimg(");
            int end = txtdata.indexOf(")");
            if (txtdata != null) {
                txtdata = txtdata.replace("\\n", "\n").replace("<br>", "\n").replace("<br\n>", "\n");
            }
            // Bare image case, where the text starts with pqimg( and its first ')' is the last
            // character, as in pqimg(x). The bubble background and triangles are dropped and only
            // the image view shows, loaded from the data path at no more than DEFAULT_MAX_SIZE
            // square.
            if (txtdata != null && end == txtdata.length() - 1 && start == 0) {
                msgContentFrame.setBackgroundResource(0);
                ivRightTriangle.setVisibility(View.GONE);
                ivLeftTriangle.setVisibility(View.GONE);
                content_image_iv.setVisibility(View.VISIBLE);
                msgBodyText.setVisibility(View.GONE);
                Logger.e("textholder imgdata:" + txtdata + "  msg.getDataPath():" + msg.getDataPath());
                if (!TextUtils.isEmpty(msg.getDataPath())) {
                    try {
                        Glide.with(AppManager.getAppManager().currentActivity()).applyDefaultRequestOptions(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(R.mipmap.ic_placeholder)
                                        .override(DEFAULT_MAX_SIZE, DEFAULT_MAX_SIZE)
                                        .placeholder(R.mipmap.ic_placeholder))
                                .load(msg.getDataPath())
                                .into(content_image_iv);
                    } catch (Exception ex) {

                    }
                }
            } else {
                // Mixed text and images: PQUtils.setImageSpan renders the text with inline images
                // into msgBodyText and returns the image links, which the click guard below
                // checks.
                if (start != -1) {
                    if (msg.isSelf()) {
                        ivRightTriangle.setVisibility(View.VISIBLE);
                        ivLeftTriangle.setVisibility(View.GONE);
                    } else {
                        ivRightTriangle.setVisibility(View.GONE);
                        ivLeftTriangle.setVisibility(View.VISIBLE);
                    }

                    msgContentFrame.setBackgroundResource(R.drawable.shape_corner_white5);
                    content_image_iv.setVisibility(View.GONE);
                    msgBodyText.setVisibility(View.VISIBLE);
                    imgLinks = PQUtils.setImageSpan(txtdata, msgBodyText, AppManager.getAppManager().currentActivity(), PhotoViewActivity.class);
                }
            }
        }

        v_img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inline image links handle their own clicks
                if (imgLinks != null && !imgLinks.isEmpty()) {
                    return;
                }
                // Future.get blocks until Glide has the file, so the wait runs on a new thread;
                // the viewer is started from the application context, which requires
                // FLAG_ACTIVITY_NEW_TASK.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Future<File> future = Glide.with(AppManager.getAppManager().currentActivity())
                                .load(msg.getDataPath())
                                .downloadOnly(content_image_iv.getWidth(), content_image_iv.getHeight());
                        try {
                            File file = future.get();
                            String imagePath = file.getAbsolutePath();
                            Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("image_data", imagePath);
                            intent.putExtra("self_message", msg.isSelf());
                            intent.putExtra("imageUrl", msg.getDataPath());
                            TUIKit.getAppContext().startActivity(intent);
                        } catch (ExecutionException | InterruptedException e) {
                            Log.e("MessageTextHolder", "image download failed", e);
                        }
                    }
                }).start();
            }
        });

        v_img_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }
}
