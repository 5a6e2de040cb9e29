/*
 * Builds a screen with a ViewPager and a MagicIndicator tab strip that stays in step with it.
 * initData() puts a single MyEnquityFragment and a matching single title into parallel lists,
 * where page i uses title i. It hands both lists to a QLiveBaseFragmentAdapter and builds a
 * CommonNavigator whose title views switch pages when clicked. initViews() hides the base title
 * bar and makes the rl_back2 view close the activity.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ql.lib.base.QLiveBaseActivity;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_adapter.QLiveBaseFragmentAdapter;
import com.ql.shor.qlive_ui.qlive_fragment.MyEnquityFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class EnquityCenterActivity extends QLiveBaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mi_category)
    MagicIndicator mi_category;

    /**
     * Holds the pager's pages. It is filled in initTab(), so it stays empty until initData() runs.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_enquity_center;
    }

    @Override
    protected void initData() {
        initTab();
    }

    private void initTab() {
        MyEnquityFragment myEnquityFragment1 = new MyEnquityFragment();
        mFragments.add(myEnquityFragment1);

        // Titles are indexed in step with mFragments. Adding a fragment without a title, or a
        // title without a fragment, would make the adapter's and the navigator's counts disagree.
        final ArrayList<String> titles = new ArrayList<>();
        titles.add("我的权益");

        QLiveBaseFragmentAdapter myCareFragmentAdapter = new QLiveBaseFragmentAdapter(mFragments, titles, getSupportFragmentManager());
        // The offscreen limit equals the page count, so with one fragment it is 1 and each created
        // page is kept alive.
        mViewPager.setOffscreenPageLimit(mFragments.size());//设置tab左右缓冲
        mViewPager.setAdapter(myCareFragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not from mFragments. titles is never null here,
                // so this returns its size, currently 1.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 64 dp width set next instead of
                // matching the title text width. The line is 3 dp thick.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 64));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(context.getResources().getColor(R.color.theme_bg));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_9398B0));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.theme_bg));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }
        });
        // Adjust mode lets the titles share the navigator's full width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        mi_category.setNavigator(commonNavigator);
        // Binding keeps the indicator's selection and underline position in step with the pager's
        // scrolling and page changes.
        ViewPagerHelper.bind(mi_category, mViewPager);
    }

    @Override
    protected void initViews() {
        hideBaseTitle(true);
        // This back view replaces the hidden base title, and tapping it finishes the activity.
        findViewById(R.id.rl_back2).setOnClickListener(view -> finish());
    }
}
