package com.ql.shor.common;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.jpush.android.api.JPushInterface;
import com.tencent.qcloud.tim.uikit.TUIKit;

import com.blankj.utilcode.util.SPUtils;
import com.ql.lib.utils.AppManager;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ql.lib.model.QLiveHotLive;
import com.ql.lib.utils.PQUtils;
import com.ql.shor.cast.inter.IController;
import com.ql.shor.cast.service.DLNAService;
import com.ql.shor.cast.service.MediaService;
import com.ql.shor.qlive_eventbus.onTXLicenseChangeEvent;
import com.ql.shor.qlive_model.qlive_entity.AttendGroup;
import com.ql.shor.qlive_model.qlive_entity.Enquity;
import com.ql.shor.qlive_model.qlive_entity.QLiveBookMatch;
import com.ql.shor.qlive_model.qlive_entity.QLiveUserConfig;
import com.ql.shor.qlive_util.HttpUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.OaidHelper;
import com.ql.shor.qlive_util.StringUtil;
import com.ql.shor.qlive_widget.ArraryListListener.ArrayListChange;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveBaseListener;

import org.cybergarage.upnp.Device;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Application: app-wide lists and ids, the activity tracking, the OkGo common params, and the
 * third-party SDKs, which start only once the privacy terms are accepted (initPrivacyThirdSDK2).
 */
public class MyApp extends Application {
    public static MyApp instance;
    public static String oaid = "";
    /** The IMEI is not readable on current Android versions, so it stays empty. */
    public static String imeiMd5 = "";
    public static String site_h5_prep_domain;
    public static boolean isLicenseCheckSuccess;

    public static MutableLiveData<ArrayList<V2TIMUserStatus>> userStatusList = new MutableLiveData<>();
    public static MutableLiveData<ArrayList<V2TIMFriendInfo>> friendsList = new MutableLiveData<>();
    public static MutableLiveData<ArrayList<Enquity>> enquityList = new MutableLiveData<>();
    public static MutableLiveData<ArrayList<AttendGroup>> attendGroupList = new MutableLiveData<>();

    private static boolean thirdSdkStarted;

    public ArrayListChange<QLiveBookMatch> bookMatchList = new ArrayListChange<>();
    public ArrayListChange<QLiveHotLive> hotLiveList = new ArrayListChange<>();
    public boolean isbookMatchListChange;
    public boolean ishotLiveListChange;
    /** Filled when the player licence is refused; the home screen reports it once and clears it. */
    public Map<String, Object> licenseErrMap;
    public boolean login_mode;

    private Device device;
    private IController controller;

    public static MyApp getInstance() {
        return instance;
    }

    public static MyApp getsInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // Keys read across the app that nothing else writes: the channel of this build, the
        // invite code an install may bring (none here) and the local sp_source, which the requests
        // send as 36.
        SPUtils sp = SPUtils.getInstance();
        if (!sp.contains("flavor_qlite")) sp.put("flavor_qlite", "qlite");
        if (!sp.contains("invite_code")) sp.put("invite_code", "");
        if (!sp.contains(PQUtils.SP_SOURCE_LOCAL)) sp.put(PQUtils.SP_SOURCE_LOCAL, "36");
        oaid = sp.getString("oaid");

        registerActivityLifecycleCallbacks(new Lifecycle());
        AppManager.getAppManager().setmApplication(this);
        TUIKit.init(this);

        // The same device and app params the login code sets; token and uid come with a login.
        HttpParams params = new HttpParams();
        params.put("platform", "2");
        params.put("sp_source", "36");
        params.put("app_version", StringUtil.getVersionCode(this));
        params.put("mobile_model", Build.BRAND + Build.MODEL);
        params.put("system_ver", Build.VERSION.SDK_INT);
        params.put("channel_code", sp.getString("flavor_qlite"));
        OkGo.getInstance().addCommonParams(params);
    }

    /**
     * Starts the third-party SDKs (device id, push, IM). Called once the privacy terms are
     * accepted, and at every start after that; only the first call in a process does the work.
     */
    public static void initPrivacyThirdSDK2() {
        if (thirdSdkStarted || instance == null) return;
        thirdSdkStarted = true;
        OaidHelper.Init(instance, ids -> {
            oaid = ids == null ? "" : ids;
            SPUtils.getInstance().put("oaid", oaid);
            // The device activation and day-retention pings go out once the device id is known.
            StringCallback ignored = new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            };
            HttpUtils.getInstance().CheckActivation(Build.BRAND, ignored);
            HttpUtils.getInstance().checkDayRetention(Build.BRAND, ignored);
        });
        JPushInterface.init(instance);
        QLiveUserConfig userConfig = MyUserInstance.getInstance() == null ? null : MyUserInstance.getInstance().getUserConfig();
        if (userConfig != null && userConfig.getConfig() != null) {
            V2TIMManager.getInstance().initSDK(instance, userConfig.getConfig().getIm_sdkappid(), new V2TIMSDKConfig());
        }
    }

    /**
     * Asks the player SDK to check the licence stored from the config. The result sets
     * isLicenseCheckSuccess, keeps a refusal in licenseErrMap and is posted as
     * onTXLicenseChangeEvent.
     */
    public void checkTXLicense() {
        String url = SPUtils.getInstance().getString("vod_licence_url");
        if (TextUtils.isEmpty(url)) url = SPUtils.getInstance().getString("vod_licence_url2");
        TXLiveBase.setListener(new TXLiveBaseListener() {
            @Override
            public void onLicenceLoaded(int result, String reason) {
                isLicenseCheckSuccess = result == 0;
                if (!isLicenseCheckSuccess) {
                    licenseErrMap = new HashMap<>();
                    licenseErrMap.put("result", result);
                    licenseErrMap.put("reason", reason);
                }
                EventBus.getDefault().post(new onTXLicenseChangeEvent(isLicenseCheckSuccess));
            }
        });
        TXLiveBase.getInstance().setLicence(this, url, SPUtils.getInstance().getString("vod_licence_key"));
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setController(IController controller) {
        this.controller = controller;
    }

    /** Stops what is cast on the chosen device (off the main thread) and the cast services. */
    public void stopCastService() {
        final IController c = controller;
        final Device d = device;
        if (c != null && d != null) {
            new Thread(() -> c.stop(d)).start();
        }
        stopService(new Intent(this, DLNAService.class));
        stopService(new Intent(this, MediaService.class));
    }

    public boolean isLogin_mode() {
        return login_mode;
    }
}
