/*
 * Binds the match-info screen's views to QLiveMatchInfoActivity fields and later releases them.
 * The constructor looks up each view by resource id under a root view and writes it straight into
 * the activity's field, and unbind sets those same fields back to null. No lookup here is
 * required: each one yields null when its id is absent from the inflated layout, so the activity
 * must cope with null fields. Binding runs once after the content view exists, and unbind runs
 * once afterward; a second unbind throws.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.lib.widget.MarqueeTextView;
import com.ql.shor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class QLiveMatchInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private QLiveMatchInfoActivity target;

  @UiThread
  public QLiveMatchInfoActivity_ViewBinding(QLiveMatchInfoActivity target) {
    // Searches the whole window hierarchy from the decor view, so this form only finds views after
    // the activity's content view has been set; called earlier, each field ends up null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveMatchInfoActivity_ViewBinding(QLiveMatchInfoActivity target, View source) {
    // Kept so unbind can clear the same fields; the two constructors differ only in which root
    // view is searched.
    this.target = target;

    // Plain findViewById lookups, here and in the similar lines below, return null for a missing
    // id and, unlike the Utils lookups, report no field name.
    target.ll_right = source.findViewById(R.id.ll_right);
    target.llDownApk = source.findViewById(R.id.ll_down_apk);
    target.llGetGift = source.findViewById(R.id.ll_get_gift);
    // Optional typed lookup: null when the id is absent, but a view of the wrong class raises
    // IllegalStateException naming the field from the quoted string.
    target.ivLeftButtonIcon = Utils.findOptionalViewAsType(source, R.id.iv_left_button_icon, "field 'ivLeftButtonIcon'", ImageView.class);
    target.tvLeftBtnText = Utils.findOptionalViewAsType(source, R.id.tv_left_btn_text, "field 'tvLeftBtnText'", TextView.class);
    target.ivRightButtonIcon = Utils.findOptionalViewAsType(source, R.id.iv_right_button_icon, "field 'ivRightButtonIcon'", ImageView.class);
    target.tvRightBtnText = Utils.findOptionalViewAsType(source, R.id.tv_right_btn_text, "field 'tvRightBtnText'", TextView.class);
    target.back_iv = Utils.findOptionalViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    // The field name and the resource id differ here, so renaming either the layout id or the
    // field must keep this pairing in step.
    target.tv_league_name = Utils.findOptionalViewAsType(source, R.id.matcg_name_tv, "field 'tv_league_name'", TextView.class);
    target.start_time_tv = Utils.findOptionalViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.attent_iv = Utils.findOptionalViewAsType(source, R.id.attent_iv, "field 'attent_iv'", ImageView.class);
    target.tv_match_status = Utils.findOptionalViewAsType(source, R.id.match_status, "field 'tv_match_status'", TextView.class);
    target.leftteam_iv = Utils.findOptionalViewAsType(source, R.id.leftteam_iv, "field 'leftteam_iv'", CircleImageView.class);
    target.leftteam_tv = Utils.findOptionalViewAsType(source, R.id.leftteam_tv, "field 'leftteam_tv'", MarqueeTextView.class);
    target.rightteam_iv = Utils.findOptionalViewAsType(source, R.id.rightteam_iv, "field 'rightteam_iv'", CircleImageView.class);
    target.rightteam_tv = Utils.findOptionalViewAsType(source, R.id.rightteam_tv, "field 'rightteam_tv'", MarqueeTextView.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.iv_match_share = Utils.findOptionalViewAsType(source, R.id.iv_match_share, "field 'iv_match_share'", ImageView.class);
    target.rv_anchor = Utils.findOptionalViewAsType(source, R.id.rv_anchor, "field 'rv_anchor'", RecyclerView.class);
    target.v_anchor = source.findViewById(R.id.v_anchor);
    target.iv_left = source.findViewById(R.id.iv_left);
    target.iv_right = source.findViewById(R.id.iv_right);
    target.linAnnouncement = source.findViewById(R.id.lin_announcement);
    target.tvAnnouncement = Utils.findOptionalViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    // Bound as ImageView whatever the field name suggests, so the view with id rl_top must be an
    // ImageView or a subclass of it.
    target.rlTop = Utils.findOptionalViewAsType(source, R.id.rl_top, "field 'rlTop'", ImageView.class);
    target.score_tv = Utils.findOptionalViewAsType(source, R.id.score_tv, "field 'score_tv'", TextView.class);
    target.bas_score_per_quarter_away = Utils.findOptionalViewAsType(source, R.id.bas_score_per_quarter_away, "field 'bas_score_per_quarter_away'", TextView.class);
    target.bas_score_per_quarter_home = Utils.findOptionalViewAsType(source, R.id.bas_score_per_quarter_home, "field 'bas_score_per_quarter_home'", TextView.class);
    target.bsket_score_ays = Utils.findOptionalViewAsType(source, R.id.bsket_score_ays, "field 'bsket_score_ays'", TextView.class);
    target.foot_score_quater = Utils.findOptionalViewAsType(source, R.id.foot_score_quater, "field 'foot_score_quater'", TextView.class);
    target.tv_left_result = Utils.findOptionalViewAsType(source, R.id.tv_left_result, "field 'tv_left_result'", TextView.class);
    target.tv_right_result = Utils.findOptionalViewAsType(source, R.id.tv_right_result, "field 'tv_right_result'", TextView.class);
    target.v_like_right = source.findViewById(R.id.v_like_right);
    target.v_like_left = source.findViewById(R.id.v_like_left);
    target.v_like = source.findViewById(R.id.v_like);
    // Typed as MarqueeTextView, so the layout view under tv_weather must be that class or a
    // subclass for the typed lookup to succeed.
    target.tv_weather = Utils.findOptionalViewAsType(source, R.id.tv_weather, "field 'tv_weather'", MarqueeTextView.class);
    target.v_menu = source.findViewById(R.id.v_menu);
    target.v_top = source.findViewById(R.id.v_top);
  }

  @Override
  public void unbind() {
    QLiveMatchInfoActivity target = this.target;
    // Reading and clearing target first makes unbind single-use: a second call sees null and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order, so the activity no longer holds
    // the views; the activity must not rely on these fields after this point.
    target.ll_right = null;
    target.llDownApk = null;
    target.llGetGift = null;
    target.ivLeftButtonIcon = null;
    target.tvLeftBtnText = null;
    target.ivRightButtonIcon = null;
    target.tvRightBtnText = null;
    target.back_iv = null;
    target.tv_league_name = null;
    target.start_time_tv = null;
    target.attent_iv = null;
    target.tv_match_status = null;
    target.leftteam_iv = null;
    target.leftteam_tv = null;
    target.rightteam_iv = null;
    target.rightteam_tv = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.iv_match_share = null;
    target.rv_anchor = null;
    target.v_anchor = null;
    target.iv_left = null;
    target.iv_right = null;
    target.linAnnouncement = null;
    target.tvAnnouncement = null;
    target.rlTop = null;
    target.score_tv = null;
    target.bas_score_per_quarter_away = null;
    target.bas_score_per_quarter_home = null;
    target.bsket_score_ays = null;
    target.foot_score_quater = null;
    target.tv_left_result = null;
    target.tv_right_result = null;
    target.v_like_right = null;
    target.v_like_left = null;
    target.v_like = null;
    target.tv_weather = null;
    target.v_menu = null;
    target.v_top = null;
  }
}
