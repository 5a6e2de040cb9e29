/*
 * Binds the search results layout of a score fragment. Fourteen views go into target fields, and
 * four text views get debounced click listeners that all route to onViewClick, which must tell
 * them apart by the clicked view's id. Each listener view is also kept in a field here because
 * unbind detaches the listeners after nulling the target's fields. This leaves the fragment with
 * no references into the old view tree.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveSearchAllScoreFragment_ViewBinding implements Unbinder {
  private QLiveSearchAllScoreFragment target;

  /**
   * The four fields below hold the click views only for unbind; the target never sees them.
   */
  private View matchMoreView;

  private View leagueMatchMoreView;

  private View teamMoreView;

  private View clearView;

  @UiThread
  public QLiveSearchAllScoreFragment_ViewBinding(final QLiveSearchAllScoreFragment target,
      View source) {
    this.target = target;

    View view;
    // Every field lookup except fl_history is optional and type-checked, so a missing id yields
    // null and a view of the wrong class throws. fl_history uses findViewById directly and keeps
    // whatever View type is found.
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.mLinMatch = Utils.findOptionalViewAsType(source, R.id.lin_match, "field 'mLinMatch'", LinearLayout.class);
    target.mRvMatch = Utils.findOptionalViewAsType(source, R.id.rv_match, "field 'mRvMatch'", RecyclerView.class);
    target.mLinLeaueMatch = Utils.findOptionalViewAsType(source, R.id.lin_league_match, "field 'mLinLeaueMatch'", LinearLayout.class);
    target.mRvLeaueMatch = Utils.findOptionalViewAsType(source, R.id.rv_league_match, "field 'mRvLeaueMatch'", RecyclerView.class);
    target.mLinTeam = Utils.findOptionalViewAsType(source, R.id.lin_team, "field 'mLinTeam'", LinearLayout.class);
    target.mRvTeam = Utils.findOptionalViewAsType(source, R.id.rv_team, "field 'mRvTeam'", RecyclerView.class);
    target.fl_history = source.findViewById(R.id.fl_history);
    target.mLinFinishedMatch = Utils.findOptionalViewAsType(source, R.id.lin_finished_match, "field 'mLinFinishedMatch'", LinearLayout.class);
    target.mRvFinishedMatch = Utils.findOptionalViewAsType(source, R.id.rv_finish_match, "field 'mRvFinishedMatch'", RecyclerView.class);
    target.mTvFinishedMore = Utils.findOptionalViewAsType(source, R.id.tv_finish_match_more, "field 'mTvFinishedMore'", TextView.class);
    target.rv_history = Utils.findOptionalViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.rv_hot_match = Utils.findOptionalViewAsType(source, R.id.rv_hot_match, "field 'rv_hot_match'", RecyclerView.class);
    target.ll_history = Utils.findOptionalViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    // Each of the four required lookups throws if its id is missing, so the layout must contain
    // all of them for binding to succeed.
    view = Utils.findRequiredView(source, R.id.tv_match_more, "method 'onViewClick'");
    matchMoreView = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until the
    // main thread re-enables it. A quick double tap therefore reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_league_match_more, "method 'onViewClick'");
    leagueMatchMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_more, "method 'onViewClick'");
    teamMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QLiveSearchAllScoreFragment target = this.target;
    // Guards against double unbinding. The target reference is cleared before its fields, so the
    // binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNothing = null;
    target.mLinMatch = null;
    target.mRvMatch = null;
    target.mLinLeaueMatch = null;
    target.mRvLeaueMatch = null;
    target.mLinTeam = null;
    target.mRvTeam = null;
    target.fl_history = null;
    target.mLinFinishedMatch = null;
    target.mRvFinishedMatch = null;
    target.mTvFinishedMore = null;
    target.rv_history = null;
    target.rv_hot_match = null;
    target.ll_history = null;

    // Detaching the listeners matters because each anonymous listener captures target and would
    // keep the fragment reachable through the old views.
    matchMoreView.setOnClickListener(null);
    matchMoreView = null;
    leagueMatchMoreView.setOnClickListener(null);
    leagueMatchMoreView = null;
    teamMoreView.setOnClickListener(null);
    teamMoreView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
