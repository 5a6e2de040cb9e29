package com.ql.shor.cast.engine;

import android.os.Handler;
import android.os.Looper;

import org.cybergarage.upnp.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The cast devices found so far and the one chosen. DLNAService adds and removes devices from its
 * search thread; the list itself only changes on the main thread, so a list view can show it
 * directly, and the listener is told after each change.
 */
public class DLNAContainer {

    public interface DeviceChangeListener {
        void onDeviceChange(Device device);
    }

    private static final DLNAContainer INSTANCE = new DLNAContainer();

    private final List<Device> devices = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Device selectedDevice;
    private DeviceChangeListener deviceChangeListener;

    private DLNAContainer() {
    }

    public static DLNAContainer getInstance() {
        return INSTANCE;
    }

    /** The live list (not a copy). */
    public List<Device> getDevices() {
        return devices;
    }

    public Device getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(Device selectedDevice) {
        this.selectedDevice = selectedDevice;
    }

    public void setDeviceChangeListener(DeviceChangeListener listener) {
        deviceChangeListener = listener;
    }

    /** Adds a device once, by identity. */
    public void addDevice(final Device device) {
        mainHandler.post(() -> {
            if (device != null && !devices.contains(device)) {
                devices.add(device);
                notifyChange(device);
            }
        });
    }

    public void removeDevice(final Device device) {
        mainHandler.post(() -> {
            if (devices.remove(device)) {
                if (device == selectedDevice) {
                    selectedDevice = null;
                }
                notifyChange(device);
            }
        });
    }

    /** Forgets every device and the choice, before a new search. Call on the main thread. */
    public void clear() {
        devices.clear();
        selectedDevice = null;
    }

    private void notifyChange(Device device) {
        DeviceChangeListener listener = deviceChangeListener;
        if (listener != null) {
            listener.onDeviceChange(device);
        }
    }
}
