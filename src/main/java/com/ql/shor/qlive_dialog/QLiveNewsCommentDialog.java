/*
 * A bottom input dialog for writing a comment, optionally as a reply that starts with an "@name "
 * prefix. setAtTag stores the reply target, and initViewAndData places the prefix in the box. The
 * text watcher keeps send disabled while the box holds nothing beyond the prefix. Sending by
 * button or by IME action goes through onReturnResult, which strips the prefix, hands the text and
 * target to the result listener, resets state and dismisses. The keyboard listener reports the
 * height the dialog needs while the keyboard is up and dismisses the dialog when the keyboard goes
 * down.
 */
package com.ql.shor.qlive_dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.KeyboardChangeListener;

public class QLiveNewsCommentDialog extends BaseQLiveDialog {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_send)
    TextView tvSend;
    String inputText;
    KeyboardChangeListener keyboardListener;
    OnHeightChangeListener heightListener;
    OnResultListener resultListener;
    String atId, atName;
    /**
     * Empty means a plain comment. Otherwise it holds "@" + name + " ", and atId and atName hold
     * the reply target.
     */
    String atPrefix = "";

    /**
     * Setting the text to empty runs the watcher again, which disables the send button.
     */
    public void clearData() {
        atId = "";
        atName = "";
        atPrefix = "";
        etInput.setText("");
        CommonUtils.hideInput(getContext(), etInput);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_news_comment;
    }

    @Override
    public void initViewAndData() {
        // onStart runs again each time the user comes back; the box is set up once, so the typed
        // comment stays and no second watcher or keyboard listener is added.
        if (keyboardListener != null) {
            return;
        }
        etInput.addTextChangedListener(textWatcher);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action with non-blank text beyond the prefix (send enabled) submits.
                // Returning false keeps the default editor handling.
                String inputText = etInput.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(inputText) && tvSend.isEnabled()) {
                        onReturnResult(inputText);
                    }
                }
                return false;
            }
        });
        if (TextUtils.isEmpty(atPrefix)) {
            etInput.setText("");
        } else {
            etInput.setText(atPrefix);
            etInput.setSelection(atPrefix.length());
        }

        // Any press on the window's decor view drops the draft and the reply target and asks
        // CommonUtils to hide the keyboard.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clearData();
                }
                return false;
            }
        });

        keyboardListener = KeyboardChangeListener.create(getActivity());
        keyboardListener.setKeyboardListener(new KeyboardChangeListener.KeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isKeyboardShowing, int keyboardHeight) {
                if (isKeyboardShowing) {
                    if (heightListener != null) {
                        // Reports the keyboard height plus the height of the dialog's root view,
                        // so a listener can place content above both.
                        heightListener.onChange(keyboardHeight + getRootView().getHeight());
                    }
                } else {
                    // When the keyboard goes down, the dialog closes, so the input exists only
                    // while the keyboard is up.
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
        // Focus and the keyboard are requested 300 ms later. The null checks skip this step if the
        // dialog has been detached or its views are not bound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null && etInput != null) {
                    etInput.setFocusable(true);
                    etInput.setFocusableInTouchMode(true);
                    etInput.requestFocus();
                    CommonUtils.showInput(getContext(), etInput);
                }

            }
        }, 300);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Stops keyboard callbacks before the base class handles the dismissal.
        keyboardListener.destroy();
        super.onDismiss(dialog);
    }

    @Override
    public int getTheme() {
        return R.style.dialog_input;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //能退格开头@删除
            String str = etInput.getText().toString().trim();
            if (!TextUtils.isEmpty(str)) {
                // Deleting into the prefix removes the whole prefix. With the prefix "@Ann ", the
                // trimmed text "@An" (3 chars) is shorter than "@Ann" (4 chars). The box and the
                // prefix are then cleared, and the reply becomes a plain comment.
                if (!TextUtils.isEmpty(atPrefix) && str.length() < atPrefix.trim().length()) {
                    etInput.setText("");
                    atPrefix = "";
                }
            }

            // Send stays off for blank text or for the bare prefix, such as "@Ann" alone. It turns
            // on for text like "@Ann hi".
            if (TextUtils.isEmpty(str)
                    || (!TextUtils.isEmpty(atPrefix) && str.equals(atPrefix.trim()))) {
                tvSend.setEnabled(false);
            } else {
                tvSend.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        inputText = etInput.getText().toString().trim();
        onReturnResult(inputText);

    }

    public void onReturnResult(String inputText) {
        if (resultListener != null) {
            if (TextUtils.isEmpty(atPrefix)) {
                resultListener.onSuccess(inputText, null, null);
            } else {
                // Pattern.quote makes names that contain regex symbols match literally. Only the
                // first occurrence is removed, so "@Ann hi" becomes "hi".
                inputText = inputText.replaceFirst(Pattern.quote(atPrefix.trim()), "").trim();
                resultListener.onSuccess(inputText, atId, atName);
            }
        }
        // Runs even when no listener is set, so the text and the reply target are reset before
        // every dismiss from here.
        clearData();
        dismiss();
    }

    public void setAtTag(String uId, String uName) {
        atId = uId;
        atName = uName;
        // The trailing space separates the name from the typed text. The other checks trim the
        // prefix, so they compare it without the space.
        atPrefix = "@" + uName + " ";
    }

    public void setOnHeightChangeListener(OnHeightChangeListener heightListener) {
        this.heightListener = heightListener;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.resultListener = listener;
    }

    public interface OnHeightChangeListener {
        void onChange(int height);
    }

    public interface OnResultListener {
        void onSuccess(String inputText, String atId, String atName);
    }
}
