/*
 * Fills the result dialog's avatar, name and summary fields from the view and sends taps on
 * tv_check and iv_close to its onClick. The click views are kept so unbind can detach them. The
 * lookups are required, so a layout missing any of these ids fails when binding.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class QLiveRedpacketDrawResultDialog_ViewBinding implements Unbinder {
	private QLiveRedpacketDrawResultDialog target;

	@UiThread
    public QLiveRedpacketDrawResultDialog_ViewBinding(QLiveRedpacketDrawResultDialog target, View source) {
		this.target = target;

	    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
	    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
	    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
	    View view;
	    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
	    tvCheck = view;
		// The debouncing listener drops a second tap that arrives before the first has been
		// handled, so one quick double tap does not open the record dialog twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
	    ivClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
  @CallSuper
	public void unbind() {
		QLiveRedpacketDrawResultDialog target = this.target;
		// Unbinding works once; a second call throws because the target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.ivAvatar = null;
		target.tvName = null;
		target.tvSummary = null;

		// Removing the listeners stops the views from keeping a reference back to the dialog
		// through the anonymous click classes.
		tvCheck.setOnClickListener(null);
		tvCheck = null;
		ivClose.setOnClickListener(null);
		ivClose = null;
	}
	private View tvCheck;
	private View ivClose;
}
