/*
 * Shows a customer-service contact card in the message list: a title, the contact's online status
 * or working hours, a bottom text from the message, and an avatar and nickname fetched from the IM
 * SDK. Factory inflates the layout and sets the adapter, which layoutViews needs because it asks
 * the adapter for the previous item. mBoundCustomerId is shared by layoutViews and the
 * asynchronous profile callback. A result for a customer this holder no longer shows is dropped.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ql.lib.utils.AppManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 上线自定义消息
 */
public class MessageOnlineCustomHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    TextView tv_title, tv_name, tv_time, tv_bottom;
    public MessageListAdapter mAdapter;
    CircleImageView iv_avatar;
    private String mBoundCustomerId;

    public MessageOnlineCustomHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_bottom = rootView.findViewById(R.id.tv_bottom);
        iv_avatar = rootView.findViewById(R.id.iv_avatar);

    }


    public void layoutViews(int position, MessageInfo msg) {
        // The title shows only when the adapter returns a non-null item for the previous position.
        if (mAdapter.getItem(position - 1)!=null) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        tv_bottom.setText(msg.getCustomer_text());
        String customer_online_start_time = msg.getCustomer_online_start_time();
        String customer_online_end_time = msg.getCustomer_online_end_time();
        // Online status compares whole hours only, with both bounds exclusive. For 09:30 to 18:00,
        // hours 10 to 17 show as online, while 9 or 18 show the working-hours text. If either time
        // is empty or parsing fails, tv_time is not updated.
        if (!TextUtils.isEmpty(customer_online_end_time) && !TextUtils.isEmpty(customer_online_start_time)) {
            try {
                // The parsed times fall on the epoch day, and only HOUR_OF_DAY is read, so the
                // date does not matter.
                DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(simpleDateFormat.parse(customer_online_start_time));
                int start = calendarStart.get(Calendar.HOUR_OF_DAY);

                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(simpleDateFormat.parse(customer_online_end_time));
                int end = calendarEnd.get(Calendar.HOUR_OF_DAY);

                Calendar calendarCurrent = Calendar.getInstance();
                calendarCurrent.setTime(new Date());
                int current = calendarCurrent.get(Calendar.HOUR_OF_DAY);

                if (current > start && current < end) {
                    tv_time.setText("当前在线");
                    tv_time.setTextColor(TUIKit.getAppContext().getResources().getColor(R.color.color_FF7517));
                } else {
                    tv_time.setText("工作时间：" + customer_online_start_time + "-" + customer_online_end_time);
                    tv_time.setTextColor(TUIKit.getAppContext().getResources().getColor(R.color.color_999999));

                }

            } catch (Exception e) {

            }
        }
        final String customerId = msg.getCustomer_id();
        mBoundCustomerId = customerId;
        List<String> arr = new ArrayList<>();
        arr.add(customerId);
        // The profile request is asynchronous, and its result may arrive after this holder has
        // been bound to another message.
        V2TIMManager.getInstance().getUsersInfo(arr, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (!TextUtils.equals(customerId, mBoundCustomerId)) {
                    return;
                }
                // Only the first profile is used because one id was requested. A failed avatar
                // load shows the moren mipmap, and exceptions from starting the load are ignored.
                if (v2TIMUserFullInfos != null && !v2TIMUserFullInfos.isEmpty() && v2TIMUserFullInfos.get(0) != null) {
                    try {
                        Glide.with(AppManager.getAppManager().currentActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.moren)).load(v2TIMUserFullInfos.get(0).getFaceUrl()).into(MessageOnlineCustomHolder.this.iv_avatar);
                    } catch (Exception e) {

                    }
                    tv_name.setText(v2TIMUserFullInfos.get(0).getNickName());

                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Throws ClassCastException if the adapter is not a MessageListAdapter.
        mAdapter = (MessageListAdapter) adapter;
    }

    public static class Factory {
        public static RecyclerView.ViewHolder getInstance(ViewGroup parent, RecyclerView.Adapter adapter) {
            // Inflates against parent without attaching, so the parent's layout params apply and
            // RecyclerView attaches the view itself.
            View view = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_content_customer_info, parent, false);
            MessageOnlineCustomHolder holder = new MessageOnlineCustomHolder(view);
            holder.setAdapter(adapter);
            return holder;
        }
    }
}
