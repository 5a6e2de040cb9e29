/*
 * Wires QLiveSuperPlayerActivity's player screen to its layout through ButterKnife. The
 * constructor fills the activity's view fields from the given root and gives twelve views a
 * debouncing click listener, each of which forwards to the activity's single onClick. Display-only
 * lookups are optional and leave a field null when the id is absent. Each clickable view is
 * required and makes construction throw if it is missing. Each clickable view is also kept in a
 * private field so that unbind can detach its listener after nulling the activity's fields, and
 * unbind may run only once per binding.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.lib.widget.MarqueeTextView;
import com.ql.lib.widget.MarqueeView;
import com.ql.shor.R;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class QLiveSuperPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks this binding as already
   * cleared.
   */
  private QLiveSuperPlayerActivity target;

  /**
   * Each clickable field holds a view whose listener unbind must later remove; all are non-null
   * after construction because their lookups are required.
   */
  private View clickableMoreVideo;

  private View clickableAttend;

  private View clickableRoot;

  private View clickableDownApk;

  private View clickableGetGift;

  private View clickableVideo;

  private View clickableFav;

  private View clickableShare;

  private View clickableSmallCast;

  private View clickableGoAd;

  private View clickableShareInfo;

  private View clickableBack;

  @UiThread
  public QLiveSuperPlayerActivity_ViewBinding(QLiveSuperPlayerActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveSuperPlayerActivity_ViewBinding(final QLiveSuperPlayerActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each required view through its lookup, cast, storage and
    // listener setup.
    View view;
    // Plain findViewById needs no cast for fields typed View and yields null if the id is absent.
    target.v_welfare = source.findViewById(R.id.v_welfare);
    target.tv_welfare_title = Utils.findOptionalViewAsType(source, R.id.tv_welfare_title, "field 'tv_welfare_title'", TextView.class);
    // Optional lookups still throw if a found view is not of the requested class, here
    // MarqueeView.
    target.tv_wel_info = Utils.findOptionalViewAsType(source, R.id.tv_wel_info, "field 'tv_wel_info'", MarqueeView.class);
    target.v_menu = source.findViewById(R.id.v_menu);
    target.tv_weather = Utils.findOptionalViewAsType(source, R.id.tv_weather, "field 'tv_weather'", MarqueeTextView.class);
    target.iv_weather = Utils.findOptionalViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.rv_anchor = Utils.findOptionalViewAsType(source, R.id.rv_anchor, "field 'rv_anchor'", RecyclerView.class);
    target.v_anchor_pop = source.findViewById(R.id.v_anchor_pop);
    target.v_anchor = source.findViewById(R.id.v_anchor_info);
    // Required because this view carries a click handler: a missing tv_more_video throws
    // IllegalStateException mentioning method onClick, instead of being left null.
    view = Utils.findRequiredView(source, R.id.tv_more_video, "method 'onClick'");
    // The same view is then cast for the field, so it must also be a TextView.
    target.tv_more_video = Utils.castView(view, R.id.tv_more_video, "field 'tv_more_video'", TextView.class);
    clickableMoreVideo = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the main
    // thread re-enables clicks, and that flag is shared by all such listeners, so two of these
    // buttons cannot both fire in one quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same onClick with the clicked view, which is the only
        // thing that tells them apart.
        target.onClick(p0);
      }
    });
    // The player view is optional, so mPsimPlayerView is null when the layout lacks
    // superVodPlayerView.
    target.mPsimPlayerView = Utils.findOptionalViewAsType(source, R.id.superVodPlayerView, "field 'mPsimPlayerView'", SuperPlayerView.class);
    target.magic_indicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.myViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'myViewPager'", ViewPager.class);
    target.title_bar = Utils.findOptionalViewAsType(source, R.id.title_bar, "field 'title_bar'", RelativeLayout.class);
    target.ivAnchorAvatar = Utils.findOptionalViewAsType(source, R.id.iv_anchor_avatar, "field 'ivAnchorAvatar'", ImageView.class);
    target.tvAnchorName = Utils.findOptionalViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvNumFans = Utils.findOptionalViewAsType(source, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
    target.llHot = Utils.findOptionalViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.tvHot = Utils.findOptionalViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.llOnlineNum = Utils.findOptionalViewAsType(source, R.id.ll_online_num, "field 'llOnlineNum'", LinearLayout.class);
    target.tvOnlineNum = Utils.findOptionalViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    // tv_attend is both a field and a click target, so it is looked up as required rather than
    // optional.
    view = Utils.findRequiredView(source, R.id.tv_attend, "method 'onClick'");
    target.tv_attend = Utils.castView(view, R.id.tv_attend, "field 'tv_attend'", TextView.class);
    clickableAttend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linAnnouncement = Utils.findOptionalViewAsType(source, R.id.lin_announcement, "field 'linAnnouncement'", LinearLayout.class);
    target.tvAnnouncement = Utils.findOptionalViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    // The root layout is itself clickable, so taps on its area that no child consumes also reach
    // onClick.
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    clickableRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_down_apk and ll_get_gift follow the same required lookup, cast and listener steps, so
    // both must exist and be LinearLayouts.
    view = Utils.findRequiredView(source, R.id.ll_down_apk, "method 'onClick'");
    target.ll_down_apk = Utils.castView(view, R.id.ll_down_apk, "field 'll_down_apk'", LinearLayout.class);
    clickableDownApk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_gift, "method 'onClick'");
    target.ll_get_gift = Utils.castView(view, R.id.ll_get_gift, "field 'll_get_gift'", LinearLayout.class);
    clickableGetGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_left_button_icon = Utils.findOptionalViewAsType(source, R.id.iv_left_button_icon, "field 'iv_left_button_icon'", ImageView.class);
    target.iv_right_button_icon = Utils.findOptionalViewAsType(source, R.id.iv_right_button_icon, "field 'iv_right_button_icon'", ImageView.class);
    target.tv_right_btn_text = Utils.findOptionalViewAsType(source, R.id.tv_right_btn_text, "field 'tv_right_btn_text'", TextView.class);
    target.tv_left_btn_text = Utils.findOptionalViewAsType(source, R.id.tv_left_btn_text, "field 'tv_left_btn_text'", TextView.class);
    // vDownloadApk is a separate plain View from ll_down_apk; only ll_down_apk receives clicks.
    target.vDownloadApk = source.findViewById(R.id.v_download_apk);
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onClick'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    clickableVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_league = Utils.findOptionalViewAsType(source, R.id.tv_league, "field 'tv_league'", TextView.class);
    target.iv_top = Utils.findOptionalViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.v_waiting = source.findViewById(R.id.v_waiting);
    target.v_cover_ad = source.findViewById(R.id.v_cover_ad);
    target.iv_cover = Utils.findOptionalViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_cover_ad_time = Utils.findOptionalViewAsType(source, R.id.tv_cover_ad_time, "field 'tv_cover_ad_time'", TextView.class);
    // TXCloudVideoView comes from the Tencent player SDK and is found optionally, like the other
    // cover-ad views.
    target.cover_video_view = Utils.findOptionalViewAsType(source, R.id.cover_video_view, "field 'cover_video_view'", TXCloudVideoView.class);
    target.v_countdown = source.findViewById(R.id.v_countdown);
    target.tv_status = Utils.findOptionalViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.start_time_tv = Utils.findOptionalViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    // The view with id iv_fav is stored in attend_iv, so the field name and the id differ here.
    view = Utils.findRequiredView(source, R.id.iv_fav, "method 'onClick'");
    target.attend_iv = Utils.castView(view, R.id.iv_fav, "field 'attend_iv'", ImageView.class);
    clickableFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hometeam_iv = Utils.findOptionalViewAsType(source, R.id.hometeam_iv, "field 'hometeam_iv'", CircleImageView.class);
    target.hometeam_tv = Utils.findOptionalViewAsType(source, R.id.hometeam_tv, "field 'hometeam_tv'", TextView.class);
    target.awayteam_iv = Utils.findOptionalViewAsType(source, R.id.awayteam_iv, "field 'awayteam_iv'", CircleImageView.class);
    target.awayteam_tv = Utils.findOptionalViewAsType(source, R.id.awayteam_tv, "field 'awayteam_tv'", TextView.class);
    target.tv_d_v = Utils.findOptionalViewAsType(source, R.id.tv_d_v, "field 'tv_d_v'", TextView.class);
    target.tv_h_v = Utils.findOptionalViewAsType(source, R.id.tv_h_v, "field 'tv_h_v'", TextView.class);
    target.tv_m_v = Utils.findOptionalViewAsType(source, R.id.tv_m_v, "field 'tv_m_v'", TextView.class);
    target.tv_s_v = Utils.findOptionalViewAsType(source, R.id.tv_s_v, "field 'tv_s_v'", TextView.class);
    // From here on, the clickable views are stored in no activity field; the private clickable
    // field is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    clickableShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small_cast, "method 'onClick'");
    clickableSmallCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_ad, "method 'onClick'");
    clickableGoAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_info, "method 'onClick'");
    clickableShareInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_back is the last required view; if any earlier required lookup throws, the constructor
    // stops and later listeners are never attached.
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onClick'");
    clickableBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target locally so the field can be nulled first, which makes any repeated unbind
    // throw instead of clearing twice.
    QLiveSuperPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references into the view tree once the screen
    // is torn down.
    target.v_welfare = null;
    target.tv_welfare_title = null;
    target.tv_wel_info = null;
    target.v_menu = null;
    target.tv_weather = null;
    target.iv_weather = null;
    target.rv_anchor = null;
    target.v_anchor_pop = null;
    target.v_anchor = null;
    target.tv_more_video = null;
    target.mPsimPlayerView = null;
    target.magic_indicator = null;
    target.myViewPager = null;
    target.title_bar = null;
    target.ivAnchorAvatar = null;
    target.tvAnchorName = null;
    target.tvNumFans = null;
    target.llHot = null;
    target.tvHot = null;
    target.llOnlineNum = null;
    target.tvOnlineNum = null;
    target.tv_attend = null;
    target.linAnnouncement = null;
    target.tvAnnouncement = null;
    target.root = null;
    target.ll_down_apk = null;
    target.ll_get_gift = null;
    target.iv_left_button_icon = null;
    target.iv_right_button_icon = null;
    target.tv_right_btn_text = null;
    target.tv_left_btn_text = null;
    target.vDownloadApk = null;
    target.tv_video = null;
    target.tv_league = null;
    target.iv_top = null;
    target.v_waiting = null;
    target.v_cover_ad = null;
    target.iv_cover = null;
    target.tv_cover_ad_time = null;
    target.cover_video_view = null;
    target.v_countdown = null;
    target.tv_status = null;
    target.start_time_tv = null;
    target.attend_iv = null;
    target.hometeam_iv = null;
    target.hometeam_tv = null;
    target.awayteam_iv = null;
    target.awayteam_tv = null;
    target.tv_d_v = null;
    target.tv_h_v = null;
    target.tv_m_v = null;
    target.tv_s_v = null;

    // Each anonymous listener captures the activity, so detaching it keeps a view that outlives
    // the activity from holding it reachable.
    clickableMoreVideo.setOnClickListener(null);
    clickableMoreVideo = null;
    clickableAttend.setOnClickListener(null);
    clickableAttend = null;
    clickableRoot.setOnClickListener(null);
    clickableRoot = null;
    clickableDownApk.setOnClickListener(null);
    clickableDownApk = null;
    clickableGetGift.setOnClickListener(null);
    clickableGetGift = null;
    clickableVideo.setOnClickListener(null);
    clickableVideo = null;
    clickableFav.setOnClickListener(null);
    clickableFav = null;
    clickableShare.setOnClickListener(null);
    clickableShare = null;
    clickableSmallCast.setOnClickListener(null);
    clickableSmallCast = null;
    clickableGoAd.setOnClickListener(null);
    clickableGoAd = null;
    clickableShareInfo.setOnClickListener(null);
    clickableShareInfo = null;
    // No null checks are needed: every clickable field was set by a required lookup, and a second
    // unbind stops at the guard above.
    clickableBack.setOnClickListener(null);
    clickableBack = null;
  }
}
