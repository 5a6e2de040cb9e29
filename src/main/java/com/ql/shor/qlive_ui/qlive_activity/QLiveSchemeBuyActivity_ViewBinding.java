/*
 * Binds the many widgets of QLiveSchemeBuyActivity's screen into 72 activity fields and clears the
 * same 72 fields in unbind. Each lookup is optional: a missing id leaves its field null, while a
 * view of the wrong class throws IllegalStateException naming the field. No click listeners are
 * set, so this class only resolves references. The widgets include text views, image views,
 * CircleImageView avatars and logos, a RecyclerView, a CardView and a WebView, grouped in the
 * layout into repeated blocks of layout, sign, title and icon views.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class QLiveSchemeBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the references; nulled by unbind to mark the binding as cleared.
   */
  private QLiveSchemeBuyActivity target;

  @UiThread
  public QLiveSchemeBuyActivity_ViewBinding(QLiveSchemeBuyActivity target) {
    // Uses the decor view as the search root, so it must run after the content view is set;
    // otherwise every field is left null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveSchemeBuyActivity_ViewBinding(QLiveSchemeBuyActivity target, View source) {
    // Kept so unbind can reach the activity later.
    this.target = target;

    // Because all lookups are optional, a layout variant missing, for example, tv_creat_time gives
    // a null field that the activity must check before calling setText.
    target.tv_match_title = Utils.findOptionalViewAsType(source, R.id.tv_match_title, "field 'tv_match_title'", TextView.class);
    target.tv_creat_time = Utils.findOptionalViewAsType(source, R.id.tv_creat_time, "field 'tv_creat_time'", TextView.class);
    target.tv_bought = Utils.findOptionalViewAsType(source, R.id.tv_bought, "field 'tv_bought'", TextView.class);
    target.iv_color_form = Utils.findOptionalViewAsType(source, R.id.iv_color_form, "field 'iv_color_form'", ImageView.class);
    // civ_ava is cast to CircleImageView; if the layout puts a plain ImageView under this id,
    // castView throws IllegalStateException naming "field 'civ_ava'".
    target.civ_ava = Utils.findOptionalViewAsType(source, R.id.civ_ava, "field 'civ_ava'", CircleImageView.class);
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_title = Utils.findOptionalViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.rl_attend_color = Utils.findOptionalViewAsType(source, R.id.rl_attend_color, "field 'rl_attend_color'", RelativeLayout.class);
    target.tv_attend_title = Utils.findOptionalViewAsType(source, R.id.tv_attend_title, "field 'tv_attend_title'", TextView.class);
    target.tv_win_rate = Utils.findOptionalViewAsType(source, R.id.tv_win_rate, "field 'tv_win_rate'", TextView.class);
    // The RecyclerView is only looked up here; any adapter or layout manager has to be attached by
    // the activity.
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_day = Utils.findOptionalViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_sport_type = Utils.findOptionalViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
    target.tv_league = Utils.findOptionalViewAsType(source, R.id.tv_league, "field 'tv_league'", TextView.class);
    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_attend_match_color = Utils.findOptionalViewAsType(source, R.id.rl_attend_match_color, "field 'rl_attend_match_color'", RelativeLayout.class);
    target.tv_attend_match = Utils.findOptionalViewAsType(source, R.id.tv_attend_match, "field 'tv_attend_match'", TextView.class);
    // Home and away sides are bound symmetrically: a team TextView and a CircleImageView logo
    // each, with tv_score and tv_match_type between them.
    target.tv_home_team = Utils.findOptionalViewAsType(source, R.id.tv_home_team, "field 'tv_home_team'", TextView.class);
    target.civ_home_logo = Utils.findOptionalViewAsType(source, R.id.civ_home_logo, "field 'civ_home_logo'", CircleImageView.class);
    target.tv_score = Utils.findOptionalViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_match_type = Utils.findOptionalViewAsType(source, R.id.tv_match_type, "field 'tv_match_type'", TextView.class);
    target.civ_away_logo = Utils.findOptionalViewAsType(source, R.id.civ_away_logo, "field 'civ_away_logo'", CircleImageView.class);
    target.tv_away_team = Utils.findOptionalViewAsType(source, R.id.tv_away_team, "field 'tv_away_team'", TextView.class);
    // ll_rang_ball and its TextViews are bound as a block; tv_home_data, tv_draw_data and
    // tv_away_data correspond to the three sign blocks below.
    target.ll_rang_ball = Utils.findOptionalViewAsType(source, R.id.ll_rang_ball, "field 'll_rang_ball'", LinearLayout.class);
    target.tv_rang_ball_data = Utils.findOptionalViewAsType(source, R.id.tv_rang_ball_data, "field 'tv_rang_ball_data'", TextView.class);
    target.tv_home_data = Utils.findOptionalViewAsType(source, R.id.tv_home_data, "field 'tv_home_data'", TextView.class);
    target.tv_draw_data = Utils.findOptionalViewAsType(source, R.id.tv_draw_data, "field 'tv_draw_data'", TextView.class);
    target.tv_away_data = Utils.findOptionalViewAsType(source, R.id.tv_away_data, "field 'tv_away_data'", TextView.class);
    // Home, draw and away blocks each use the same five-view pattern: a color RelativeLayout, a
    // sign RelativeLayout, sign and title TextViews, and a sign ImageView.
    target.rl_home_color = Utils.findOptionalViewAsType(source, R.id.rl_home_color, "field 'rl_home_color'", RelativeLayout.class);
    target.rl_home_sign = Utils.findOptionalViewAsType(source, R.id.rl_home_sign, "field 'rl_home_sign'", RelativeLayout.class);
    target.tv_home_sign = Utils.findOptionalViewAsType(source, R.id.tv_home_sign, "field 'tv_home_sign'", TextView.class);
    target.tv_home_title = Utils.findOptionalViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.iv_home_sign = Utils.findOptionalViewAsType(source, R.id.iv_home_sign, "field 'iv_home_sign'", ImageView.class);
    target.rl_draw_color = Utils.findOptionalViewAsType(source, R.id.rl_draw_color, "field 'rl_draw_color'", RelativeLayout.class);
    target.rl_draw_sign = Utils.findOptionalViewAsType(source, R.id.rl_draw_sign, "field 'rl_draw_sign'", RelativeLayout.class);
    target.tv_draw_sign = Utils.findOptionalViewAsType(source, R.id.tv_draw_sign, "field 'tv_draw_sign'", TextView.class);
    target.tv_draw_title = Utils.findOptionalViewAsType(source, R.id.tv_draw_title, "field 'tv_draw_title'", TextView.class);
    target.iv_draw_sign = Utils.findOptionalViewAsType(source, R.id.iv_draw_sign, "field 'iv_draw_sign'", ImageView.class);
    target.rl_away_color = Utils.findOptionalViewAsType(source, R.id.rl_away_color, "field 'rl_away_color'", RelativeLayout.class);
    target.rl_away_sign = Utils.findOptionalViewAsType(source, R.id.rl_away_sign, "field 'rl_away_sign'", RelativeLayout.class);
    target.tv_away_sign = Utils.findOptionalViewAsType(source, R.id.tv_away_sign, "field 'tv_away_sign'", TextView.class);
    target.tv_away_title = Utils.findOptionalViewAsType(source, R.id.tv_away_title, "field 'tv_away_title'", TextView.class);
    target.iv_away_sign = Utils.findOptionalViewAsType(source, R.id.iv_away_sign, "field 'iv_away_sign'", ImageView.class);
    // ll_small_big_ball and its views repeat the block layout above, with big and small in place
    // of home, draw and away.
    target.ll_small_big_ball = Utils.findOptionalViewAsType(source, R.id.ll_small_big_ball, "field 'll_small_big_ball'", LinearLayout.class);
    target.tv_small_big_num = Utils.findOptionalViewAsType(source, R.id.tv_small_big_num, "field 'tv_small_big_num'", TextView.class);
    target.tv_big_data = Utils.findOptionalViewAsType(source, R.id.tv_big_data, "field 'tv_big_data'", TextView.class);
    target.tv_small_data = Utils.findOptionalViewAsType(source, R.id.tv_small_data, "field 'tv_small_data'", TextView.class);
    // Big and small blocks follow the same five-view pattern as home, draw and away.
    target.rl_big_color = Utils.findOptionalViewAsType(source, R.id.rl_big_color, "field 'rl_big_color'", RelativeLayout.class);
    target.rl_big_sign = Utils.findOptionalViewAsType(source, R.id.rl_big_sign, "field 'rl_big_sign'", RelativeLayout.class);
    target.tv_big_sign = Utils.findOptionalViewAsType(source, R.id.tv_big_sign, "field 'tv_big_sign'", TextView.class);
    target.tv_big_title = Utils.findOptionalViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
    target.iv_big_sign = Utils.findOptionalViewAsType(source, R.id.iv_big_sign, "field 'iv_big_sign'", ImageView.class);
    target.rl_small_color = Utils.findOptionalViewAsType(source, R.id.rl_small_color, "field 'rl_small_color'", RelativeLayout.class);
    target.rl_small_sign = Utils.findOptionalViewAsType(source, R.id.rl_small_sign, "field 'rl_small_sign'", RelativeLayout.class);
    target.tv_small_sign = Utils.findOptionalViewAsType(source, R.id.tv_small_sign, "field 'tv_small_sign'", TextView.class);
    target.tv_small_title = Utils.findOptionalViewAsType(source, R.id.tv_small_title, "field 'tv_small_title'", TextView.class);
    target.iv_small_sign = Utils.findOptionalViewAsType(source, R.id.iv_small_sign, "field 'iv_small_sign'", ImageView.class);
    // These two RelativeLayouts have no matching TextView or ImageView, unlike the sign groups
    // above.
    target.rl_big_guo_sign = Utils.findOptionalViewAsType(source, R.id.rl_big_guo_sign, "field 'rl_big_guo_sign'", RelativeLayout.class);
    target.rl_small_guo_sign = Utils.findOptionalViewAsType(source, R.id.rl_small_guo_sign, "field 'rl_small_guo_sign'", RelativeLayout.class);
    // From here the views are single containers and labels rather than the repeated blocks.
    target.ll_plan_status = Utils.findOptionalViewAsType(source, R.id.ll_plan_status, "field 'll_plan_status'", LinearLayout.class);
    // CardView comes from the androidx cardview library, so the layout must use that class under
    // cv_live or the cast fails.
    target.cv_live = Utils.findOptionalViewAsType(source, R.id.cv_live, "field 'cv_live'", CardView.class);
    // ll_match_beginning and ll_match_ready are LinearLayouts, while rl_match_beginning and
    // rl_match_ready further down are separate RelativeLayouts with similar names.
    target.ll_match_beginning = Utils.findOptionalViewAsType(source, R.id.ll_match_beginning, "field 'll_match_beginning'", LinearLayout.class);
    target.ll_match_ready = Utils.findOptionalViewAsType(source, R.id.ll_match_ready, "field 'll_match_ready'", LinearLayout.class);
    // Only the WebView reference is stored; settings and loading are left to the activity.
    target.wv_content = Utils.findOptionalViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    // tv_hh, tv_mm and tv_ss are three independent TextViews with no link made between them here.
    target.tv_hh = Utils.findOptionalViewAsType(source, R.id.tv_hh, "field 'tv_hh'", TextView.class);
    target.tv_mm = Utils.findOptionalViewAsType(source, R.id.tv_mm, "field 'tv_mm'", TextView.class);
    target.tv_ss = Utils.findOptionalViewAsType(source, R.id.tv_ss, "field 'tv_ss'", TextView.class);
    target.rl_view = Utils.findOptionalViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.rl_match_beginning = Utils.findOptionalViewAsType(source, R.id.rl_match_beginning, "field 'rl_match_beginning'", RelativeLayout.class);
    target.rl_match_ready = Utils.findOptionalViewAsType(source, R.id.rl_match_ready, "field 'rl_match_ready'", RelativeLayout.class);
    // tv_coin_num and rl_pay_for are the last two of the 72 fields.
    target.tv_coin_num = Utils.findOptionalViewAsType(source, R.id.tv_coin_num, "field 'tv_coin_num'", TextView.class);
    target.rl_pay_for = Utils.findOptionalViewAsType(source, R.id.rl_pay_for, "field 'rl_pay_for'", RelativeLayout.class);
  }

  /**
   * Clears exactly the 72 fields set in the constructor; since no listeners were attached, there
   * is nothing else to detach.
   */
  @Override
  public void unbind() {
    QLiveSchemeBuyActivity target = this.target;
    // Guards against a double unbind, which throws once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard trips on any second call.
    this.target = null;

    // Nulling these lets the views be released while the activity object still exists.
    target.tv_match_title = null;
    target.tv_creat_time = null;
    target.tv_bought = null;
    target.iv_color_form = null;
    target.civ_ava = null;
    target.tv_name = null;
    target.tv_name_title = null;
    target.rl_attend_color = null;
    target.tv_attend_title = null;
    target.tv_win_rate = null;
    target.rv = null;
    target.tv_day = null;
    target.tv_sport_type = null;
    target.tv_league = null;
    target.tv_time = null;
    target.rl_attend_match_color = null;
    target.tv_attend_match = null;
    target.tv_home_team = null;
    target.civ_home_logo = null;
    target.tv_score = null;
    target.tv_match_type = null;
    target.civ_away_logo = null;
    target.tv_away_team = null;
    target.ll_rang_ball = null;
    target.tv_rang_ball_data = null;
    target.tv_home_data = null;
    target.tv_draw_data = null;
    target.tv_away_data = null;
    target.rl_home_color = null;
    target.rl_home_sign = null;
    target.tv_home_sign = null;
    target.tv_home_title = null;
    target.iv_home_sign = null;
    target.rl_draw_color = null;
    target.rl_draw_sign = null;
    target.tv_draw_sign = null;
    target.tv_draw_title = null;
    target.iv_draw_sign = null;
    target.rl_away_color = null;
    target.rl_away_sign = null;
    target.tv_away_sign = null;
    target.tv_away_title = null;
    target.iv_away_sign = null;
    target.ll_small_big_ball = null;
    target.tv_small_big_num = null;
    target.tv_big_data = null;
    target.tv_small_data = null;
    target.rl_big_color = null;
    target.rl_big_sign = null;
    target.tv_big_sign = null;
    target.tv_big_title = null;
    target.iv_big_sign = null;
    target.rl_small_color = null;
    target.rl_small_sign = null;
    target.tv_small_sign = null;
    target.tv_small_title = null;
    target.iv_small_sign = null;
    target.rl_big_guo_sign = null;
    target.rl_small_guo_sign = null;
    target.ll_plan_status = null;
    target.cv_live = null;
    target.ll_match_beginning = null;
    target.ll_match_ready = null;
    target.wv_content = null;
    target.tv_hh = null;
    target.tv_mm = null;
    target.tv_ss = null;
    target.rl_view = null;
    target.rl_match_beginning = null;
    target.rl_match_ready = null;
    target.tv_coin_num = null;
    target.rl_pay_for = null;
  }
}
