package com.ql.shor.cast.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ql.shor.cast.engine.DLNAContainer;
import com.ql.shor.cast.engine.MultiPointController;

import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.device.DeviceChangeListener;

/**
 * Searches the local network for UPnP media renderers (devices with an AVTransport service) and
 * keeps DLNAContainer up to date as they come and go. Each start runs a new search; stopping the
 * service stops the control point. Only started, never bound.
 */
public class DLNAService extends Service {
    private ControlPoint controlPoint;
    private boolean started;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        controlPoint = new ControlPoint();
        controlPoint.addDeviceChangeListener(new DeviceChangeListener() {
            @Override
            public void deviceAdded(Device device) {
                if (device != null && device.getService(MultiPointController.AVTRANSPORT) != null) {
                    DLNAContainer.getInstance().addDevice(device);
                }
            }

            @Override
            public void deviceRemoved(Device device) {
                DLNAContainer.getInstance().removeDevice(device);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final ControlPoint cp = controlPoint;
        new Thread(() -> {
            synchronized (DLNAService.this) {
                if (!started) {
                    started = cp.start();
                } else {
                    cp.search();
                }
            }
        }, "dlna-search").start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        final ControlPoint cp = controlPoint;
        new Thread(() -> {
            synchronized (DLNAService.this) {
                cp.stop();
                started = false;
            }
        }, "dlna-stop").start();
        super.onDestroy();
    }
}
