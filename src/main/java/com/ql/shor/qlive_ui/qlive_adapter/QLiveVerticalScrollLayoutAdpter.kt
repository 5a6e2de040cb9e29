/*
 * Backs a list view of event rank rows with an in-memory list that only grows through addList and
 * empties through clear. getView reuses rows through a ViewHolder kept in each row's tag, fills in
 * the type text, rank label and team name, and loads the logo with Glide behind a placeholder.
 * Tapping a row's rank area opens a web view at a league page chosen from the row's sport and
 * event.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveEventRankBean
import com.ql.shor.qlive_net.APIService
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebViewActivity

class QLiveVerticalScrollLayoutAdpter : BaseAdapter() {

    /**
     * getCount and getItem read only this list, so positions from the list view index straight
     * into it.
     */
    private val list: MutableList<QLiveEventRankBean> = mutableListOf()

    /**
     * Appends to the list rather than replacing it. A null argument adds nothing but still calls
     * notifyDataSetChanged, so the view redraws either way.
     */
    fun addList(list: List<QLiveEventRankBean>?) {
        if (list != null) {
            this.list.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Empties the list without calling notifyDataSetChanged; the view picks up the change when a
     * later addList call notifies.
     */
    fun clear() {
        list.clear()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): QLiveEventRankBean {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view: View
        val holder: ViewHolder
        // A null convertView means no row to reuse, so the row is inflated and its holder stored
        // in the tag; a reused row returns its holder from that tag.
        if (convertView == null) {
            view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_match_rank, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)

        holder.tvTypeText.text = item.type_text
        // Wraps the numeric position in a localized rank label, so position 3 is shown inside the
        // label text.
        holder.tvPosition.text = "第${item.position}名"
        holder.tvName.text = item.team_name

        if (view.context == null) return view

        Glide.with(view.context)
                .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                .load(item.logo)
                .into(holder.ivLogo)

        // The tag is rewritten on every bind, so a recycled row's click handler reads the position
        // it currently shows, not the position it was first inflated for.
        holder.llSorceRank.tag = position
        holder.llSorceRank.setOnClickListener {
            val item1 = getItem(it.tag as Int)
            // TextUtils.equals accepts null, so only sport_id "1" picks the football path and any
            // other value, null included, picks basketball. For example, sport_id "1" with
            // event_id 42 gives "/database/league/football/42", which is then placed between
            // APIService.H5_prep and "?sp_source=36".
            val newUrl = if (TextUtils.equals(item1.sport_id,"1"))
            {
                "/database/league/football/"
            }else{
                "/database/league/basketball/"
            }
            val url = "$newUrl${item1.event_id}"

                QLiveWebViewActivity.start(it.context, "", String.format("%s%s%s", APIService.H5_prep, url, "?sp_source=36"))

        }
        return view
    }

    class ViewHolder(view: View) {
        val tvTypeText = view.findViewById<TextView>(R.id.tv_type_text)
        val tvPosition = view.findViewById<TextView>(R.id.tv_position)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val ivLogo = view.findViewById<ImageView>(R.id.iv_logo)
        val llSorceRank = view.findViewById<LinearLayout>(R.id.ll_sorce_rank)
    }
}
