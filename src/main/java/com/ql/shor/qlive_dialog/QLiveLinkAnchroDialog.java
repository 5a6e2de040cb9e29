/*
 * Shows a small floating card that invites the viewer to contact an anchor. The card holds an
 * avatar, a name, contact text that can be copied and a button that opens a download URL taken
 * from the shared user instance. Callers set the avatar, name and contact text before showing,
 * because onActivityCreated reads them once to fill the views. The isShow flag is set by show and
 * cleared by the close and download buttons. The window does not block touches outside it, so the
 * screen behind stays usable.
 */
package com.ql.shor.qlive_dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ql.shor.R;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.DpUtil;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class QLiveLinkAnchroDialog extends QLiveAbsDialogFragment implements View.OnClickListener{

    private CircleImageView civ_avatar;
    private TextView tv_name,tv_link_content;
    private RelativeLayout rL_close,rl_content,rl_down;
    String avatar,name,link_content;
    /**
     * The log tag is the simple name of the runtime class.
     */
    String tag = getClass().getSimpleName();
    /**
     * Changed only through setShow, which is called by show and by the close and download buttons.
     */
    boolean isShow = false;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_link_anchor;
    }
    @Override
    protected boolean allowCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed at 264 dp, converted to pixels, and the height follows the content.
        params.width = DpUtil.dp2px(264);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Without touch modality, touches outside the window reach the windows behind it.
        // Watch-outside-touch still reports those touches to this window as ACTION_OUTSIDE events.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
    public String getAvatar() {
        return avatar;
    }
    public String getLink_content() {
        return link_content;
    }
    public String getName() {
        return name;
    }
    public boolean isShow() {
        return isShow;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(tag,"onActivityCreated");
        civ_avatar = contentView.findViewById(R.id.civ_avatar);
        tv_name = contentView.findViewById(R.id.tv_name);
        tv_link_content = contentView.findViewById(R.id.tv_link_content);
        rL_close = contentView.findViewById(R.id.rL_close);
        rl_down = contentView.findViewById(R.id.rl_down);
        rl_content = contentView.findViewById(R.id.rl_content);
        // contentView and context are inherited. The avatar, name and contact text must already be
        // set, since they are read only here.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren)).load(getAvatar()).into(civ_avatar);
        tv_name.setText(getName());
        // If reading the contact label fails, the error is printed and ignored, and the layout's
        // default label stays.
        try {
            String linkTex = MyUserInstance.getInstance().getRoom_player_contact_text();
            if (!TextUtils.isEmpty(linkTex)){
                TextView tv_link_anchor_content = contentView.findViewById(R.id.tv_link_anchor_content);
                tv_link_anchor_content.setText(linkTex);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        tv_link_content.setText(getLink_content());
        rl_content.setOnClickListener(this);
        rL_close.setOnClickListener(this);
        rl_down.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rL_close:
                this.dismissAllowingStateLoss();
                setShow(false);
                break;
            // The card is dismissed before the launch, so it closes even when the URL is empty.
            // The URL is read again from the shared instance at click time.
            case R.id.rl_down:
                this.dismissAllowingStateLoss();
                setShow(false);
                if (MyUserInstance.getInstance() != null){
                    if (!TextUtils.isEmpty(MyUserInstance.getInstance().getDl_michat_url())){
                        Uri uri = Uri.parse(MyUserInstance.getInstance().getDl_michat_url());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }else {
                        ToastUtils.showT("链接地址是空");
                    }
                }
                break;
            // Copies the contact text to the clipboard and leaves the card open.
            case R.id.rl_content:
                CommonUtils.copyMsg(context,getLink_content());
                ToastUtils.showT("复制成功！");
                break;
        }
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setLink_content(String link_content) {
        this.link_content = link_content;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setShow(boolean show) {
        isShow = show;
    }
    /**
     * isShow becomes true before the transaction runs. If an exception is printed and swallowed,
     * it is reset to false.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        setShow(true);
        try {
            // The removal and the add inside super.show are queued in this order. This lets the
            // same instance be shown again while it may still be attached.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager,tag);
        }catch (Exception e){
            e.printStackTrace();
            setShow(false);
        }
    }
}
