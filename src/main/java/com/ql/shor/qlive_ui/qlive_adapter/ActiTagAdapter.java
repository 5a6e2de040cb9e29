/*
 * Binds a list of activity tags to small cards, each showing the tag's name on a background
 * colored from the tag's own color string. The list is handed in once through the constructor and
 * is read directly on each count and bind, so a null list gives an empty adapter. Each view is
 * inflated from the tag item layout, and the holder looks up its text and card views once.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.NewAds;

import java.util.List;

public class ActiTagAdapter extends RecyclerView.Adapter<ActiTagAdapter.ViewHolder> {

    public PSimConversationAdapter.OnItemClickListener onItemClickListener;
    private List<NewAds.Tags> attendGroupList;

    public ActiTagAdapter(List<NewAds.Tags> attendGroupList) {
        this.attendGroupList = attendGroupList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        if (attendGroupList == null) {
            return 0;
        }
        return attendGroupList.size();
    }

    public void setOnItemClickListener(PSimConversationAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The size check and the null check on the entry mean a shorter list or a null tag leaves
        // the row as inflated instead of throwing.
        if (attendGroupList != null && attendGroupList.size() > position) {
            NewAds.Tags tags = attendGroupList.get(position);
            if (null != tags) {
                holder.tagText.setText(tags.getName());
                // The color string must be in a form Color.parseColor accepts, such as "#FF7517";
                // any other string makes parsing throw IllegalArgumentException.
                holder.cardView.setCardBackgroundColor(Color.parseColor(tags.getColor()));
            }
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Caches the two child views so that binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tagText;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tv_tag);
            cardView = itemView.findViewById(R.id.v_item);
        }
    }
}
