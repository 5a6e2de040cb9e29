/*
 * Runs a contact search screen with three sources of keywords and contacts: hot keywords from the
 * user config, a saved history of recent keywords, and a recommended-expert list requested from
 * the presenter. initView registers with EventBus, attaches the presenter, builds the keyword and
 * contact lists, and then requests recommended experts. The presenter answers through
 * getRecommendExpert and searchUser. Tapping a keyword chip, or pressing tv_cancel with text
 * entered, goes through search, which saves the keyword to history with addKey and asks the
 * presenter for matching users. Tapping a contact in the expert or result list opens
 * QLiveChatActivity for that contact.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_eventbus.AttendChangeEvent;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.RecommendExpert;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveChatActivity;
import com.ql.shor.qlive_ui.qlive_adapter.PSimReaultContactAdapter;
import com.ql.shor.qlive_ui.qlive_adapter.QLiveSearchScoreHistoryAdapter;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.ql.shor.qlive_widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PSimSearchContactFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {
    @BindView(R.id.et_search)
    ClearEditText et_search;

    @BindView(R.id.v_contact_root)
    View v_contact_root;

    @BindView(R.id.v_empty)
    View v_empty;

    @BindView(R.id.v_search_result)
    View v_search_result;

    @BindView(R.id.rv_result)
    RecyclerView rv_result;

    @BindView(R.id.fl_history)
    View fl_history;

    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    @BindView(R.id.ll_history)
    LinearLayout ll_history_tiltle;

    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;

    @BindView(R.id.tv_hot_title)
    View tv_hot_title;

    @BindView(R.id.v_recommend_expert)
    View v_recommend_expert;

    @BindView(R.id.rv_hot_expert)
    RecyclerView rv_hot_expert;


    /**
     * Both chip lists use the same adapter class and a wrapping FlexboxLayoutManager. Their click
     * handlers read the keyword field lists at click time, so a list reassigned later is the one
     * indexed.
     */
    QLiveSearchScoreHistoryAdapter historyAdapter, hotSearchAdapter;

    //热搜关键词
    List hotSearchKeywords = new ArrayList();
    //搜索历史关键词
    List historyKeywords = new ArrayList();
    //关键词
    private String keyword = "";

    /**
     * Built in initExpertList around recommendExperts. getRecommendExpert later replaces that
     * field and passes the new list to the adapter with setData.
     */
    PSimReaultContactAdapter hotExpertAdapter;
    ArrayList recommendExperts = new ArrayList();
    PSimReaultContactAdapter searchResultAdapter;
    /**
     * Replaced by each non-empty searchUser response before it is passed to searchResultAdapter.
     */
    ArrayList searchResults = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_contact_psim;
    }

    @Override
    protected void initView(View v) {
        // The guard keeps register from running twice for the same instance if initView is called
        // again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The presenter is attached before any request, so the getRecommendExpert call below has a
        // view to call back.
        presenter = new QLiveHomePresenter();
        presenter.attachView(this);

        //热搜词
        initHotSearch();
        //历史记录
        initHistory();

        // Must run before the expert request, because the getRecommendExpert and searchUser
        // callbacks use the adapters created here.
        initExpertList();
        //获取大神列表
        ((QLiveHomePresenter) presenter).getRecommendExpert();
    }

    /**
     * 获取推荐专家
     * @param recommendExpertQLiveBaseResponse
     */
    @Override
    public void getRecommendExpert(QLiveBaseResponse<ArrayList<RecommendExpert>> recommendExpertQLiveBaseResponse) {
        // The flag is set before the success check, so it also applies to failed responses.
        recommendExpertQLiveBaseResponse.setShowErrToast(false);
        // On failure the expert block keeps whatever visibility it already had.
        if (!recommendExpertQLiveBaseResponse.isSuccess())
            return;
        // Null or empty data hides the whole recommended-expert block, not just its list.
        if (recommendExpertQLiveBaseResponse.getData() == null || recommendExpertQLiveBaseResponse.getData().isEmpty()) {
            v_recommend_expert.setVisibility(View.GONE);
        }else {
            v_recommend_expert.setVisibility(View.VISIBLE);

            recommendExperts = recommendExpertQLiveBaseResponse.getData();
            hotExpertAdapter.setData(recommendExperts);
        }

    }

    public void initExpertList(){
        rv_hot_expert.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        hotExpertAdapter = new PSimReaultContactAdapter(recommendExperts, getContext());
        // A null contact or an empty id is ignored. Otherwise the contact's id and nick name open
        // a chat.
        hotExpertAdapter.setOnItemClickListener(psimContacts -> {
                if (psimContacts == null || TextUtils.isEmpty(psimContacts.getId()))
                    return;

                MyUserInstance.getInstance().startChatActivity(getContext(), true, psimContacts.getId(), psimContacts.getNick_name(), false, QLiveChatActivity.class);

        });
        rv_hot_expert.setAdapter(hotExpertAdapter);

        // The search result list is set up the same way and uses the same click rule as the expert
        // list.
        rv_result.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        searchResultAdapter = new PSimReaultContactAdapter(searchResults, getContext());
        searchResultAdapter.setOnItemClickListener(psimContacts -> {
            if (psimContacts == null || TextUtils.isEmpty(psimContacts.getId()))
                return;

            MyUserInstance.getInstance().startChatActivity(getContext(), true, psimContacts.getId(), psimContacts.getNick_name(), false, QLiveChatActivity.class);

        });
        rv_result.setAdapter(searchResultAdapter);
    }

    public void initHistory(){
        // History is stored as a JSON string array under "search_contact_history". An empty or
        // missing value leaves an empty list.
        String historyStr = SPUtils.getInstance().getString("search_contact_history");
        if (TextUtils.isEmpty(historyStr)){
            historyKeywords.clear();
        }else {
            // For example, a stored ["a","b"] becomes a list of "a" then "b", newest first, as
            // written by addKey.
            historyKeywords = GsonUtils.fromJson(historyStr, new TypeToken<ArrayList<String>>() {}.getType());
        }
        // fromJson yields null for a stored JSON null, so a fresh list is used instead.
        if (historyKeywords == null)
            historyKeywords = new ArrayList();

        historyAdapter = new QLiveSearchScoreHistoryAdapter();
        historyAdapter.submitList(historyKeywords);
        historyAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Fills the search box with the tapped keyword and searches it. search then moves that
            // keyword to the front of the history.
            keyword = (String) historyKeywords.get(position);
            et_search.setText(keyword);
            search(keyword);
        });

        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
        // 0 and 1 are the Flexbox library's row direction and wrap values, so chips flow left to
        // right and wrap onto new lines.
        manager.setFlexDirection(0);
        manager.setFlexWrap(1);
        rv_history.setLayoutManager(manager);
        rv_history.setAdapter(historyAdapter);

        // The history title and list appear only when at least one keyword was loaded.
        if (!historyKeywords.isEmpty()){
            ll_history_tiltle.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        }else {
            ll_history_tiltle.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }

    }

    /**
     * 热搜词
     */
    public void initHotSearch() {
        // Each level of the config is null-checked. If any level is missing, hotSearchKeywords
        // stays empty and the hot section is hidden below.
        if (MyUserInstance.getInstance().getUserConfig() != null &&
                MyUserInstance.getInstance().getUserConfig().getConfig() != null &&
                MyUserInstance.getInstance().getUserConfig().getConfig().getChatgroup_search_default() != null) {
            hotSearchKeywords = MyUserInstance.getInstance().getUserConfig().getConfig().getChatgroup_search_default();
        }

        hotSearchAdapter = new QLiveSearchScoreHistoryAdapter();
        hotSearchAdapter.submitList(hotSearchKeywords);
        hotSearchAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Same flow as a history chip: fill the box, then search, which also records the
            // keyword in history.
            keyword = (String) hotSearchKeywords.get(position);
            et_search.setText(keyword);
            search(keyword);
        });

        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
        manager.setFlexDirection(0);
        manager.setFlexWrap(1);
        rv_hot.setLayoutManager(manager);
        rv_hot.setAdapter(hotSearchAdapter);

        // The hot title and chips are shown only when the config supplied keywords.
        if (!hotSearchKeywords.isEmpty()) {
            tv_hot_title.setVisibility(View.VISIBLE);
            rv_hot.setVisibility(View.VISIBLE);
        } else {
            tv_hot_title.setVisibility(View.GONE);
            rv_hot.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.iv_back_arrow, R.id.tv_cancel, R.id.tv_clear})
    public void onClick(View v) {
        // iv_back_arrow finishes the host activity, tv_clear wipes the history, and tv_cancel
        // searches the typed text.
        switch (v.getId()) {
            case R.id.iv_back_arrow:
                getActivity().finish();
                break;
            case R.id.tv_clear:
                // The empty list is saved as a JSON empty array, so the next initHistory loads no
                // keywords.
                historyKeywords = new ArrayList();
                SPUtils.getInstance().put("search_contact_history", GsonUtils.toJson(historyKeywords));
                if (historyAdapter != null) {
                    historyAdapter.submitList(historyKeywords);
                }
                rv_history.setVisibility(View.GONE);
                ll_history_tiltle.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // et_search becomes null after the binding's unbind, so a late click returns here.
                if (et_search == null || et_search.getText() == null)
                    return;
                // Trimmed text is used, so input made only of spaces counts as empty and shows a
                // prompt toast instead of searching.
                String city = et_search.getText().toString().trim();
                if (!TextUtils.isEmpty(city))
                    search(city);
                else
                    ToastUtils.showT("请输入要搜索的内容");
                break;
        }
    }


    /**
     * An empty keyword is kept out of history and shows a prompt, but the presenter request below
     * is issued in both cases.
     */
    public void search(String searchKeyword) {
        keyword = searchKeyword;
        if (TextUtils.equals(keyword, "")) {
            ToastUtils.showT("请输入要搜索的内容");
        } else {
            addKey(keyword);
        }

        ((QLiveHomePresenter) presenter).searchUser(keyword);
    }


    /**
     * 关键字搜索记录
     *
     * @param key
     */
    public void addKey(String key) {
        // Moves a repeated keyword to the front instead of duplicating it. With [a,b,c,d,e],
        // adding c gives [c,a,b,d,e]; adding f then gives six items, trimmed to [f,c,a,b,d].
        if (historyKeywords != null && historyKeywords.contains(key)) {
            // On this raw List, a String argument selects remove(Object), which drops the first
            // equal entry rather than an index.
            historyKeywords.remove(key);
        }
        historyKeywords.add(0, key);
        if (historyKeywords.size() > 5)
            historyKeywords = historyKeywords.subList(0, 5);
        // Saved after every addition so initHistory restores the same order next time.
        SPUtils.getInstance().put("search_contact_history", GsonUtils.toJson(historyKeywords));
        historyAdapter.submitList(historyKeywords);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onQLiveErrorCathed(Throwable throwable) {
        // On a presenter error only the loading indicator is dismissed; the lists and visibility
        // stay as they were.
        dismissQLiveLoading();
    }

    @Override
    public void searchUser(QLiveBaseResponse<ArrayList<RecommendExpert>> recommendExpertQLiveBaseResponse) {
        // A null or failed response leaves the screen unchanged.
        if (recommendExpertQLiveBaseResponse == null || !recommendExpertQLiveBaseResponse.isSuccess())
            return;
        // No matches hides the history block and the result list, and shows the result area with
        // its empty view.
        if (recommendExpertQLiveBaseResponse.getData() == null || recommendExpertQLiveBaseResponse.getData().isEmpty()){
            fl_history.setVisibility(View.GONE);
            rv_result.setVisibility(View.GONE);
            v_empty.setVisibility(View.VISIBLE);
            v_search_result.setVisibility(View.VISIBLE);
        }else {
            // The adapter gets the keyword from the latest search call, then the new rows. The
            // history block is hidden in favour of the results.
            searchResults = recommendExpertQLiveBaseResponse.getData();
            searchResultAdapter.setKeyword(keyword);
            searchResultAdapter.setData(searchResults);
            fl_history.setVisibility(View.GONE);
            v_search_result.setVisibility(View.VISIBLE);
            rv_result.setVisibility(View.VISIBLE);
            v_empty.setVisibility(View.GONE);
        }
    }



    /**
     * 关注状态变化事件
     * @param attendChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttendChange(AttendChangeEvent attendChangeEvent) {

    }
}
