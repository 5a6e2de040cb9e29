/*
 * Asks the user to confirm a package purchase, showing the package title, name and price passed to
 * newInstance next to the user's current balance. The three strings travel through fragment
 * arguments and are read in initViewAndData, so the dialog must be created through newInstance.
 * Cancel closes it, and confirm forwards to the listener without closing.
 */
package com.ql.shor.qlive_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_util.MyUserInstance;

public class OrderConfirmDialog extends BaseQLiveDialog {

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_pac_price)
    TextView tv_pac_price;
    @BindView(R.id.tv_pac_name)
    TextView tv_pac_name;
    @BindView(R.id.tv_pac_title)
    TextView tv_pac_title;

    /**
     * Null until setOnBtnClick is called; while it is null, the confirm button does nothing.
     */
    OnBtnClick btnClickListener;

    public static OrderConfirmDialog newInstance(String pacTitle, String pacName, String pacPrice) {

        Bundle bundle = new Bundle();
        bundle.putString("pac_title",pacTitle);
        bundle.putString("pac_name",pacName);
        bundle.putString("pac_price",pacPrice);
        OrderConfirmDialog orderConfirmDialog = new OrderConfirmDialog();
        orderConfirmDialog.setArguments(bundle);

        return orderConfirmDialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_order_confirm;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {

        setGravity(Gravity.CENTER);
        // Back presses and outside taps do not close it; only the cancel button does, or the
        // listener.
        setCancelable(false);
        // getArguments() is non-null only when the dialog was built through newInstance; otherwise
        // this call throws.
        String pacTitle= getArguments().getString("pac_title");
        String pacName= getArguments().getString("pac_name");
        String pacPrice= getArguments().getString("pac_price");

        tv_pac_title.setText(pacTitle);
        tv_pac_name.setText(pacName);
        // The price string is wrapped as given, so "30" is shown as ￥30元.
        tv_pac_price.setText("￥"+pacPrice+"元");
        // The balance is read from the shared user info when the views are set up and is not
        // refreshed while the dialog is open.
        tv_balance.setText("￥"+MyUserInstance.getInstance().getUserinfo().getMoney()+"元");
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:

                dismiss();

                break;
            // Does not dismiss; closing after confirmation is left to the listener.
            case R.id.tv_sure:
                if(btnClickListener!=null){
                    btnClickListener.onConfirm();
                }
                break;

        }
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.btnClickListener = onBtnClick;
    }

    public interface OnBtnClick {
        void onConfirm();
    }
}
