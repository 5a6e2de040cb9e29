/*
 * Runs the account cancellation request screen. The user may type a reason of up to max
 * characters, with a live character count beside the box. Before submitting, the user must tick a
 * checkbox whose label holds two tappable links that open web pages. A tap on the submit button
 * posts the reason through HttpUtils.cancelAccountApply. A status of "0" in the reply opens the
 * success screen, and any other reply shows the server's msg.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.shor.R
import com.ql.shor.common.QLiveBase2Activity
import com.ql.shor.qlive_net.APIService
import com.ql.shor.qlive_util.HttpUtils
import com.ql.shor.qlive_util.ToastUtils

/**
 * @explain: 账号注销操作页
 */
class QLiveCancelAccountActivity :QLiveBase2Activity(),View.OnClickListener{

    /**
     * The reason text that is sent as the first argument of cancelAccountApply. Its length is
     * capped by the filter set in initViews.
     */
    private var etWord: EditText? = null
    private var tvWordTotal: TextView? = null
    var tvWordCount: TextView? = null
    private var userStrategyCb: CheckBox? = null
    private var rlCancelaccountBtn: RelativeLayout? = null
    /**
     * One limit feeds both the total label and the LengthFilter. Both read it once in initViews,
     * so changing it later updates neither.
     */
    var max = 200
    override fun getContentLayout(): Int {
        return R.layout.cancel_account_activity
    }

    override fun initViews() {
        setBaseTitle("账号注销")
        etWord = findViewById(R.id.et_word)
        tvWordTotal = findViewById(R.id.tv_word_total)
        tvWordCount = findViewById(R.id.tv_word_count)
        userStrategyCb = findViewById(R.id.user_strategy_cb)
        rlCancelaccountBtn = findViewById(R.id.rl_cancelAccount_btn)
        rlCancelaccountBtn?.setOnClickListener(this)
        // The total label shows the limit as plain text, for example "200".
        tvWordTotal?.text = max.toString() + ""
        // LengthFilter cuts off typed or pasted text past max, so the counter can never show more
        // than the limit.
        etWord?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
        etWord?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs after each edit and shows the new length. Typing a third character shows
                // "3". Until the first edit, the label keeps whatever text the layout gives it.
                tvWordCount?.text = s?.length?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        // Without LinkMovementMethod the ClickableSpans below would be drawn but would not receive
        // taps.
        userStrategyCb?.movementMethod = LinkMovementMethod.getInstance()
        // SpanUtils attaches each setClickSpan to the segment appended just before it, so only the
        // two link words are tappable.
        userStrategyCb?.text = SpanUtils()
            .append("我已阅读并同意《")
            .append("用户协议").setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Both links open the same web activity and differ only in which APIService
                    // URL goes in the jump_url extra.
                    val intent = Intent(this@QLiveCancelAccountActivity, QLiveWebShopActivity::class.java)
                    intent.putExtra("jump_url", APIService.Privacy_1)
                    startActivity(intent)
                }

                // super runs first so the default link paint is set, and then the colour is
                // overridden and the underline removed.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFBE74")
                    ds.isUnderlineText = false
                }
            })
            .append("》和《")
            .append("隐私策略").setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@QLiveCancelAccountActivity, QLiveWebShopActivity::class.java)
                    intent.putExtra("jump_url", APIService.Privacy_2)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFBE74")
                    ds.isUnderlineText = false
                }
            })
            .append("》").create()

    }

    override fun initData() {

    }

    override fun onClick(view: View) {
        // isFastClick drops rapid repeat taps, so one tap cannot send the request twice.
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.rl_cancelAccount_btn -> {
                // The agreement check runs only when the checkbox was found. If it is unchecked, a
                // toast is shown and nothing is sent.
                if (userStrategyCb != null && !userStrategyCb!!.isChecked) {
                    ToastUtils.showT("请勾选同意《隐私策略》和《用户协议》")
                    return
                }
                HttpUtils.getInstance().cancelAccountApply(etWord?.text.toString(), object : StringCallback() {
                    override fun onError(response: Response<String?>?) {
                        // The reply can arrive after the user has left, so UI work is skipped once
                        // the activity is finishing or destroyed.
                        if (!isDestroyed && !isFinishing) {
                            super.onError(response)
                            ToastUtils.showT("数据异常,请联系客服,msg:"+response?.message())
                        }
                    }

                    override fun onSuccess(response: Response<String?>?) {
                        if (!isDestroyed && !isFinishing) {
                            // check turns the reply into an object read by key, and it may give
                            // null. TextUtils.equals copes with a null status and treats it as
                            // failure.
                            val result = HttpUtils.getInstance().check( response)
                            if (result != null && TextUtils.equals(result.getString("status"), "0")) {
                                val intent = Intent(this@QLiveCancelAccountActivity, QLiveCancelAccountSuccessActivity::class.java)
                                // This screen is not finished here, so Back from the success
                                // screen returns to it.
                                startActivity(intent)
                               return
                            }
                            // On failure the server's msg is shown. If check gave null, the toast
                            // receives null.
                            ToastUtils.showT(result?.getString("msg"))
                        }
                    }
                }
                )
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Cancels any pending request tagged "cancelAccountApply" before teardown, so no callback
        // arrives for a dead screen.
        HttpUtils.getInstance().cancelByTag("cancelAccountApply")
        super.onDestroy()
    }



}
