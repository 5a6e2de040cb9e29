/*
 * Binds a list of RecommendExpert entries to item_contact_list rows. setData swaps the list and
 * rebinds every row, while setKeyword and setOnItemClickListener only store values that
 * onBindViewHolder reads. Each bind builds the nickname text, the expert label and the avatar load
 * from the entry. It also installs a click handler that reads the listener at tap time, so a
 * listener set after binding still receives taps.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.RecommendExpert;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Contact search results and recommended experts: avatar and nickname, the search keyword
 * highlighted in the nickname, and "专家" for experts or operators. A tap reports the expert.
 */
public class PSimReaultContactAdapter extends RecyclerView.Adapter<PSimReaultContactAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(RecommendExpert expert);
    }

    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder never indexes it.
     */
    private List<RecommendExpert> list;
    private final Context context;
    private String keyword;
    private OnItemClickListener onItemClickListener;

    public PSimReaultContactAdapter(List<RecommendExpert> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<RecommendExpert> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Rows are not rebound here. A new keyword shows only on rows bound afterwards, for example
     * after setData.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecommendExpert expert = list.get(position);
        // A null entry is skipped without touching the holder's views.
        if (expert == null) {
            return;
        }
        // A null nickname becomes empty so contains() cannot throw. The match is case-sensitive:
        // name "bolin" with keyword "lin" goes to PQUtils.matcherSearchText with the theme_bg
        // colour, but keyword "Lin" leaves the plain name.
        String name = expert.getNick_name() == null ? "" : expert.getNick_name();
        if (!TextUtils.isEmpty(keyword) && name.contains(keyword)) {
            holder.tvNickName.setText(PQUtils.matcherSearchText(context.getResources().getColor(R.color.theme_bg), name, keyword));
        } else {
            holder.tvNickName.setText(name);
        }
        // isExpertOrOperate gives a Boolean that may be null. Null and false both set an empty
        // label, which also clears the label left on a recycled row.
        Boolean expertOrOperate = expert.isExpertOrOperate();
        holder.tvOnline.setText(expertOrOperate != null && expertOrOperate ? "专家" : "");
        // The moren placeholder shows while the avatar loads.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren))
                .load(expert.getAvatar()).into(holder.civAvatar);
        // Each bind replaces the previous handler, so a recycled row reports the expert it now
        // shows.
        holder.vItem.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onClick(expert);
        });
    }

    /**
     * Looks up the four views once per inflated row; a missing id in item_contact_list leaves that
     * field null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View vItem;
        CircleImageView civAvatar;
        TextView tvNickName;
        TextView tvOnline;

        ViewHolder(View view) {
            super(view);
            vItem = view.findViewById(R.id.v_item);
            civAvatar = view.findViewById(R.id.iv_avatar);
            tvNickName = view.findViewById(R.id.tv_nickname);
            tvOnline = view.findViewById(R.id.tv_online);
        }
    }
}
