/*
 * Shows the user's balance and a paged list of balance records in a pull-to-refresh list, and
 * offers a recharge page and a two-step redeem flow. initView sets button visibility from the
 * shared user instance, attaches the presenter, wires refresh and load-more, then requests page 1.
 * The presenter answers through getMoneyProfitList or onQLiveErrorCathed. The page field and
 * pSimProfitArrayList are shared across these steps: refresh resets page to 1, load-more
 * increments it, a page-1 response replaces the list while later pages append, and errors roll
 * page back.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.lib.userconfig.NoUnderLineSpan;
import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.QLiveCommDialog;
import com.ql.shor.qlive_model.qlive_entity.MoneyProfit;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_model.qlive_entity.QLivePageInfo;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.shor.qlive_ui.qlive_adapter.BalanceAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

//余额明细
public class BalanceFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {

    private BalanceAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_bill;
    private View rl_nothing;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_goto_use)
    TextView tv_goto_use;
    /**
     * Backing list shared with the adapter; it is changed in place and then submitted again.
     */
    private ArrayList<MoneyProfit> pSimProfitArrayList = new ArrayList<>();
    /**
     * 1-based number of the most recently requested page; load-more raises it before the response
     * arrives.
     */
    private int page = 1;

    /**
     * Builds the adapter and layout manager only on the first call, so later calls leave the
     * binding untouched; rv_bill must already be looked up, which initView does before calling
     * this.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new BalanceAdapter();
            adapter.submitList(pSimProfitArrayList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rv_bill.setLayoutManager(linearLayoutManager);
            rv_bill.setAdapter(adapter);
        }
    }

    /**
     * True only when user info exists, its money string is non-empty and it parses to a value
     * strictly above 10; for example "10" gives false and "10.5" gives true.
     */
    private boolean isBalance10() {
        if (MyUserInstance.getInstance().getUserinfo() == null) {
            return false;
        }
        if (TextUtils.isEmpty(MyUserInstance.getInstance().getUserinfo().getMoney())) {
            return false;
        }
        return Float.parseFloat(MyUserInstance.getInstance().getUserinfo().getMoney()) > 10;
    }

    /**
     * Requests the current page with an empty first argument; the result comes back asynchronously
     * to getMoneyProfitList.
     */
    private void loadData() {
        presenter.getMoneyProfitList("", page);
    }

    /**
     * Pull-to-refresh path: restarting at page 1 makes the callback replace the list instead of
     * appending to it.
     */
    private void reDate() {
        page = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    protected void initView(View rootView) {
        // The redeem button is shown only when the usage switch is on, a top-up account is
        // configured and the balance exceeds 10; otherwise it is removed from the layout.
        if (MyUserInstance.getInstance().isShowUsage() && !TextUtils.isEmpty(MyUserInstance.getInstance().getTopupAccount()) && isBalance10()) {
            tv_goto_use.setVisibility(View.VISIBLE);
        } else {
            tv_goto_use.setVisibility(View.GONE);
        }
        if (MyUserInstance.getInstance().isShowRecharge()) {
            tv_recharge.setVisibility(View.VISIBLE);
        } else {
            tv_recharge.setVisibility(View.GONE);
        }
        // The balance text is read once here from the stored user info, so reloading the list does
        // not update it.
        tv_balance.setText("\uffe5" + MyUserInstance.getInstance().getUserinfo().getMoney());
        // The presenter is created and attached before loadData runs, because loadData calls
        // through it.
        presenter = new QLiveHomePresenter();
        presenter.attachView(BalanceFragment.this);
        // 获取控件
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        rv_bill = (RecyclerView) rootView.findViewById(R.id.rv_bill);
        rl_nothing = rootView.findViewById(R.id.rl_nothing);
        // Load-more raises page before loading, e.g. from 2 to 3; if that request fails,
        // onQLiveErrorCathed moves it back to 2, so the next attempt asks for page 3 again.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reDate();
            }
        });
        // The adapter has to exist before the first response arrives, because the callback submits
        // to it.
        initAdapter();
        loadData();
    }

    @Override
    public void getMoneyProfitList(QLiveBaseResponse<QLivePageInfo<MoneyProfit>> data) {
        // Both indicators are stopped on every response, whichever of refresh or load-more started
        // the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On page 1, a null response or an empty list shows the empty-state view and returns
        // without touching the current rows.
        if (page == 1 && data == null) {
            rl_nothing.setVisibility(View.VISIBLE);
            return;
        }
        if (page == 1 && data.getData().getList().isEmpty()) {
            rl_nothing.setVisibility(View.VISIBLE);
            return;
        }
        // Only a first-page response discards the earlier rows; later pages are added after them.
        if (page == 1) {
            pSimProfitArrayList.clear();
        }
        // Load-more is switched on after each response that reaches this point, including later
        // pages.
        refreshLayout.setEnableLoadMore(true);
        rl_nothing.setVisibility(View.GONE);
        pSimProfitArrayList.addAll(data.getData().getList());
        // The same list instance is submitted again after it has been changed in place.
        adapter.submitList(pSimProfitArrayList);
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        // Undoes the load-more increment so the failed page is requested again next time; page
        // never drops below 1 here.
        if (page > 1) {
            page -= 1;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        dismissQLiveLoading();
    }

    /**
     * Held in fields so the finish callbacks, which run after a tap, can dismiss the dialog they
     * belong to.
     */
    QLiveCommDialog exchangeDialog = null;
    QLiveCommDialog downloadDialog = null;

    @OnClick({R.id.tv_recharge, R.id.tv_goto_use})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                String rechargeUrl;
                String systemVer;
                // The URL is APIService.RECHARGE passed through MatchUtils.getSkinH5Url, with
                // every later parameter appended using "&".
                rechargeUrl = APIService.RECHARGE;
                // On HarmonyOS, system_ver is "HarmonyOs_" followed by the Harmony version; on
                // other systems it is the Android SDK level, e.g. "system_ver=33".
                if (PQUtils.isHarmonyOs()) {
                    rechargeUrl = MatchUtils.getSkinH5Url(rechargeUrl) + "&system_ver=HarmonyOs_" + PQUtils.getHarmonyVersion();
                } else {
                    systemVer = String.valueOf(Build.VERSION.SDK_INT);
                    rechargeUrl = MatchUtils.getSkinH5Url(rechargeUrl) + "&system_ver=" + systemVer;
                }
                // uid and token are added only when visitorIsLogin2 reports a logged-in user.
                if (MyUserInstance.getInstance().visitorIsLogin2()) {
                    rechargeUrl = rechargeUrl + "&uid=" + MyUserInstance.getInstance().getUserinfo().getId()
                            + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                }
                // Brand and model are joined with no separator between them.
                rechargeUrl += "&app_ver=" + CommonUtils.getVersion(getActivity()) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                // The finished URL reaches QLiveWebShopActivity through the "jump_url" extra.
                Intent shop_intent = new Intent(getActivity(), QLiveWebShopActivity.class);
                shop_intent.putExtra("jump_url", rechargeUrl);
                startActivity(shop_intent);
                break;
            // A confirm dialog comes first; finishing it opens a second dialog that shows the
            // configured account text with a tappable copy action.
            case R.id.tv_goto_use:
                QLiveCommDialog.Builder builder = new QLiveCommDialog.Builder(getActivity());
                builder.setTitle("兑换奖励");
                builder.setMessage("即将前往专属顾问兑换奖励");
                builder.setOnFinishListener(() -> {
                    exchangeDialog.dismiss();
                    final String topup_account_text = MyUserInstance.getInstance().getUserConfig().getConfig().getTopup_account_text();
                    final String topupAccount = MyUserInstance.getInstance().getUserConfig().getConfig().getTopup_account();
                    // With no top-up account configured, the first dialog just closes and no
                    // second dialog appears.
                    if (TextUtils.isEmpty(topupAccount)) {
                        return;
                    }
                    // The message ends with the two characters "复制", which the spans below target
                    // through the range ss.length() - 2 to ss.length().
                    SpannableString ss = new SpannableString(topup_account_text + "\n" + "示例客服账号：" + topupAccount + "  复制");
                    ClickableSpan copySpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Tapping the copy text puts the account on the clipboard under a
                            // fixed label and shows a short toast.
                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("客服ID", topupAccount);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    };
                    if (!TextUtils.isEmpty(topupAccount) && getActivity() != null) {
                        // The click and colour spans cover only the trailing copy text, while the
                        // no-underline span covers the whole message.
                        ss.setSpan(copySpan, ss.length() - 2, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_link_text)), ss.length() - 2, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // 移除链接下滑线样式
                        ss.setSpan(new NoUnderLineSpan(), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The second dialog takes its title from the user config, and its finish
                    // button only dismisses it.
                    QLiveCommDialog.Builder downloadBuilder = new QLiveCommDialog.Builder(getActivity());
                    downloadBuilder.setTitle(MyUserInstance.getInstance().getUserConfig().getConfig().getTopup_download_title());
                    downloadBuilder.setMessage(ss);
                    downloadBuilder.setOnFinishListener(() -> {
                        downloadDialog.dismiss();
                    });
                    // downloadDialog is assigned before show, so its finish lambda finds it set
                    // when tapped.
                    downloadDialog = downloadBuilder.create();
                    downloadDialog.show();
                });
                // exchangeDialog is assigned before show, so the finish lambda above, which runs
                // only after a tap, can dismiss it.
                exchangeDialog = builder.create();
                exchangeDialog.show();
                break;
        }
    }
}
