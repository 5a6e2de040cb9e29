/*
 * Lets the user edit a signature and hands it back to the caller. initData pre-fills the EditText
 * from the "sign" intent extra. It then attaches a watcher that, on every non-empty change,
 * replaces the field's length filter. Leaving by the back key and leaving by tapping rl_back
 * follow the same path: the trimmed text goes into the launching intent under "sign", the result
 * is set to RESULT_OK, and the activity finishes.
 */
package com.ql.shor.qlive_ui.qlive_activity

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import butterknife.BindView

import com.orhanobut.logger.Logger
import com.ql.lib.base.QLiveBasePresenter
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpActivity

import kotlin.jvm.JvmField

/**
 * 修改签名
 */
class QLiveSetSignActivity : QLiveMvpActivity<com.ql.lib.base.QLiveBasePresenter<*>>(),
    View.OnClickListener {
    override fun getContentLayout(): Int {
        return R.layout.activity_set_sign
    }

    @BindView(R.id.et_sign)
    @JvmField
    var etSign: EditText? = null

    override fun initData() {
        // A missing extra becomes an empty string, so the field starts blank.
        val sign = intent.getStringExtra("sign") ?: ""
        etSign?.setText(sign)
        etSign?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.e("signature edit  onTextChanged")
                if (s.toString().isNotEmpty()) {
                    // The new cap is the current length plus whatever PQUtils.getEditLength
                    // returns for this text and 100; e.g. 10 characters and a return of 90 give a
                    // cap of 100.
                    val length = PQUtils.getEditLength(s.toString(), 100)
                    etSign?.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(s.toString().length + length))
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    override fun initViews() {
        setBaseTitle("个性签名")
        vBack.setOnClickListener(this)
    }

    /**
     * super.onBackPressed is not called; finish() is called directly after setResult, so the
     * caller always gets RESULT_OK with the edited text.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val intent = intent
        // The text is trimmed of every character up to and including space (control characters
        // too) before it is returned.
        intent.putExtra("sign", etSign?.text?.toString()?.trim { it <= ' ' })
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_back -> {
                val intent = intent
                intent.putExtra("sign", etSign?.text?.toString()?.trim { it <= ' ' })
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    }

    /**
     * On an error this screen only dismisses the loading indicator.
     */
    override fun onQLiveErrorCathed(t: Throwable?) {
        dismissQLiveLoading()
    }
}
