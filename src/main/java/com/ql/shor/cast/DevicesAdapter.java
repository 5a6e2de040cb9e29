/*
 * Binds each UPnP Device to an item_device row, showing its friendly name in the
 * listview_item_line_one text view.
 */
package com.ql.shor.cast;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;

import org.cybergarage.upnp.Device;

/**
 * 设备列表的适配器
 *
 */
public class DevicesAdapter extends BaseQuickAdapter<Device, QuickViewHolder> {

    public DevicesAdapter() {

    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, Device item) {
        // A null item returns early, so the row's text view is left unchanged, which in a recycled
        // row means the text it had before.
        if (item == null) {
            return;
        }
        TextView text = holder.getView(R.id.listview_item_line_one);
        text.setText(item.getFriendlyName());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_device, parent);
    }
}
