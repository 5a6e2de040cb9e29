/*
 * Lists group announcements with their content, the author name and creation time joined by "|",
 * the author's avatar and a pin switch. The switch is set from is_pinned, where "1" means pinned.
 * A tap compares the switch's new state with that value: a real change posts a PinAnnouceEvent on
 * the default EventBus carrying "1" or "0" and the announcement id, and a tap that leaves the
 * state equal to the model posts nothing. The row keeps comparing against the is_pinned value it
 * was bound with until the item is rebound.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.lib.model.GroupAnnounce;
import com.ql.shor.R;
import com.ql.shor.qlive_eventbus.PinAnnouceEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class GroupAnnouceAdapter extends BaseQuickAdapter<GroupAnnounce, QuickViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, GroupAnnounce quickViewHolder) {
        holder.setText(R.id.tv_title, quickViewHolder.getContent());
        // Each announcement must have a creator here and for the avatar below; a null creator
        // throws NullPointerException.
        holder.setText(R.id.tv_nickname, quickViewHolder.getCreated_by().getName() + "|" + quickViewHolder.getCreated_at());
        Glide.with(getContext())
                .load(quickViewHolder.getCreated_by().getAvatar())
                .into((CircleImageView) holder.getView(R.id.iv_avatar));

        if ("1".equals(quickViewHolder.getIs_pinned())) {
            holder.setText(R.id.tv_pin, "已置顶");
            ((Switch) holder.getView(R.id.switch_top_opt)).setChecked(true);
        } else {
            holder.setText(R.id.tv_pin, "置顶");
            ((Switch) holder.getView(R.id.switch_top_opt)).setChecked(false);
        }

        ((Switch) holder.getView(R.id.switch_top_opt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, after the Switch has already toggled itself, so this is the
                // state the user just chose.
                boolean checked = ((Switch) holder.getView(R.id.switch_top_opt)).isChecked();
                if (checked && "1".equals(quickViewHolder.getIs_pinned())) {
                    // 状态未变化，不发送事件
                } else if (!checked && "0".equals(quickViewHolder.getIs_pinned())) {
                    // 状态未变化，不发送事件
                } else {
                    // Only reached when the chosen state differs from the bound value, e.g.
                    // is_pinned "0" with the switch now on gives action "1".
                    PinAnnouceEvent pinAnnouceEvent = new PinAnnouceEvent();
                    pinAnnouceEvent.setAction(checked ? "1" : "0");
                    pinAnnouceEvent.setAnnoucement_id(quickViewHolder.getId());
                    EventBus.getDefault().post(pinAnnouceEvent);
                }
            }
        });
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_group_announc_psim, parent);
    }
}
