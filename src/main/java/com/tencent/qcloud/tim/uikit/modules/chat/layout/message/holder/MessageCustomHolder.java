/*
 * Binds a chat row for a custom IM message whose extra payload is JSON parsed into QLiveMessage.
 * initVariableViews looks up the views and computes pixel limits once. On each bind,
 * layoutVariableViews mirrors the time and reply views to the sender's side, chooses plain text,
 * linked text or image rendering, and fills an optional quoted-reply strip. Text containing a
 * pqimg( tag goes to performImage, which shows either one bare image or inline image spans and
 * installs tap and long-press handlers. The imgLinks field carries performImage's span result to
 * its tap handler.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.text.Html;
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
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ql.lib.model.QLiveMessage;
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
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 自定义消息
 */
public class MessageCustomHolder extends MessageContentHolder {

    private EmojiTextView msgBodyText;
    private TextView tvTime;
    private ImageView content_image_iv;
    private View v_img_item;
    /**
     * Image links from PQUtils.setImageSpan for the current bind. performImage sets it to null
     * first, and a non-empty list makes the container tap handler return without opening the
     * viewer.
     */
    private ArrayList<PSimFormatLinkData> imgLinks;

    /**
     * Pixel margin of 62dp, put on the outer side of the time label: right for own messages, left
     * for others.
     */
    private int timeMargin;
    /**
     * Screen width minus 121dp, in pixels. It is applied as the max width of the body and reply
     * text only when positive.
     */
    private int maxWidth;

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // Reuses the text content layout, which holds the msg_body_tv, content_image_iv and
        // v_img_item views looked up below.
        return R.layout.message_adapter_content_text;
    }

    /**
     * Quoted-reply strip views. layoutVariableViews shows only the avatar and line on the side of
     * the current message's sender.
     */
    public TextView tv_reply, tv_reply_mame;
    public ImageView iv_reply;
    public CircleImageView iv_reply_left, iv_reply_right;
    public View line_left, line_right;
    public View v_reply;

    @Override
    public void initVariableViews() {
        v_reply = itemView.findViewById(R.id.v_reply);
        tv_reply = itemView.findViewById(R.id.tv_reply);
        iv_reply = itemView.findViewById(R.id.iv_reply);
        iv_reply_left = (CircleImageView) itemView.findViewById(R.id.left_avatar);
        iv_reply_right = (CircleImageView) itemView.findViewById(R.id.right_avatar);
        line_left = itemView.findViewById(R.id.line_left);
        line_right = itemView.findViewById(R.id.line_right);
        tv_reply_mame = itemView.findViewById(R.id.tv_reply_nmae);

        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        content_image_iv = rootView.findViewById(R.id.content_image_iv);
        v_img_item = (View) rootView.findViewById(R.id.v_img_item);

        tvTime = rootView.findViewById(R.id.tv_time);
        // Example: at density 3 on a 1080px-wide screen, 121dp is 363px, so maxWidth is 717px, and
        // timeMargin is 186px.
        maxWidth = ScreenUtil.getScreenWidth(msgBodyText.getContext()) - DipPxUtils.dip2px(msgBodyText.getContext(), 121);
        timeMargin = DipPxUtils.dip2px(msgBodyText.getContext(), 62);
        if (maxWidth > 0) {
            msgBodyText.setMaxWidth(maxWidth);
            tv_reply.setMaxWidth(maxWidth);
        }
        // Replaces the 540 field default with 150dp in pixels. getImageParams and the Glide
        // override in performImage both use it as the side of the bounding square.
        DEFAULT_MAX_SIZE = DipPxUtils.dip2px(msgBodyText.getContext(), 150);
    }

    /**
     * Long side, in pixels, of the square that a single image is fitted into.
     */
    public int DEFAULT_MAX_SIZE = 540;

    /**
     * Fits the image into a DEFAULT_MAX_SIZE square and keeps its aspect ratio. The longer side
     * takes the full size and the other is scaled, multiplying before dividing so integer division
     * keeps precision. Example with 540: 1080x720 gives 540x360, and 600x1200 gives 270x540. If
     * either stored dimension is 0 the result is a full square, which also avoids dividing by
     * zero. The passed params object is changed and returned.
     */
    private ViewGroup.LayoutParams getImageParams(MessageInfo msg, ViewGroup.LayoutParams imageParams) {
        if (msg.getImgWidth() != 0 && msg.getImgHeight() != 0) {
            if (msg.getImgWidth() > msg.getImgHeight()) {
                imageParams.width = DEFAULT_MAX_SIZE;
                imageParams.height = DEFAULT_MAX_SIZE * msg.getImgHeight() / msg.getImgWidth();
            } else {
                imageParams.width = DEFAULT_MAX_SIZE * msg.getImgWidth() / msg.getImgHeight();
                imageParams.height = DEFAULT_MAX_SIZE;
            }
        } else {
            imageParams.width = DEFAULT_MAX_SIZE;
            imageParams.height = DEFAULT_MAX_SIZE;
        }
        return imageParams;
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        Log.i("TAG", "layoutVariableViews custom msgID:" + msg.getId());
        //消息时间显示
        tvTime.setText(DateTimeUtil.getMsgTimeStr(new Date(msg.getMsgTime() * 1000L)));

        // Own messages dock the time label and reply text to the parent's right and push the time
        // in from the right edge; others mirror this on the left. The opposite rule is removed
        // first because recycled params may still carry it, and RelativeLayout would then hold
        // both.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTime.getLayoutParams();
        RelativeLayout.LayoutParams reply_params = (RelativeLayout.LayoutParams) tv_reply.getLayoutParams();
        LinearLayout.LayoutParams content_image_iv_params = (LinearLayout.LayoutParams) content_image_iv.getLayoutParams();
        LinearLayout.LayoutParams msgBodyText_params = (LinearLayout.LayoutParams) msgBodyText.getLayoutParams();
        LinearLayout.LayoutParams v_reply_params = (LinearLayout.LayoutParams) v_reply.getLayoutParams();
        if (msg.isSelf()) {
            params.leftMargin = 0;
            params.rightMargin = timeMargin;
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            reply_params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            reply_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // The own-message reply strip matches the parent width so its right gravity reaches
            // the right edge; others wrap their content.
            v_reply_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            v_reply_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            content_image_iv_params.gravity = Gravity.RIGHT;
            msgBodyText_params.gravity = Gravity.RIGHT;
            v_reply_params.gravity = Gravity.RIGHT;
            msgBodyText.setGravity(Gravity.RIGHT);
        } else {
            params.leftMargin = timeMargin;
            params.rightMargin = 0;
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            //reply
            reply_params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            reply_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            v_reply_params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            v_reply_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            content_image_iv_params.gravity = Gravity.LEFT;
            msgBodyText_params.gravity = Gravity.LEFT;
            v_reply_params.gravity = Gravity.LEFT;
            msgBodyText.setGravity(Gravity.LEFT);
        }
        // The params were changed in place; setting them back makes each view lay out again.
        tvTime.setLayoutParams(params);
        tv_reply.setLayoutParams(reply_params);
        content_image_iv.setLayoutParams(content_image_iv_params);
        msgBodyText.setLayoutParams(msgBodyText_params);
        v_reply.setLayoutParams(v_reply_params);

        if (msg.getExtra() != null) {
            try {
                Gson gson = new Gson();
                // A null bean shows the unsupported-message placeholder, and any parse or
                // rendering exception shows the raw extra string. If the data or chat part is
                // missing, the body is not changed here.
                QLiveMessage bean = gson.fromJson(msg.getExtra().toString(), QLiveMessage.class);
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().getChat() != null) {
                        String imgdata = bean.getData().getChat().getMessage();

                        if (imgdata != null) {
                            // Turns the two-character sequence backslash-n and <br> tags into real
                            // newlines before the tag check and display.
                            imgdata = imgdata.replace("\\n", "\n").replace("<br>", "\n").replace("<br\n>", "\n");
                        }
                        // A pqimg( tag anywhere in the text routes to performImage, which parses
                        // the extra again and picks single-image or inline-span rendering.
                        if (imgdata != null && imgdata.indexOf("pqimg(") != -1) {//图片信息
                            performImage(position, msg);
                        } else {
                            // Plain text path: shows the bubble tail on the sender's side and
                            // restores the white bubble. It also hides the image view and clears
                            // the listeners and clickability that performImage may have left on
                            // this recycled row.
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
                            v_img_item.setOnClickListener(null);
                            v_img_item.setOnLongClickListener(null);
                            v_img_item.setClickable(false);
                            v_img_item.setLongClickable(false);
                            String content = imgdata;
                            msgBodyText.setText(content);
                            // Text containing pqlink( is rebuilt as clickable spans, and
                            // LinkMovementMethod is needed for those spans to receive taps.
                            if (msgBodyText.getText().toString().indexOf("pqlink(") != -1) {
                                msgBodyText.setText(PQUtils.getClickableSpan(msgBodyText.getContext(), msgBodyText.getText().toString(), R.color.color_666666, false));
                                ((TextView) msgBodyText).setMovementMethod(LinkMovementMethod.getInstance());
                            }

                        }

                    }

                } else {
                    msgBodyText.setText(Html.fromHtml(TUIKitConstants.covert2HTMLString("[不支持的自定义消息]")));
                }

            } catch (Exception e) {
                e.printStackTrace();
                msgBodyText.setText(msg.getExtra().toString());
            }

        }

        //设置字体大小
        if (properties.getChatContextFontSize() != 0) {
            // A font size of 0 means none is configured, so the layout's size is kept.
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }

        if (msg.isSelf()) {
            //设置字体颜色
            properties.getRightChatContentFontColor();
            msgBodyText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_666666));
            tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.color_666666));
        } else {
            //设置字体颜色
            properties.getLeftChatContentFontColor();
            msgBodyText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_666666));
            tvTime.setTextColor(itemView.getContext().getResources().getColor(R.color.color_666666));
        }

        // v_reply is hidden first so a recycled row shows no stale quote; it becomes visible only
        // when the message has reply info.
        if (v_reply != null) {
            v_reply.setVisibility(View.GONE);
            if (msg.getReplyInfo() != null) {
                // With a quote the body gets a 150dp minimum width, and without one 40dp (set
                // below), so the bubble width depends on whether a quote is present.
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
                String replyMessageAbstract = MessageInfoUtil.getReplyMessageAbstract(replyInfo);
                // Pads the shorter of the quote abstract and the trimmed body with one space, on
                // the left for own messages and on the right for others. Example: an abstract of 5
                // chars and a body of 8 give max 3, so the abstract is padded. A body of 3 gives
                // max -2, and the body is padded. With equal lengths the body is only reset to its
                // trimmed text.
                int length1 = replyMessageAbstract.length();
                int length2 = msgBodyText.getText().toString().trim().length();
                int max = length2 - length1;
                if (max > 0) {
                    // This check reduces to length1 < length2, which holds whenever max > 0.
                    if (replyMessageAbstract.length() < length1 + max) {
                        if (msg.isSelf()) {
                            replyMessageAbstract = " "+replyMessageAbstract;
                        } else {
                            replyMessageAbstract = replyMessageAbstract+" ";
                        }
                    }
                }else {
                    String text = msgBodyText.getText().toString().trim();
                    // length2 - max equals length1, so the body is padded only when it is strictly
                    // shorter than the abstract.
                    if (text.length()<length2-max) {
                        if (msg.isSelf()) {
                            text = " "+text;
                        } else {
                            text = text+" ";
                        }
                    }
                    msgBodyText.setText(text);

                }
                tv_reply.setText(replyMessageAbstract);
                QLiveMessageData.MessageChat.Sender sender = replyInfo.getSender();
                // The sender avatar is loaded into both avatar views, so whichever side is visible
                // shows it; a failed load shows the moren mipmap.
                if (sender != null) {
                    Glide.with(TUIKit.getAppContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.moren)).load(sender.getAvatar()).into(iv_reply_left);
                    Glide.with(TUIKit.getAppContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.moren)).load(sender.getAvatar()).into(iv_reply_right);
                    tv_reply_mame.setText(sender.getNick_name());
                }
            } else {
                msgBodyText.setMinWidth(DipPxUtils.dip2px(vMsgContent.getContext(), 40));
                v_reply.setVisibility(View.GONE);
            }

            // Set on every bind so a click reports this row's position and quoted message. The
            // listener is read from the holder at click time.
            v_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageLayout.OnItemClickListener onItemClickListener = MessageCustomHolder.this.onItemClickListener;
                    if (onItemClickListener != null) {
                        onItemClickListener.onReplyMessageClick(v, position, msg.getReplyInfo());
                    }
                }
            });
        }


    }

    /**
     * Renders text holding a pqimg( tag and wires taps on the image container. The single-image
     * case needs the text to start with the tag, with the first ')' as its last character. Mixed
     * text goes through PQUtils.setImageSpan, whose links are kept in imgLinks. Text without the
     * tag is shown as on the plain path in layoutVariableViews.
     */
    private void performImage(int position, MessageInfo msg) {
        // The image view's size comes from the stored image dimensions and is set before any load
        // starts.
        ViewGroup.LayoutParams imageParams = getImageParams(msg, content_image_iv.getLayoutParams());
        content_image_iv.setLayoutParams(imageParams);
        // Reset on each bind so links from a previously bound message cannot block this row's tap
        // handler.
        imgLinks = null;
        Gson gson = new Gson();
        QLiveMessage bean = gson.fromJson(msg.getExtra().toString(), QLiveMessage.class);
        if (bean != null && bean.getData() != null && bean.getData().getChat() != null) {
            String imgdata = bean.getData().getChat().getMessage();

            if (imgdata != null) {
                // Both indexes are taken before newline normalization, while the single-image
                // check compares them against the normalized length.
                int starIndex = imgdata.indexOf("pqimg(");
                int endIndex = imgdata.indexOf(")");
                imgdata = imgdata.replace("\\n", "\n").replace("<br>", "\n").replace("<br\n>", "\n");
                if (imgdata != null && endIndex == imgdata.length() - 1 && starIndex == 0) {//表示一张图
                    // Bare image: no bubble background and no tail, only the image view.
                    msgContentFrame.setBackgroundResource(0);
                    ivRightTriangle.setVisibility(View.GONE);
                    ivLeftTriangle.setVisibility(View.GONE);
                    content_image_iv.setVisibility(View.VISIBLE);
                    msgBodyText.setVisibility(View.GONE);
                    Logger.e("customholder imgdata:" + imgdata + "  msg.getDataPath():" + msg.getDataPath());
                    try {
                        // Loads msg.getDataPath(), not the tag text. The image is cached on disk
                        // in all forms and capped at a DEFAULT_MAX_SIZE square, with the
                        // placeholder shown while loading and on error. Any exception thrown while
                        // starting the load is swallowed.
                        Glide.with(AppManager.getAppManager().currentActivity()).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_placeholder).override(DEFAULT_MAX_SIZE, DEFAULT_MAX_SIZE).placeholder(R.mipmap.ic_placeholder)).load(msg.getDataPath()).into(content_image_iv);
                    } catch (Exception e) {

                    }
                } else {
                    if (starIndex != -1) {//表示包含pqimg标签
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
                        // When the returned list is non-empty, the container tap handler below
                        // opens nothing.
                        imgLinks = PQUtils.setImageSpan(imgdata, msgBodyText, AppManager.getAppManager().currentActivity(), PhotoViewActivity.class);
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
                        String content = imgdata;
                        msgBodyText.setText(content);
                        if (msgBodyText.getText().toString().indexOf("pqlink(") != -1) {
                            msgBodyText.setText(PQUtils.getClickableSpan(msgBodyText.getContext(), msgBodyText.getText().toString(), R.color.color_666666, false));
                            ((TextView) msgBodyText).setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            }
        }
        // A tap opens the image in PhotoViewActivity unless inline image spans exist. The download
        // runs on a new thread because future.get() blocks until Glide has the file. It requests
        // the image view's current width and height.
        v_img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgLinks != null && !imgLinks.isEmpty()) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Future<File> future = Glide.with(AppManager.getAppManager().currentActivity()).load(msg.getDataPath()).downloadOnly(content_image_iv.getWidth(), content_image_iv.getHeight());
                        try {
                            File cacheFile = future.get();
                            //绝对路径
                            String path = cacheFile.getAbsolutePath();

                            Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
                            // Starting an activity from the application context requires
                            // FLAG_ACTIVITY_NEW_TASK. Download or interrupt failures are logged,
                            // and then no viewer opens.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("image_data", path);
                            intent.putExtra("self_message", msg.isSelf());
                            intent.putExtra("imageUrl", msg.getDataPath());
                            TUIKit.getAppContext().startActivity(intent);
                        } catch (ExecutionException | InterruptedException e) {
                            Log.e("MessageCustomHolder", "image download failed", e);
                        }
                    }
                }).start();
            }
        });
        // A long press is forwarded to the list listener and always consumed, so it does not also
        // fire a click.
        v_img_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageLayout.OnItemClickListener onItemClickListener = MessageCustomHolder.this.onItemClickListener;
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                return true;
            }
        });
    }
}
