/*
 * Centered, full-width, cancelable dialog with confirm, cancel and close controls whose behavior
 * comes from a Builder. The Builder collects an optional confirm click listener and an optional
 * dismiss listener, and build() hands the Builder itself to the private constructor.
 * initViewAndData then makes cancel and close dismiss the dialog, sends confirm clicks to the
 * confirm listener, and relays dismissal to the dismiss listener. Confirm does not close the
 * dialog by itself.
 */
package com.ql.shor.qlive_dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ql.lib.base.BaseQLive1Dialog;
import com.ql.shor.R;

/**
 * Created through Builder; a copy recreated by the system has no builder and closes itself.
 * Both listeners are optional and are checked for null before use.
 */
public class FloatPermissionDialog extends BaseQLive1Dialog {
    Builder builder;

    TextView cancelButton;
    TextView confirmButton;
    View closeLayout;
    @Override
    public void initViewAndData() {
        // Returning early skips all the wiring below, since every listener reads builder.
        if (builder == null) {
            dismiss();
            return;
        }
        closeLayout = getRootView().findViewById(R.id.rl_close);
        confirmButton = (TextView) getRootView().findViewById(R.id.tv_confirm);
        cancelButton = (TextView) getRootView().findViewById(R.id.tv_cancel);
        // Cancel uses dismiss(), while close uses dismissAllowingStateLoss(); only the latter
        // tolerates being called after the host saved its state.
        cancelButton.setOnClickListener(
                view -> dismiss()
        );
        confirmButton.setOnClickListener(
                view -> {
                    // The dialog stays open after confirm, so the listener has to dismiss it if
                    // that is wanted.
                    if (builder.onConfirmListener != null) {
                        builder.onConfirmListener.onClick(view);
                    }
                }
        );
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        setOnDismissListener(new BaseQLive1Dialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (builder.onDismissListener != null){
                    builder.onDismissListener.onDismiss();
                }
            }
        });
        setCancelable(true);
        setGravity(Gravity.CENTER);
        setFillWidth(true);
    }

    private FloatPermissionDialog(Builder builder) {
        this.builder = builder;
    }

    /**
     * This public no-argument constructor leaves builder null, so a dialog created this way closes
     * itself in initViewAndData.
     */
    public FloatPermissionDialog() {
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_float_persmission;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    public static class Builder {

        private View.OnClickListener onConfirmListener;
        private OnDismissListener onDismissListener;


        /**
         * Each build() call returns a new dialog sharing this Builder. The listeners are read at
         * click and dismiss time, so setter calls made after build() still affect dialogs already
         * built.
         */
        public FloatPermissionDialog build() {
            return new FloatPermissionDialog(this);
        }


        public Builder setConfirmBtn(View.OnClickListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }
    }

}
