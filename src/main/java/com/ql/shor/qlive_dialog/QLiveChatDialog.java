/*
 * Builds the live-room chat input from an edit field, a send button and a paged emoji grid.
 * initViewAndData wires the views, then buildEmojiPages gives the pager its adapter before
 * showEmoji picks the starting mode. showEmoji keeps the emoji panel and the soft keyboard apart:
 * showing one hides the other. Text leaves the dialog only through the listener, and send skips
 * the listener and just closes when the given chat fragment is no longer added.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_ui.qlive_adapter.QLiveExpressionPagerAdapter;
import com.ql.shor.qlive_ui.qlive_fragment.QLiveChatFragment;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MyUserInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat input of the live room. Type 1 opens with the emoji panel (the config's emoji list, 21 a
 * page), type 0 with the keyboard. Send hands the trimmed text to the listener and closes the
 * dialog; empty text is not sent.
 */
@SuppressLint("ValidFragment")
public class QLiveChatDialog extends BaseQLiveDialog {

    /**
     * Receives the trimmed, non-empty text. It is called before the field is cleared and the
     * dialog closes, so it sees the text while the dialog still exists.
     */
    public interface OnComentSendListener {
        void onSend(String content);
    }

    private static final int EMOJI_PAGE_SIZE = 21;

    /**
     * May be null, as it is from the empty constructor. A null fragment skips the added-check in
     * send, so sending goes ahead.
     */
    private final QLiveChatFragment chatFragment;
    private final int type;
    /**
     * When true, the replay hint wins over the user's configured placeholder.
     */
    private final boolean historyEmpty;
    private OnComentSendListener onComentSendListener;
    private EditText etInput;
    private ViewPager vpEmoji;

    /**
     * Gives a null fragment, type 0 (keyboard first) and historyEmpty false.
     */
    public QLiveChatDialog() {
        this(null, 0, false);
    }

    public QLiveChatDialog(QLiveChatFragment chatFragment, int type, boolean historyEmpty) {
        this.chatFragment = chatFragment;
        this.type = type;
        this.historyEmpty = historyEmpty;
    }

    public void setOnComentSendListener(OnComentSendListener onComentSendListener) {
        this.onComentSendListener = onComentSendListener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_chat_input;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_input;
    }

    @Override
    public void initViewAndData() {
        // etInput doubles as a done-flag. If this runs again on the same instance, the listeners
        // and emoji pages are not added a second time.
        if (etInput != null) {
            return;
        }
        View root = getRootView();
        etInput = root.findViewById(R.id.et_chat_input);
        vpEmoji = root.findViewById(R.id.vp_emoji);
        // A null user instance or an empty placeholder leaves the layout's own hint in place.
        String placeholder = MyUserInstance.getInstance() == null ? null : MyUserInstance.getInstance().getRoom_input_placeholder();
        if (historyEmpty) {
            etInput.setHint("回放中，说点什么吧");
        } else if (!TextUtils.isEmpty(placeholder)) {
            etInput.setHint(placeholder);
        }
        root.findViewById(R.id.tv_chat_send).setOnClickListener(v -> send());
        // Returning true for the send action consumes it, so the IME does not also handle it.
        // Other actions return false and fall through to default handling.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        // Acts as a toggle. A visible pager is hidden and the keyboard comes up; otherwise the
        // pager shows and the keyboard goes away.
        root.findViewById(R.id.iv_emoji).setOnClickListener(v -> showEmoji(vpEmoji.getVisibility() != View.VISIBLE));
        buildEmojiPages();
        showEmoji(type == 1);
    }

    private void buildEmojiPages() {
        List<String> emoji = null;
        if (MyUserInstance.getInstance() != null && MyUserInstance.getInstance().getUserConfig() != null) {
            emoji = MyUserInstance.getInstance().getUserConfig().getEmoji();
        }
        List<View> pages = new ArrayList<>();
        if (emoji != null) {
            // Example: 45 emoji give start indexes 0, 21 and 42, so the pages hold 21, 21 and 3
            // items. An empty or missing list gives no pages and an empty pager.
            for (int start = 0; start < emoji.size(); start += EMOJI_PAGE_SIZE) {
                // subList is only a view of the config list, so each page copies its slice. The
                // click handler then keeps indexing a fixed list.
                final List<String> page = new ArrayList<>(emoji.subList(start, Math.min(emoji.size(), start + EMOJI_PAGE_SIZE)));
                GridView grid = new GridView(getContext());
                grid.setNumColumns(7);
                grid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, page));
                grid.setOnItemClickListener((parent, view, position, id) -> {
                    // getSelectionStart returns -1 when the field has no selection, so the insert
                    // position is clamped to 0, the start of the text.
                    int cursor = Math.max(etInput.getSelectionStart(), 0);
                    etInput.getText().insert(cursor, page.get(position));
                });
                pages.add(grid);
            }
        }
        vpEmoji.setAdapter(new QLiveExpressionPagerAdapter(pages));
    }

    private void showEmoji(boolean show) {
        vpEmoji.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            CommonUtils.hideInput(getContext(), etInput);
        } else {
            // Focus is requested first, so the field is focused when the keyboard is asked to show
            // for it.
            etInput.requestFocus();
            CommonUtils.showInput(getContext(), etInput);
        }
    }

    private void send() {
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The room fragment that opened this input may be gone (room closed meanwhile).
        if (chatFragment != null && !chatFragment.isAdded()) {
            // The state-loss variant closes the dialog even after the host has saved its state,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
            return;
        }
        if (onComentSendListener != null) {
            onComentSendListener.onSend(content);
        }
        // Clearing before the dismiss means this instance opens empty if it is shown again.
        etInput.setText("");
        CommonUtils.hideInput(getContext(), etInput);
        dismissAllowingStateLoss();
    }
}
