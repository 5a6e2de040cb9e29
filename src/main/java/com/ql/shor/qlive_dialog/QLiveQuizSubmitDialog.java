/*
 * Dialog for placing a quiz bet. The caller fills the logo, caption, minimum, quiz id, vote item
 * and tag through setters, then calls show, which records the FragmentManager. onActivityCreated
 * writes those values into the layout and wires the radio presets into the amount field. tv_finish
 * checks the entered amount against the minimum and the user's gold, sends the vote through
 * loadData, and dismisses without waiting. The response callback then shows a toast, posts a
 * QLiveQuizSubmitEvent, or opens QLiveCoinShortDialog on the stored manager.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ql.shor.R;
import com.ql.shor.qlive_eventbus.QLiveQuizSubmitEvent;
import com.ql.shor.qlive_util.HttpUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class QLiveQuizSubmitDialog extends QLiveAbsDialogFragment implements View.OnClickListener {
    /**
     * logo
     */
    private String logo;
    /**
     * 显示在 tv_change 上的文字
     */
    String changeText;
    /**
     * 最少竞猜金币
     */
    String min;
    /**
     * 竞猜id
     */
    String quizId;
    /**
     * 投票选项
     */
    String voteItem;
    /**
     * 竞猜成功后随事件发送的标记
     */
    private String teamTag;
    RadioButton maxRadio;
    RadioButton midRadio;
    RadioButton minRadio;
    EditText priceInput;
    TextView changeView;
    TextView closeView;
    TextView finishView;
    TextView titleView;
    TextView winView;
    ImageView logoView;
    RadioGroup radioGroup;

    String tag = getClass().getSimpleName();
    /**
     * Set by show, and cleared by tv_close, by a successful submit, or by a failed show.
     */
    boolean shown = false;
    /**
     * Kept from show for the coin-shortage dialog, which opens after this one is gone.
     */
    FragmentManager fragmentManager;

    {
        min = "";
        quizId = "";
        voteItem = "";
    }

    /**
     * Called from onClick with the quiz id, the typed amount, the vote item and the tag, in that
     * order; the tag is logged at error level.
     */
    private void loadData(String qz, String masterVote, String vote, String t) {
        Log.e(tag, "tg:" + t);
        // Kept now: once dismissed, this dialog no longer has an activity of its own.
        final android.app.Activity host = getActivity();
        HttpUtils.getInstance().voteQuiz(qz, masterVote, vote, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null) {
                    return;
                }
                // Ignores the reply if the activity captured before the request has since been
                // destroyed or was never present.
                if (host == null || host.isDestroyed()) {
                    return;
                }
                // Replies whose checked JSON is missing or has no status are dropped without any
                // message.
                JSONObject jsonObject = HttpUtils.getInstance().check(response);
                if (jsonObject == null || jsonObject.getString("status") == null) {
                    return;
                }

                String status = jsonObject.getString("status");
                // Status "0" posts the tag on the EventBus, "1001" opens the coin-shortage dialog,
                // and any other status toasts the server's msg field.
                switch (status) {
                    case "0":
                        ToastUtils.showT("竞猜成功");
                        EventBus.getDefault().post(new QLiveQuizSubmitEvent(t));
                        break;
                    case "1001":
                        // The stored manager is needed because this dialog has already been
                        // dismissed by the time the reply arrives.
                        if (fragmentManager == null || fragmentManager.isDestroyed()) {
                            return;
                        }
                        QLiveCoinShortDialog.newInstance("您当前金币不足，再去看看其他任务赚取金币吧！").show(fragmentManager);
                        break;
                    default:
                        ToastUtils.showT(jsonObject.getString("msg"));
                        break;
                }
            }
        });
    }

    @Override
    protected boolean allowCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_bottom;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lps.gravity = Gravity.CENTER;
        window.setAttributes(lps);
    }

    public String getLogo() {
        return logo;
    }

    public String getMin() {
        return min;
    }

    public String getQuzi_id() {
        return quizId;
    }

    public String getStr_change() {
        return changeText;
    }

    public String getTg() {
        return teamTag;
    }

    public String getVote_item() {
        return voteItem;
    }

    public boolean isShow() {
        return shown;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        changeView = contentView.findViewById(R.id.tv_change);
        closeView = contentView.findViewById(R.id.tv_close);
        finishView = contentView.findViewById(R.id.tv_finish);
        titleView = contentView.findViewById(R.id.tv_title);
        priceInput = contentView.findViewById(R.id.et_price);

        radioGroup = contentView.findViewById(R.id.rg_btn);
        minRadio = contentView.findViewById(R.id.rb_min);
        midRadio = contentView.findViewById(R.id.rb_mid);
        maxRadio = contentView.findViewById(R.id.rb_max);
        logoView = contentView.findViewById(R.id.iv_logo);
        winView = contentView.findViewById(R.id.tv_win);

        closeView.setOnClickListener(this);
        finishView.setOnClickListener(this);

        changeView.setText(getStr_change());
        // With min "200" the hint ends in "≥200"; the default empty min leaves only the prefix.
        priceInput.setHint("最少竞猜金币≥" + getMin());


        // An empty or null logo shows the text title instead. Otherwise the logo and tv_win are
        // shown, and Glide loads the image with the unknown-team picture as placeholder and
        // fallback.
        if (TextUtils.isEmpty(getLogo())) {
            titleView.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.GONE);
            winView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
            winView.setVisibility(View.VISIBLE);
            Glide.with(getContext()).setDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.mipmap.ic_unknow_team)
                    .fallback(R.mipmap.ic_unknow_team))
                    .load(getLogo()).into(logoView);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each preset clears the field and writes a fixed amount of 200, 500 or 1000.
                switch (checkedId) {
                    case R.id.rb_min:
                        priceInput.getText().clear();
                        priceInput.setText("200");
                        break;
                    case R.id.rb_mid:
                        priceInput.getText().clear();
                        priceInput.setText("500");
                        break;
                    case R.id.rb_max:
                        priceInput.getText().clear();
                        priceInput.setText("1000");
                        break;

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                setShow(false);
                dismissAllowingStateLoss();
                break;
            case R.id.tv_finish:
                // An empty field only toasts and keeps the dialog open.
                if (TextUtils.isEmpty(priceInput.getText())) {
                    ToastUtils.showT("请输入金币");
                    return;
                }
                try {
                    // Any of these makes parsing throw: non-numeric input such as "12a", an amount
                    // too large for a long, or an empty min. The empty catch then ends the click
                    // with no toast, and the dialog stays open.
                    long money = Long.parseLong(priceInput.getText().toString());
                    // With min "200", typing 150 toasts the minimum and returns, while 200 passes.
                    if (money < Long.parseLong(getMin())) {
                        ToastUtils.showT("最少竞猜金币" + getMin());
                        return;
                    }
                    // The balance check runs only when user info with a non-empty gold value
                    // exists; with gold "300", an amount of 500 is refused.
                    if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserinfo() != null
                            && !TextUtils.isEmpty(MyUserInstance.getInstance().getUserinfo().getGold())
                            && money > Long.parseLong(MyUserInstance.getInstance().getUserinfo().getGold())) {
                        ToastUtils.showT("余额不足，购买失败");
                        return;
                    }
                    // The request goes out before the dismiss, and its reply is handled after the
                    // dialog has closed.
                    loadData(getQuzi_id(), priceInput.getText().toString(), getVote_item(), teamTag);
                    setShow(false);
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                }
                break;
        }
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setQuzi_id(String quizId) {
        this.quizId = quizId;
    }

    public void setShow(boolean shown) {
        this.shown = shown;
    }

    public void setStr_change(String str_change) {
        this.changeText = str_change;
    }

    public void setTg(String teamTag) {
        this.teamTag = teamTag;
    }

    public void setVote_item(String voteItem) {
        this.voteItem = voteItem;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        setShow(true);
        this.fragmentManager = fragmentManager;

        try {
            // Same remove-before-show step as the result dialog, with the flag reset if showing
            // throws.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            setShow(false);
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_submit_quiz;
    }

}
