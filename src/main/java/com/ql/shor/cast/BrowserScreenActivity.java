/*
 * Lets the user pick a DLNA device found on the network and cast the media URL from the intent
 * extra "url" to it. initViews links the device list to the shared DLNAContainer device list,
 * clears that container and starts the discovery and media-server services. Each device change
 * reported by the container stops the progress indicator and redraws the list on the UI thread.
 * Tapping a device makes it the container's selected device, installs a new MultiPointController
 * here and on MyApp, and starts playback on a background thread that finishes the activity
 * afterwards.
 */
package com.ql.shor.cast;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ql.shor.R;
import com.ql.shor.cast.engine.DLNAContainer;
import com.ql.shor.cast.engine.MultiPointController;
import com.ql.shor.cast.inter.IController;
import com.ql.shor.cast.service.DLNAService;
import com.ql.shor.cast.service.MediaService;
import com.ql.shor.cast.util.LogUtil;
import com.ql.shor.common.MyApp;
import com.ql.shor.common.QLiveBase2Activity;
import com.ql.shor.qlive_util.ToastUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.cybergarage.upnp.Device;

/**
 * 浏览设备
 */
public class BrowserScreenActivity extends QLiveBase2Activity {

    private static final String TAG = "BrowserScreenActivity";
    /**
     * Starts as an empty list, then is replaced by the container's device list, which is what the
     * adapter ends up displaying.
     */
    List<Device> devices;
    private Device mDevice;
    /**
     * Set only by the item click handler through setController, and read by the playback thread.
     */
    private IController mController;
    private String mMediaPath;
    private DevicesAdapter mDevicesAdapter;
    TextView searchText;
    View progressBar;

    @Override
    protected void initViews() {
        hideBaseTitle(true);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView deviceListView = findViewById(R.id.deviceListView);
        deviceListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        searchText = findViewById(R.id.tv_search);
        progressBar = findViewById(R.id.progressBar);
        if (devices==null){
            devices = new ArrayList<>();
        }
        mDevicesAdapter = new DevicesAdapter();
        mDevicesAdapter.submitList(devices);
        // The adapter has so far been given the empty list; from here the container's list is used
        // and submitted to the adapter once it is attached.
        devices = DLNAContainer.getInstance().getDevices();
        mDevicesAdapter.setOnItemClickListener((adapter, view, position) -> {
            Device item = mDevicesAdapter.getItem(position);
            if (item == null) {
                return;
            }

            DLNAContainer.getInstance().setSelectedDevice(
                    item);
            setController(new MultiPointController());

            // The device is read back from the container rather than taken from item, so a null
            // selection there stops with a toast instead of casting.
            mDevice = DLNAContainer.getInstance().getSelectedDevice();
            if (mController == null || mDevice == null) {
                ToastUtils.showT("获取设备信息错误，请重进页面");
                LogUtil.d(TAG, "Controller or Device is null, finish this activity");
                return;
            }
            //播放网络资源媒体
            String currentPlayPath = getCurrentPlayPath();
            play(currentPlayPath);

        });
        deviceListView.setAdapter(mDevicesAdapter);
        mDevicesAdapter.submitList(devices);
        // The view updates are posted with runOnUiThread so they run on the main thread whatever
        // thread reports the change.
        DLNAContainer.getInstance().setDeviceChangeListener(device -> {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchText.setText(getString(R.string.research_device));
                    progressBar.setVisibility(View.GONE);
                    refresh();
                }
            });

        });
        mMediaPath = getIntent().getStringExtra("url");
        searchText.setText(getString(R.string.search_device));
        progressBar.setVisibility(View.VISIBLE);
        //启动DMP Service
        DLNAContainer.getInstance().clear();
        startService(new Intent(getApplicationContext(), DLNAService.class));
        //启动MediaServer Service(图片、音频和视频服务器)
        startService(new Intent(getApplicationContext(), MediaService.class));
    }

    @Override
    protected void initData() {

    }

    private String getCurrentPlayPath() {
        return mMediaPath;
    }

    /**
     * The controller call runs on a new thread, and the activity finishes only after play returns.
     */
    private synchronized void play(final String path) {
        new Thread() {
            @Override
            public void run() {
                if (mController == null || mDevice == null) {
                    return;
                }
                // Records the device on the app singleton, just as setController records the
                // controller there.
                MyApp.getsInstance().setDevice(mDevice);
                mController.play(mDevice, path);
                ToastUtil.toastShortMessage("投屏成功");
                finish();
            }
        }.start();
    }


    private void refresh() {
        if (mDevicesAdapter != null) {
            mDevicesAdapter.notifyDataSetChanged();
        }

    }


    private void setController(IController mController) {
        this.mController = mController;
        MyApp.getsInstance().setController(mController);

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_browser_screen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on each return to the screen so that devices found while paused are shown.
        refresh();
    }

}
