// Stand-in for the TUIKit chat UI kit (the app's customised copy): the chat's input bar: a text field, a send
// button, an emoji row (the app's configured emoji, inserted as text), a picture button (system picker; the
// picture goes to the chat layout, which has the app upload it) and the "reply to" strip set by a long press
// on a message. Sending goes through the chat layout's sendMessage.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class InputLayout extends LinearLayout {
    private EditText inputText;
    private View facePanel;
    private LinearLayout faceList;
    private View faceButton;
    private View replyBar;
    private TextView replyText;
    private IChatLayout chatLayout;
    private MessageInfo replyInfo;
    private MessageInfo pending;

    public InputLayout(Context context) {
        super(context);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.tuikit_input_layout, this);
        inputText = findViewById(R.id.tuikit_input_text);
        facePanel = findViewById(R.id.tuikit_face_panel);
        faceList = findViewById(R.id.tuikit_face_list);
        faceButton = findViewById(R.id.tuikit_face_btn);
        replyBar = findViewById(R.id.tuikit_reply_bar);
        replyText = findViewById(R.id.tuikit_reply_text);
        findViewById(R.id.tuikit_send_btn).setOnClickListener(v -> send());
        findViewById(R.id.tuikit_reply_close).setOnClickListener(v -> setReplyInfo(null));
        faceButton.setOnClickListener(v -> facePanel.setVisibility(facePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        View imageButton = findViewById(R.id.tuikit_image_btn);
        imageButton.setVisibility(activity() instanceof FragmentActivity ? VISIBLE : GONE);
        imageButton.setOnClickListener(v -> pickImage());
    }

    public void setChatLayout(IChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    public EditText getInputText() {
        return inputText;
    }

    /** The emoji offered in the emoji row (each is inserted into the text as is). */
    public void setResList(List<String> emojis) {
        faceList.removeAllViews();
        if (emojis != null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            for (String emoji : emojis) {
                TextView item = new TextView(getContext());
                item.setText(emoji);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                item.setGravity(Gravity.CENTER);
                item.setPadding(pad, pad, pad, pad);
                item.setOnClickListener(v -> {
                    int start = Math.max(inputText.getSelectionStart(), 0);
                    inputText.getText().insert(start, emoji);
                });
                faceList.addView(item);
            }
        }
        faceButton.setVisibility(faceList.getChildCount() > 0 ? VISIBLE : GONE);
    }

    /** The message the next send answers (null: none); shown in the reply strip. */
    public void setReplyInfo(MessageInfo replyInfo) {
        this.replyInfo = replyInfo;
        if (replyInfo == null) {
            replyBar.setVisibility(GONE);
            return;
        }
        String name = replyInfo.getSender() != null ? replyInfo.getSender().getNick_name() : null;
        replyText.setText("回复 " + (TextUtils.isEmpty(name) ? "" : name + "：") + MessageInfoUtil.getReplyMessageAbstract(replyInfo));
        replyBar.setVisibility(VISIBLE);
    }

    /** Called by the chat layout once msg is sent: a sent input clears the field and the reply strip. */
    public void messageSent(MessageInfo msg) {
        if (msg != null && msg == pending) {
            pending = null;
            inputText.setText("");
            setReplyInfo(null);
        }
    }

    private void send() {
        String text = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.toastShortMessage("不能发送空白消息");
            return;
        }
        if (chatLayout != null) {
            pending = MessageInfoUtil.buildTextMessage(text, replyInfo);
            chatLayout.sendMessage(pending, false);
        }
    }

    void onImagePicked(String path) {
        if (chatLayout != null) {
            chatLayout.sendMessage(MessageInfoUtil.buildImageMessage(path), false);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void pickImage() {
        Activity activity = activity();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        ImagePickFragment fragment = new ImagePickFragment();
        fragment.target = this;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "tuikit_image_pick").commitNow();
        fragment.pick();
    }

    /** Runs the system picture picker for the input layout and hands it a local copy of the picture. */
    public static class ImagePickFragment extends Fragment {
        private static final int REQUEST_PICK = 7101;
        InputLayout target;

        void pick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (target == null && savedInstanceState != null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            if (requestCode == REQUEST_PICK && uri != null && target != null) {
                File file = new File(requireContext().getCacheDir(), "tuikit_pick_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (in != null && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    target.onImagePicked(file.getPath());
                } catch (Exception e) {
                    ToastUtil.toastShortMessage("读取图片失败");
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
