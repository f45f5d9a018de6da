/*
 * Starts the application. onCreate records the instance for getInstance and initializes the
 * utility library with it. initTbsCore is separate: it configures the Tencent browsing core and
 * then starts it.
 */
package com.fenvidor.excel.common;

import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * The application: keeps itself for getInstance() and hands itself to the utilities that need a
 * context without being given one.
 */
public class App extends Application {

    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /**
     * 初始化腾讯浏览服务（文档预览用的内核）。只用已装好的内核，不下载内核。
     */
    public void initTbsCore() {
        HashMap<String, Object> map = new HashMap<>();
        // The settings map is applied before initX5Environment starts loading the core.
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(map);
        QbSdk.disAllowThirdAppDownload();
        // false keeps downloads from running over a network that is not Wi-Fi.
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i("App", "TBS core loaded: " + isX5);
            }
        });
    }
}
