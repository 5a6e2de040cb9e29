/*
 * Shows the details of one recharge order and lets the user copy the order number or open a
 * customer-service web page. newInstance stores the order id in the arguments. initView reads it
 * back, creates and attaches a presenter and requests the details, and the presenter's callback
 * getMoneyProfitDetail fills the text views and toggles the status rows. Clicks are handled in
 * onClick, and request errors only hide the loading indicator.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpFragment;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_model.qlive_entity.MoneyProfitDetail;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_activity.QLiveWebShopActivity;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class RechargeDetailFragment extends QLiveMvpFragment<QLiveHomePresenter> implements QLiveHomeContract.View {

    @BindView(R.id.tv_deposit_amount)
    TextView tv_deposit_amount;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_amount_tip)
    TextView tv_amount_tip;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.v_order_status)
    View v_order_status;
    @BindView(R.id.v_receive_date)
    View v_receive_date;
    @BindView(R.id.tv_receive_date)
    TextView tv_receive_date;
    @BindView(R.id.tv_create_date)
    TextView tv_create_date;
    @BindView(R.id.tv_pay_tip)
    TextView tv_pay_tip;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Set from the arguments in initView; stays null when the fragment was created without
     * arguments.
     */
    private String orderid;

    /**
     * The id is stored under the same order_id key that initView reads back.
     */
    public static RechargeDetailFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("order_id", id);
        RechargeDetailFragment fragment = new RechargeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_detail;
    }


    @Override
    protected void initView(View rootView) {
        if (getArguments() != null) {
            // The empty-string default applies only when the bundle lacks order_id.
            orderid = getArguments().getString("order_id", "");
        }
        // The view must be attached before the request so the presenter can deliver the result to
        // getMoneyProfitDetail.
        presenter = new QLiveHomePresenter();
        presenter.attachView(this);
        presenter.getMoneyProfitDetail(orderid);
    }

    @Override
    public void getMoneyProfitDetail(QLiveBaseResponse<MoneyProfitDetail> response) {
        // A null response or missing data leaves every view as the layout defined it.
        if (response != null && response.getData() != null) {
            MoneyProfitDetail detail = response.getData();
            if (!TextUtils.isEmpty(detail.getRecharge_description())) {
                tv_pay_tip.setText(detail.getRecharge_description());
            }
            // Formats with at most two decimals and no trailing zeros, so a rate of 7.2345 shows
            // as 7.23 and 7.0 shows as 7. Rate and amount must be numeric strings, because
            // Float.parseFloat throws on anything else, including null.
            NumberFormat decimalFormat = new DecimalFormat("#.##");
            tv_deposit_amount.setText("+"+detail.getConverted_amount());
            tv_rate.setText("1USDT≈" + decimalFormat.format(Float.parseFloat(detail.getRate())) + "人民币");
            tv_amount_tip.setText(detail.getConverted_amount() + "元(≈" + decimalFormat.format(Float.parseFloat(detail.getAmount())) + "USDT)");
            // Only statuses 1, 2 and 3 change the rows. Status 1 shows the order status row with
            // the creation time, 2 shows the receive date row with the update time, and 3 hides
            // both. Any other value keeps the rows' layout visibility.
            if (detail.getStatus() != null) {
                switch (detail.getStatus()) {
                    case "1":
                        v_receive_date.setVisibility(View.GONE);
                        v_order_status.setVisibility(View.VISIBLE);
                        tv_order_time.setText(detail.getCreate_time());
                        tv_status.setText("进行中");
                        tv_status.setTextColor(getResources().getColor(R.color.color_FF7517));
                        break;
                    case "2":
                        tv_receive_date.setText(detail.getUpdate_time());
                        v_receive_date.setVisibility(View.VISIBLE);
                        v_order_status.setVisibility(View.GONE);
                        tv_status.setText("成功");
                        tv_status.setTextColor(getResources().getColor(R.color.color_999999));
                        break;
                    case "3":
                        v_receive_date.setVisibility(View.GONE);
                        v_order_status.setVisibility(View.GONE);
                        tv_status.setText("交易关闭");
                        tv_status.setTextColor(getResources().getColor(R.color.color_FF7517));
                        break;
                }
            }
            // These three fields are set whatever the status is.
            tv_fee.setText(detail.getFee()+"USDT");
            tv_create_date.setText(detail.getCreate_time());
            tv_order_num.setText(detail.getTrano());
            // An empty remark keeps the text the layout already shows.
            if (!TextUtils.isEmpty(detail.getRemark())){
                tv_remark.setText(detail.getRemark());
            }
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_customer})
    public void onClick(View view) {
        // isFastClick is checked first so a rapid repeat triggers neither action.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies the trimmed order number as shown on screen, not the value from the
                // response.
                ClipboardManager clipboardManager = (ClipboardManager) tv_order_num.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("orderID", tv_order_num.getText().toString().trim());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(tv_order_num.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_customer:
                // The URL starts with the skinned feedback page plus system_ver, which is the
                // HarmonyOS name and version or the Android SDK level. uid and token are added
                // only when visitorIsLogin2 is true, then app_ver and mobile_model, with brand and
                // model joined without a separator. Nothing opens when
                // MyUserInstance.getInstance() is null.
                if (MyUserInstance.getInstance() != null) {
                    String FeedBackOrIcon = APIService.FeedBack;
                    String customerServiceUrl;
                    if (PQUtils.isHarmonyOs()){
                        customerServiceUrl = MatchUtils.getSkinH5Url(FeedBackOrIcon) + "&system_ver=" + "HarmonyOs_" + PQUtils.getHarmonyVersion();
                    }else {
                        customerServiceUrl = MatchUtils.getSkinH5Url(FeedBackOrIcon) + "&system_ver=" +  Build.VERSION.SDK_INT;
                    }
                    if (MyUserInstance.getInstance().visitorIsLogin2())
                        customerServiceUrl += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                    customerServiceUrl += "&app_ver=" + CommonUtils.getVersion(getActivity()) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                    // The built URL and a title are passed as the jump_url and title extras to the
                    // web activity.
                    Intent intent = new Intent(getActivity(), QLiveWebShopActivity.class);
                    intent.putExtra("jump_url", customerServiceUrl);
                    intent.putExtra("title", "联系客服");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Errors only dismiss the loading indicator; the views keep their current content and nothing
     * is retried.
     */
    @Override
    public void onQLiveErrorCathed(Throwable throwable) {
        dismissQLiveLoading();
    }
}
