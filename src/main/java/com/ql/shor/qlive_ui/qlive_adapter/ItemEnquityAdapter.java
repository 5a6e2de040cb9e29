/*
 * Binds one entitlement card per Enquity row in a RecyclerView list: the name line gets the
 * duration highlighted, and the status string picks a used, an expired or an available look.
 * Status "1" and "3" take the disabled cover from getExpireRes and gray the name and expiry text.
 * Any other status, null included, takes the enabled cover from getAbleRes and shows the source
 * line. Because holders are recycled, each bind resets every view property that a previous status
 * could have changed.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.Enquity;

public class ItemEnquityAdapter extends BaseQuickAdapter<Enquity, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Enquity data) {
        // The duration is appended after one space, so the span below covers the last
        // duration.length() characters; for name "Card" and duration "7d" the text is "Card 7d"
        // (length 7) and the color covers indices 5 to 7.
        String name = data.getName() + " " + data.getDuration();
        SpannableString spannableString = new SpannableString(name);
        if (!TextUtils.isEmpty(data.getDuration())) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FFF15D));
            spannableString.setSpan(foregroundColorSpan, name.length() - data.getDuration().length(), name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView tvName = holder.getView(R.id.tv_name);
        // The first bind stores the layout's original text colors on the view under the tv_name
        // key, and later binds restore them, so a row reused after a used or expired item loses
        // its gray.
        if (tvName.getTag(R.id.tv_name) == null) {
            tvName.setTag(R.id.tv_name, tvName.getTextColors());
        }
        tvName.setTextColor((ColorStateList) tvName.getTag(R.id.tv_name));
        tvName.setText(spannableString);
        ((TextView) holder.getView(R.id.tv_expire)).setText("使用截至：" + data.getValid_until());
        ((TextView) holder.getView(R.id.tv_from)).setText("来源：" + data.getSource());
        // Reset to white on every bind because the used and expired branches gray tv_expire and
        // the available branch does not set it.
        holder.setTextColor(R.id.tv_expire,getContext().getResources().getColor(R.color.white));

        String status = data.getStatus();
        if ("1".equals(status)) {
            // 已使用
            holder.setImageResource(R.id.iv_cover, getExpireRes(data.getType()));
            holder.setImageResource(R.id.iv_status, R.mipmap.ic_status_used);
            holder.setGone(R.id.tv_from, true);
            holder.setTextColor(R.id.tv_use, getContext().getResources().getColor(R.color.color_3F3F3F));
            // Replacing the text with the plain string drops the duration span, so used cards show
            // the whole name in one gray.
            holder.setText(R.id.tv_name, name);
            holder.setTextColor(R.id.tv_name,getContext().getResources().getColor(R.color.color_B4B4B4));
            holder.setTextColor(R.id.tv_expire,getContext().getResources().getColor(R.color.color_B4B4B4));
            holder.setText(R.id.tv_use, "已使用");
        } else if ("3".equals(status)) {
            // 已过期
            holder.setImageResource(R.id.iv_cover, getExpireRes(data.getType()));
            holder.setImageResource(R.id.iv_status, R.mipmap.ic_status_expire);
            holder.setGone(R.id.tv_from, true);
            holder.setTextColor(R.id.tv_use, getContext().getResources().getColor(R.color.color_3F3F3F));
            holder.setText(R.id.tv_name, name);
            holder.setTextColor(R.id.tv_name,getContext().getResources().getColor(R.color.color_B4B4B4));
            holder.setTextColor(R.id.tv_expire,getContext().getResources().getColor(R.color.color_B4B4B4));
            holder.setText(R.id.tv_use, "已过期");
        } else {
            // 可使用
            holder.setImageResource(R.id.iv_cover, getAbleRes(data.getType()));
            // Resource id 0 clears the status badge left behind by a used or expired row.
            holder.setImageResource(R.id.iv_status, 0);
            holder.setGone(R.id.tv_from, false);
            holder.setText(R.id.tv_use, "使用");
            holder.setTextColor(R.id.tv_use, getContext().getResources().getColor(R.color.color_1236DA));

        }
        // The tag area is hidden when the badge is null or empty; tv_tag still receives the value
        // either way.
        holder.setGone(R.id.v_tag, TextUtils.isEmpty(data.getBadge()));
        holder.setText(R.id.tv_tag, data.getBadge());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_enquity, parent);
    }

    /**
     * Maps the type code to the enabled cover: codes 2 to 6 each have their own image, and 1 or
     * any unknown code falls back to the video cover.
     */
    private int getAbleRes(int type) {
        int drawId;
        switch (type) {
            case 6:
                drawId = R.mipmap.bg_vip_ai_all_able;
                break;
            case 5:
                drawId = R.mipmap.bg_vip_ai_diff_able;
                break;
            case 4:
                drawId = R.mipmap.bg_vip_ai_margin_able;
                break;
            case 3:
                drawId = R.mipmap.bg_vip_ai_cold_able;
                break;
            case 2:
                drawId = R.mipmap.bg_vip_ai_bs_able;
                break;
            case 1:
            default:
                drawId = R.mipmap.bg_vip_video_able;
                break;
        }
        return drawId;
    }

    /**
     * Same mapping as getAbleRes but to the disabled covers, used for both used and expired cards.
     */
    private int getExpireRes(int type) {
        int drawId;
        switch (type) {
            case 6:
                drawId = R.mipmap.bg_vip_ai_all_disable;
                break;
            case 5:
                drawId = R.mipmap.bg_vip_ai_diff_disable;
                break;
            case 4:
                drawId = R.mipmap.bg_vip_ai_margin_disable;
                break;
            case 3:
                drawId = R.mipmap.bg_vip_ai_cold_disable;
                break;
            case 2:
                drawId = R.mipmap.bg_vip_ai_bs_disable;
                break;
            case 1:
            default:
                drawId = R.mipmap.bg_vip_video_disable;
                break;
        }
        return drawId;
    }
}
