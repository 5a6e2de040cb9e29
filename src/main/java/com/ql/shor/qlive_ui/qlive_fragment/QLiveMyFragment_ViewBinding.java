/*
 * Connects the views of QLiveMyFragment's layout to its fields and sends clicks on sixteen views
 * to its single onClick(View) method, which must tell the views apart by their id. The constructor
 * runs once per inflated view hierarchy. unbind() must run once when that hierarchy is destroyed,
 * to drop the view references and remove every listener the constructor set. Views found by
 * optional lookup can leave their fields null, so the fragment has to check them before use. Views
 * that take a click listener are required, and binding throws IllegalStateException if one is
 * missing.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class QLiveMyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null as its sign that the bindings were
   * already cleared.
   */
  private QLiveMyFragment target;

  /**
   * Each clickable view is kept here, including the ones with no field on the fragment, so that
   * unbind() can remove the listener it set. Each listener holds the fragment.
   */
  private View userInfoClick;
  private View ivVipClick;
  private View balanceClick;
  private View activityClick;
  private View onlineCustomerClick;
  private View messageClick;
  private View myMessageClick;
  private View followClick;
  private View fansClick;
  private View taskClick;
  private View signClick;
  private View settingClick;
  private View noLoginClick;
  private View inviteFriendsClick;
  private View offlineCustomerClick;
  private View enquityCenterClick;

  /**
   * Must run on the main thread, with source as the fragment's root view. Optional lookups store
   * null when the id is missing from the layout. findRequiredView throws IllegalStateException
   * naming the 'onClick' binding, so a layout that lacks any of the sixteen clickable ids fails
   * here rather than on a tap.
   */
  @UiThread
  public QLiveMyFragment_ViewBinding(final QLiveMyFragment target, View source) {
    this.target = target;

    // One local is reused for every required view, and each view is saved to its own field before
    // view is reassigned.
    View view;
    target.fragMyTxtNickname = Utils.findOptionalViewAsType(source, R.id.frag_my_txt_nickname, "field 'fragMyTxtNickname'", TextView.class);
    target.tvNumGuanzhu = Utils.findOptionalViewAsType(source, R.id.tv_num_guanzhu, "field 'tvNumGuanzhu'", TextView.class);
    target.tvNumFans = Utils.findOptionalViewAsType(source, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
    target.tv_fans_text = Utils.findOptionalViewAsType(source, R.id.tv_fans_text, "field 'tv_fans_text'", TextView.class);
    target.fragMyImgIcon = Utils.findOptionalViewAsType(source, R.id.frag_my_img_icon, "field 'fragMyImgIcon'", CircleImageView.class);
    target.tvRedHot = Utils.findOptionalViewAsType(source, R.id.tv_red_hot, "field 'tvRedHot'", TextView.class);
    // findViewById does no type check here and leaves null when rl_no_login is absent, the same
    // result as an optional lookup.
    target.rlNoLogin = source.findViewById(R.id.rl_no_login);
    // tv_user_info is both a field and a click target. It is found as required, then castView
    // checks that it is a TextView and throws IllegalStateException naming the field if it is not.
    view = Utils.findRequiredView(source, R.id.tv_user_info, "method 'onClick'");
    target.tvUserInfo = Utils.castView(view, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    userInfoClick = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and turns
    // it back on with the next main-thread post. A quick second tap on this view or on any other
    // bound view is therefore dropped instead of calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tv_enquity_tip = Utils.findOptionalViewAsType(source, R.id.tv_enquity_tip, "field 'tv_enquity_tip'", TextView.class);
    target.tv_vip = Utils.findOptionalViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onClick'");
    target.iv_vip = Utils.castView(view, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    ivVipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_my_balance and ll_activity are stored as plain View, so no cast is done and any view
    // class with this id is accepted.
    view = Utils.findRequiredView(source, R.id.ll_my_balance, "method 'onClick'");
    target.ll_my_balance = view;
    balanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'onClick'");
    target.ll_activity = view;
    activityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_menu_bottom = source.findViewById(R.id.ll_menu_bottom);
    target.line_online_customer = source.findViewById(R.id.line_online_customer);
    view = Utils.findRequiredView(source, R.id.ll_online_customer, "method 'onClick'");
    target.ll_online_customer = view;
    onlineCustomerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_customer_tip = source.findViewById(R.id.tv_customer_tip);
    // From here on, views are bound only for clicks. The fragment gets no field for them and
    // reaches them only through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.lin_message, "method 'onClick'");
    messageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
    myMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    followClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    fansClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_task, "method 'onClick'");
    taskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sign, "method 'onClick'");
    signClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_login, "method 'onClick'");
    noLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "method 'onClick'");
    inviteFriendsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_customer, "method 'onClick'");
    offlineCustomerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enquity_center, "method 'onClick'");
    enquityCenterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because this.target is cleared before anything
   * else. Nulling the fragment's fields stops it holding destroyed views. Removing the listeners
   * matters as well: each anonymous listener captured the constructor's target parameter, so a
   * view still alive would otherwise keep the fragment reachable.
   */
  @Override
  public void unbind() {
    QLiveMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragMyTxtNickname = null;
    target.tvNumGuanzhu = null;
    target.tvNumFans = null;
    target.tv_fans_text = null;
    target.fragMyImgIcon = null;
    target.tvRedHot = null;
    target.rlNoLogin = null;
    target.tvUserInfo = null;
    target.tvCoin = null;
    target.tv_enquity_tip = null;
    target.tv_vip = null;
    target.iv_vip = null;
    target.ll_my_balance = null;
    target.ll_activity = null;
    target.ll_menu_bottom = null;
    target.line_online_customer = null;
    target.ll_online_customer = null;
    target.tv_customer_tip = null;

    // Every view here was found as required, so none of these fields is null unless unbind()
    // already ran, and the check above rules that out.
    userInfoClick.setOnClickListener(null);
    userInfoClick = null;
    ivVipClick.setOnClickListener(null);
    ivVipClick = null;
    balanceClick.setOnClickListener(null);
    balanceClick = null;
    activityClick.setOnClickListener(null);
    activityClick = null;
    onlineCustomerClick.setOnClickListener(null);
    onlineCustomerClick = null;
    messageClick.setOnClickListener(null);
    messageClick = null;
    myMessageClick.setOnClickListener(null);
    myMessageClick = null;
    followClick.setOnClickListener(null);
    followClick = null;
    fansClick.setOnClickListener(null);
    fansClick = null;
    taskClick.setOnClickListener(null);
    taskClick = null;
    signClick.setOnClickListener(null);
    signClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    noLoginClick.setOnClickListener(null);
    noLoginClick = null;
    inviteFriendsClick.setOnClickListener(null);
    inviteFriendsClick = null;
    offlineCustomerClick.setOnClickListener(null);
    offlineCustomerClick = null;
    enquityCenterClick.setOnClickListener(null);
    enquityCenterClick = null;
  }
}
