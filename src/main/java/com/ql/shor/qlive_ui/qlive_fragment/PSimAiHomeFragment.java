/*
 * Renders a home screen with four prediction sections, each shown as a headline figure, a
 * highlighted summary line and a swipeable pager of match cards. onResume asks QLiveHomePresenter
 * for the home data, and searchAImodelIndex(PSimAiHomeData) is the view callback that fills every
 * section from that one object and keeps it in homeData. Each of the four init*Tab methods cuts
 * its list into pages of at most three items, builds one child fragment per page, and binds a
 * MagicIndicator title strip to the section's ViewPager. The category RadioGroup reuses the cached
 * homeData to switch which cold-match list feeds the cold section, without a new request. Tapping
 * a section header, its container or its "more" link opens that section's full-list activity.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_model.qlive_entity.PSimAiHomeData;
import com.ql.shor.qlive_model.qlive_entity.PSimColdMatchData;
import com.ql.shor.qlive_model.qlive_entity.PSimDiffMatchData;
import com.ql.shor.qlive_model.qlive_entity.PSimMarginMatchData;
import com.ql.shor.qlive_model.qlive_entity.PSimSBRangeHitData;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.AIDiffDataActivity;
import com.ql.shor.qlive_ui.qlive_activity.AIMarginDataActivity;
import com.ql.shor.qlive_ui.qlive_activity.AiColdIndexActivity;
import com.ql.shor.qlive_ui.qlive_activity.AiSbArrayDataActivity;
import com.ql.shor.qlive_ui.qlive_adapter.QLiveHomePagerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Implements the home contract's view so the presenter can deliver data or errors, plus the
 * refresh and load-more listener interfaces of SmartRefreshLayout.
 */
public class PSimAiHomeFragment extends QLiveMvpFragment<QLiveHomePresenter>
        implements QLiveHomeContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_null)
    View rl_null;

    /**
     * Page counter; it starts at 1, grows on load-more, goes back one step on a failed load beyond
     * page 1, and is reset by a refresh or by result code 1003.
     */
    private int page = 1;

    /**
     * Formats percentages with at most two decimals and drops trailing zeros, so 0.5 × 100 prints
     * as "50" and 0.8567 × 100 prints as "85.67".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");

    @BindView(R.id.rv_vp_index)
    RecyclerView rv_vp_index;
    @BindView(R.id.vp_index)
    ViewPager vp_index;
    @BindView(R.id.magic_indicator_index)
    MagicIndicator magic_indicator_index;
    @BindView(R.id.tv_index_data)
    TextView tv_index_data;
    @BindView(R.id.tv_index2_more)
    TextView tv_index2_more;

    @BindView(R.id.rv_vp_margin)
    RecyclerView rv_vp_margin;
    @BindView(R.id.vp_margin)
    ViewPager vp_margin;
    @BindView(R.id.magic_indicator_margin)
    MagicIndicator magic_indicator_margin;
    @BindView(R.id.tv_margin_data)
    TextView tv_margin_data;
    @BindView(R.id.tv_margin2_sub)
    TextView tv_margin2_sub;
    @BindView(R.id.tv_margin2_more)
    TextView tv_margin2_more;

    @BindView(R.id.rv_vp_sbarr)
    RecyclerView rv_vp_sbarr;
    @BindView(R.id.vp_sbarr)
    ViewPager vp_sbarr;
    @BindView(R.id.magic_indicator_sbarr)
    MagicIndicator magic_indicator_sbarr;
    @BindView(R.id.tv_arr_data)
    TextView tv_arr_data;
    @BindView(R.id.tv_sbarr2_more)
    TextView tv_sbarr2_more;

    @BindView(R.id.rv_vp_offset)
    RecyclerView rv_vp_offset;
    @BindView(R.id.vp_offset)
    ViewPager vp_offset;
    @BindView(R.id.magic_indicator_offset)
    MagicIndicator magic_indicator_offset;
    @BindView(R.id.tv_offset_data)
    TextView tv_offset_data;
    @BindView(R.id.tv_offset2_sub)
    TextView tv_offset2_sub;
    @BindView(R.id.tv_offset2_more)
    TextView tv_offset2_more;
    @BindView(R.id.rg_category)
    RadioGroup rg_category;

    /**
     * Latest home data from the presenter; the category listener reads it so a tab switch can
     * redraw the cold section from memory. It is null until the first response and is replaced by
     * every later one, including a null response.
     */
    PSimAiHomeData homeData = null;
    /**
     * Each of these four lists holds the three-item page slices of one section; the matching
     * init*Tab method clears it and fills it again on every call.
     */
    private ArrayList<List<PSimDiffMatchData>> diffMatchLists = new ArrayList<>();
    private ArrayList<List<PSimMarginMatchData>> marginMatchLists = new ArrayList<>();
    private ArrayList<List<PSimSBRangeHitData>> sbArrMatchLists = new ArrayList<>();
    private ArrayList<List<PSimColdMatchData>> indexMatchLists = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_home_psim;
    }

    @Override
    protected void initView(View view) {
        // The presenter is created and attached here, before any listener can call it, so onResume
        // and the refresh listener always find it set.
        presenter = new QLiveHomePresenter();
        presenter.attachView(this);

        // Load-more starts disabled; the fragment's onRefresh would enable it, but the listener
        // attached on the next line is an anonymous one that only reloads the data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.searchAImodelIndex();
            }
        });

        // Reads the checked id from rg_category instead of the checkedId argument. Each button
        // maps to one cold list in homeData: btn_single to the bd list, btn_foot to the jc list,
        // btn_lv1 to the hot list, btn_all to the full cold list. A missing list or missing
        // homeData hides the pager and its "more" link.
        rg_category.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (rg_category.getCheckedRadioButtonId()){
                    case R.id.btn_single:
                        PSimAiHomeData data = homeData;
                        if (data != null && data.getCold_bd_match_data() != null){
                            initIndexTab(data.getCold_bd_match_data());
                        }else {
                            vp_index.setVisibility(View.GONE);
                            tv_index2_more.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.btn_foot:
                        PSimAiHomeData data1 = homeData;
                        if (data1 != null && data1.getCold_jc_match_data() != null){
                            initIndexTab(data1.getCold_jc_match_data());
                        }else {
                            vp_index.setVisibility(View.GONE);
                            tv_index2_more.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.btn_lv1:
                        PSimAiHomeData data2 = homeData;
                        if (data2 != null && data2.getCold_hot_match_data() != null){
                            initIndexTab(data2.getCold_hot_match_data());
                        }else {
                            vp_index.setVisibility(View.GONE);
                            tv_index2_more.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.btn_all:
                        PSimAiHomeData data3 = homeData;
                        if (data3 != null && data3.getCold_match_data() != null){
                            initIndexTab(data3.getCold_match_data());
                        }else {
                            vp_index.setVisibility(View.GONE);
                            tv_index2_more.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only result code 1003 resets the page counter; any other result leaves it as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1003){
            page = 1;
        }
    }

    /**
     * Each section has three tap targets: the title text, the section container view and the
     * "more" link. All three open the same activity.
     */
    @OnClick({R.id.tv_ai_margin, R.id.tv_ai_offset, R.id.tv_ai_arr, R.id.tv_ai_index, R.id.v_margin, R.id.v_offset, R.id.v_arr,
            R.id.v_index, R.id.tv_margin2_more, R.id.tv_offset2_more, R.id.tv_sbarr2_more, R.id.tv_index2_more})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_ai_offset:
            case R.id.v_offset:
            case R.id.tv_offset2_more:
                startActivity(new Intent(getActivity(), AIDiffDataActivity.class));
                break;
            case R.id.tv_ai_margin:
            case R.id.v_margin:
            case R.id.tv_margin2_more:
                startActivity(new Intent(getActivity(), AIMarginDataActivity.class));
                break;
            case R.id.v_arr:
            case R.id.tv_ai_arr:
            case R.id.tv_sbarr2_more:
                //SB
                startActivity(new Intent(getActivity(), AiSbArrayDataActivity.class));
                break;
            case R.id.v_index:
            case R.id.tv_ai_index:
            case R.id.tv_index2_more:
                //冷门
                startActivity(new Intent(getActivity(), AiColdIndexActivity.class));
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only moves the counter forward; no request is made here.
        page++;
    }


    /**
     * Error path from the presenter: hides the loading indicator and stops both refresh
     * animations. It also steps the page back so a failed load-more does not skip a page. Page 1
     * is never lowered below 1.
     */
    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
        if (page > 1) {
            page -= 1;
        }
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh handler of the fragment itself: goes back to the first page and allows
        // load-more again.
        page = 1;
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.searchAImodelIndex();
        }
    }

    @Override
    public void searchAImodelIndex(PSimAiHomeData rtInfo) {
        // Stops the refresh animations first. A null response is then cached and ends the method,
        // so every section keeps its earlier text and pagers.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        homeData = rtInfo;

        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        if (rtInfo == null) {
            return;
        }

        //初始化数据结果
        if (rtInfo.getDiff_range_hit_data() != null) {
            // num is the number of diff matches and is 0 when that list is missing. It is used
            // both in the sentence and to find the first highlight.
            int num = 0;
            if (rtInfo.getDiff_match_data() != null) {
                num = rtInfo.getDiff_match_data().size();
            }
            // Each rate is a fraction turned into a percent string, for example "0.6" becomes
            // "60%". rate1 is the headline figure, and rate2 and rate3 fill the summary sentence.
            String rate1 = decimalFormat.format(PQUtils.parseFloat(rtInfo.getDiff_range_hit_data().getHit_rate()) * 100f) + "%";
            String rate2 = decimalFormat.format(PQUtils.parseFloat(rtInfo.getDiff_range_hit_data().getWdl_hit_rate()) * 100f) + "%";
            String rate3 = decimalFormat.format(PQUtils.parseFloat(rtInfo.getDiff_range_hit_data().getTl_hit_rate()) * 100f) + "%";
            tv_offset_data.setText(rate1);
            String result = "近7天连中" + num + "场，命中率：胜平负" + rate2 + "、总进球" + rate3;
            SpannableString spannableString = new SpannableString(result);
            // The fixed prefix before num is five characters long, so the first span covers num's
            // digits: num = 4 gives span 5..6, and num = 12 gives span 5..7.
            int endIndex1 = (num + "").length() + 5;
            // startIndex2 is the length of the text before rate2. With num = 4 it is 5 + 1 + 9 =
            // 15, so rate2 = "60%" is coloured at 15..18. endIndex2 then points just past the
            // second fixed phrase, where rate3 begins.
            int startIndex2 = ("近7天连中" + num + "场，命中率：胜平负").length();
            int endIndex2 = ("近7天连中" + num + "场，命中率：胜平负" + rate2 + "、总进球").length();

            // All three spans use the same red colour and are exclusive at both ends, so text
            // inserted at a span edge is not coloured.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_EC5C69)), 5, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_EC5C69)), startIndex2, startIndex2 + rate2 .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_EC5C69)), endIndex2, endIndex2 + rate3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_offset2_sub.setText(spannableString);

        }

        // If the text holds the marker phrase, only the part after its first occurrence is shown.
        // The -1 limit keeps an empty trailing piece, so a marker at the very end gives an empty
        // string and no index error. If the marker appears twice, only the text between the two
        // occurrences is shown. Empty or null text is set as it is, which clears the view.
        if (!TextUtils.isEmpty(rtInfo.getSb_yesterday_hit_info())){
            if (rtInfo.getSb_yesterday_hit_info().contains("昨日命中")){
                tv_arr_data.setText(rtInfo.getSb_yesterday_hit_info().split("昨日命中", -1)[1]);
            }else {
                tv_arr_data.setText(rtInfo.getSb_yesterday_hit_info());
            }
        }else {
            tv_arr_data.setText(rtInfo.getSb_yesterday_hit_info());
        }
        // Same marker rule as above, applied to the cold-hit text with its own marker phrase.
        if (!TextUtils.isEmpty(rtInfo.getCold_range_hit_info())){
            if (rtInfo.getCold_range_hit_info().contains("七日抓冷成功")){
                tv_index_data.setText(rtInfo.getCold_range_hit_info().split("七日抓冷成功", -1)[1]);
            }else {
                tv_index_data.setText(rtInfo.getCold_range_hit_info());
            }
        }else {
            tv_index_data.setText(rtInfo.getCold_range_hit_info());
        }

        if (rtInfo.getMargin_range_hit_data() != null) {
            // The percent string is built the same way as the diff rates. The total and hit counts
            // are used as raw strings, so their lengths give the span offsets.
            String str = decimalFormat.format(PQUtils.parseFloat(rtInfo.getMargin_range_hit_data().getHit_rate()) * 100f) + "%";
            tv_margin_data.setText(str);
            String str2 = rtInfo.getMargin_range_hit_data().getRange_total_data_count();
            String str3 = rtInfo.getMargin_range_hit_data().getRange_hit_data_count();
            String result1 = "本期已完赛" + str2 + "场，命中" + str3 + "场，准确率" + str;
            SpannableString spannableString2 = new SpannableString(result1);
            // Worked example with total "20", hits "15" and rate "75%": the prefix is five
            // characters, so the total is coloured at 5..7. startIndex2 = 5 + 2 + 4 = 11, so the
            // hits are coloured at 11..13. endIndex2 = 11 + 2 + 5 = 18, so the rate is coloured at
            // 18..21, the end of the 21-character sentence.
            int endIndex1 = str2.length() + 5;
            int startIndex2 = ("本期已完赛" + str2 + "场，命中").length();
            int endIndex2 = ("本期已完赛" + str2 + "场，命中" + str3 + "场，准确率").length();

            spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_EC5C69)), 5, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_EC5C69)), startIndex2, startIndex2 + str3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_EC5C69)), endIndex2, endIndex2 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_margin2_sub.setText(spannableString2);
        }

        // For the three sections below, a present list rebuilds the pager and shows it, and a
        // missing list hides the pager and its "more" link. These sections do not depend on the
        // category buttons.
        if (rtInfo.getSb_match_data() != null) {
            //SB阵列
            initSbArrTab(rtInfo.getSb_match_data());
        }else {
            vp_sbarr.setVisibility(View.GONE);
            tv_sbarr2_more.setVisibility(View.GONE);
        }
        if (rtInfo.getMargin_match_data() != null) {
            initMarginTab(rtInfo.getMargin_match_data());
        }else {
            vp_margin.setVisibility(View.GONE);
            tv_margin2_more.setVisibility(View.GONE);
        }
        if (rtInfo.getDiff_match_data() != null) {
            initOffsetTab(rtInfo.getDiff_match_data());
        }else {
            vp_offset.setVisibility(View.GONE);
            tv_offset2_more.setVisibility(View.GONE);
        }
        // The cold section uses the list that matches the checked category button, with the same
        // mapping as the RadioGroup listener. If no button is checked, or the chosen list is
        // missing, the pager and link are hidden.
        if (rg_category.getCheckedRadioButtonId() == R.id.btn_all && rtInfo.getCold_match_data() != null){
            //冷门预测
            initIndexTab(rtInfo.getCold_match_data());
        }else if (rg_category.getCheckedRadioButtonId() == R.id.btn_single && rtInfo.getCold_bd_match_data() != null){
            //冷门预测
            initIndexTab(rtInfo.getCold_bd_match_data());
        }else if (rg_category.getCheckedRadioButtonId() == R.id.btn_lv1 && rtInfo.getCold_hot_match_data() != null){
            //冷门预测
            initIndexTab(rtInfo.getCold_hot_match_data());
        }else if (rg_category.getCheckedRadioButtonId() == R.id.btn_foot && rtInfo.getCold_jc_match_data() != null){
            //冷门预测
            initIndexTab(rtInfo.getCold_jc_match_data());
        }else {
            vp_index.setVisibility(View.GONE);
            tv_index2_more.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the cold-match pager. It shows the pager and link, splits the list into pages of at
     * most three, wraps each non-empty page in an AiColdIndexVPFragment, and binds a title strip
     * with one tab per page. The other three init*Tab methods follow the same steps with their own
     * types and views.
     */
    private void initIndexTab(ArrayList<PSimColdMatchData> data){
        vp_index.setVisibility(View.VISIBLE);
        tv_index2_more.setVisibility(View.VISIBLE);
        int total = 0;
        if (data != null){
            total = data.size();
        }
        Logger.e("AiColdIndexVPFragment home initIndexTab start " + total);
        int maxNum = 3;
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Unlike the other sections, the old listeners, adapter and navigator are removed before
        // the rebuild. This matters because category switches can call this method many times, and
        // each ViewPagerHelper.bind adds a new page-change listener.
        vp_index.clearOnPageChangeListeners();
        vp_index.setAdapter(null);
        indexMatchLists.clear();
        magic_indicator_index.setNavigator(null);
        // A list of up to three items, and also an empty or null list, is kept as one chunk. The
        // copy loop below skips empty or null chunks, so those cases give zero pages.
        if (total <= maxNum){
            indexMatchLists.add(data);
        }else {
            // Splits into runs of three. For total = 7 the slices are 0..3, 3..6 and 6..7. For
            // total = 6, at i = 3 the test 6 > 5 holds, so the last slice is 3..6. Both branches
            // end at or before total, so no slice goes past the list.
            for (int i=0; i<total; i=i+maxNum){
                if (i+maxNum > total-1){
                    indexMatchLists.add(data.subList(i, total));
                }else {
                    indexMatchLists.add(data.subList(i, i+maxNum));
                }
            }
        }
        Logger.e("AiColdIndexVPFragment home dataMap " + indexMatchLists.size());
        if (indexMatchLists.size() > 0){
            for (List<PSimColdMatchData> list : indexMatchLists) {
                // subList returns a view of the source list, so each page gets its own ArrayList
                // copy before it is passed to its child fragment.
                ArrayList<PSimColdMatchData> list1 = new ArrayList<>();
                if (list != null && !list.isEmpty()){
                    list1.addAll(list);
                    fragments.add(AiColdIndexVPFragment.newInstance(list1));
                }
            }
        }
        Logger.e("AiColdIndexVPFragment home dataMap newInstance " + fragments.size());

        CommonNavigator cn = new CommonNavigator(getActivity());
        // The number of tabs always equals the number of page fragments, so tab positions and
        // pager positions match one to one.
        cn.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                // Each tab is an inflated title layout with no indicator line. Selection shows
                // only as a swap between the selected and normal backgrounds. The leave and enter
                // callbacks are left empty, so nothing animates while swiping.
                CommonPagerTitleView ctv = new CommonPagerTitleView(context);
                ctv.setContentView(R.layout.layout_pager_title_score);
                TextView tv_title = ctv.findViewById(R.id.tv_title);
                ctv.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_title.setBackgroundResource(R.drawable.bg_indicator_sel);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setBackgroundResource(R.drawable.bg_indicator_nol);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                ctv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab jumps the pager to the page at that tab's position.
                        vp_index.setCurrentItem(position);
                    }
                });

                return ctv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        // Adjust mode spreads the tabs evenly across the strip instead of letting it scroll.
        cn.setAdjustMode(true);
        magic_indicator_index.setNavigator(cn);

        // The adapter uses the child fragment manager, so the page fragments belong to this
        // fragment and not to its activity.
        QLiveHomePagerAdapter adapter = new QLiveHomePagerAdapter(getChildFragmentManager(), fragments);
        vp_index.setOffscreenPageLimit(0);
        vp_index.setAdapter(adapter);
        // Binding comes after the adapter is set, so the strip follows page swipes and the pager
        // follows tab taps.
        ViewPagerHelper.bind(magic_indicator_index,vp_index);
        Logger.e("AiColdIndexVPFragment  home end  ");
    }

    /**
     * Margin-section pager, built like the cold one with AiMarginVPFragment pages. Here only the
     * page-change listeners are cleared, and that happens after the new navigator is set and just
     * before the new adapter goes in.
     */
    private void initMarginTab(ArrayList<PSimMarginMatchData> data){
        vp_margin.setVisibility(View.VISIBLE);
        tv_margin2_more.setVisibility(View.VISIBLE);
        int total = 0;
        if (data != null){
            total = data.size();
        }
        int maxNum = 3;
        ArrayList<Fragment> fragments = new ArrayList<>();
        marginMatchLists.clear();
        if (total <= maxNum){
            marginMatchLists.add(data);
        }else {
            // The same three-item slicing as the cold section; for example, a list of five gives
            // pages 0..3 and 3..5.
            for (int i=0; i<total; i=i+maxNum){
                if (i+maxNum > total-1){
                    marginMatchLists.add(data.subList(i, total));
                }else {
                    marginMatchLists.add(data.subList(i, i+maxNum));
                }
            }
        }
        if (marginMatchLists.size() > 0){
            for (List<PSimMarginMatchData> list : marginMatchLists) {
                ArrayList<PSimMarginMatchData> list1 = new ArrayList<>();
                if (list != null && !list.isEmpty()){
                    list1.addAll(list);
                    fragments.add(AiMarginVPFragment.newInstance(list1));
                }
            }
        }

        CommonNavigator cn = new CommonNavigator(getActivity());
        cn.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView ctv = new CommonPagerTitleView(context);
                ctv.setContentView(R.layout.layout_pager_title_score);
                TextView tv_title = ctv.findViewById(R.id.tv_title);
                ctv.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_title.setBackgroundResource(R.drawable.bg_indicator_sel);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setBackgroundResource(R.drawable.bg_indicator_nol);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                ctv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_margin.setCurrentItem(position);
                    }
                });

                return ctv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        cn.setAdjustMode(true);
        magic_indicator_margin.setNavigator(cn);

        QLiveHomePagerAdapter adapter = new QLiveHomePagerAdapter(getChildFragmentManager(), fragments);
        // Clearing the listeners before binding stops each reload from adding one more forwarding
        // listener to this pager.
        vp_margin.clearOnPageChangeListeners();
        vp_margin.setOffscreenPageLimit(0);
        vp_margin.setAdapter(adapter);
        ViewPagerHelper.bind(magic_indicator_margin,vp_margin);
    }

    /**
     * Diff-section pager, built like the margin one with AiDiffVPFragment pages. It is called on
     * each data load whenever diff match data is present.
     */
    private void initOffsetTab(ArrayList<PSimDiffMatchData> data){
        tv_offset2_more.setVisibility(View.VISIBLE);
        vp_offset.setVisibility(View.VISIBLE);
        int total = 0;
        if (data != null){
            total = data.size();
        }
        int maxNum = 3;
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The list is cleared each time, so its slices always come from the current response only.
        diffMatchLists.clear();
        if (total <= maxNum){
            diffMatchLists.add(data);
        }else {
            for (int i=0; i<total; i=i+maxNum){
                if (i+maxNum > total-1){
                    diffMatchLists.add(data.subList(i, total));
                }else {
                    diffMatchLists.add(data.subList(i, i+maxNum));
                }
            }
        }
        if (diffMatchLists.size() > 0){
            for (List<PSimDiffMatchData> list : diffMatchLists) {
                ArrayList<PSimDiffMatchData> list1 = new ArrayList<>();
                if (list != null && !list.isEmpty()){
                    list1.addAll(list);
                    fragments.add(AiDiffVPFragment.newInstance(list1));
                }
            }
        }
        // A new navigator replaces the old one on the offset indicator, so the tab count always
        // matches the rebuilt fragment list.
        CommonNavigator cn = new CommonNavigator(getActivity());
        cn.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView ctv = new CommonPagerTitleView(context);
                ctv.setContentView(R.layout.layout_pager_title_score);
                TextView tv_title = ctv.findViewById(R.id.tv_title);
                ctv.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_title.setBackgroundResource(R.drawable.bg_indicator_sel);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setBackgroundResource(R.drawable.bg_indicator_nol);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                ctv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_offset.setCurrentItem(position);
                    }
                });

                return ctv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        cn.setAdjustMode(true);
        magic_indicator_offset.setNavigator(cn);

        QLiveHomePagerAdapter adapter = new QLiveHomePagerAdapter(getChildFragmentManager(), fragments);
        // Old listeners are removed before the new adapter and bind, for the same reason as in the
        // margin section.
        vp_offset.clearOnPageChangeListeners();
        vp_offset.setOffscreenPageLimit(0);
        vp_offset.setAdapter(adapter);
        ViewPagerHelper.bind(magic_indicator_offset,vp_offset);
    }

    /**
     * SB-array pager, built like the margin one with AiSbArrVPFragment pages and the vp_sbarr
     * views.
     */
    private void initSbArrTab(ArrayList<PSimSBRangeHitData> data){
        vp_sbarr.setVisibility(View.VISIBLE);
        tv_sbarr2_more.setVisibility(View.VISIBLE);
        int total = 0;
        if (data != null){
            total = data.size();
        }
        int maxNum = 3;
        ArrayList<Fragment> fragments = new ArrayList<>();
        sbArrMatchLists.clear();
        if (total <= maxNum){
            // A list of three or fewer items, or an empty one, stays one chunk; if it is empty it
            // gives no page and no tab.
            sbArrMatchLists.add(data);
        }else {
            for (int i=0; i<total; i=i+maxNum){
                if (i+maxNum > total-1){
                    sbArrMatchLists.add(data.subList(i, total));
                }else {
                    sbArrMatchLists.add(data.subList(i, i+maxNum));
                }
            }
        }
        if (sbArrMatchLists.size() > 0){
            for (List<PSimSBRangeHitData> list : sbArrMatchLists) {
                ArrayList<PSimSBRangeHitData> list1 = new ArrayList<>();
                if (list != null && !list.isEmpty()){
                    list1.addAll(list);
                    // Each non-empty slice is copied into its own list before it is wrapped in a
                    // page fragment.
                    fragments.add(AiSbArrVPFragment.newInstance(list1));
                }
            }
        }

        CommonNavigator cn = new CommonNavigator(getActivity());
        cn.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                CommonPagerTitleView ctv = new CommonPagerTitleView(context);
                ctv.setContentView(R.layout.layout_pager_title_score);
                TextView tv_title = ctv.findViewById(R.id.tv_title);
                ctv.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_title.setBackgroundResource(R.drawable.bg_indicator_sel);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_title.setBackgroundResource(R.drawable.bg_indicator_nol);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                ctv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the SB-array pager to that page.
                        vp_sbarr.setCurrentItem(position);
                    }
                });

                return ctv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        cn.setAdjustMode(true);
        magic_indicator_sbarr.setNavigator(cn);

        QLiveHomePagerAdapter adapter = new QLiveHomePagerAdapter(getChildFragmentManager(), fragments);
        // Listeners are cleared here too, so repeated loads keep a single binding between the
        // strip and the pager.
        vp_sbarr.clearOnPageChangeListeners();
        vp_sbarr.setOffscreenPageLimit(0);
        vp_sbarr.setAdapter(adapter);
        ViewPagerHelper.bind(magic_indicator_sbarr,vp_sbarr);
    }

}
