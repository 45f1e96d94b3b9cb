/*
 * Holds app-wide state. At start it relaxes the main-thread policy and reads AppKey from the raw
 * api properties resource into a static field. It also keeps one BaseDataEntity that any screen
 * can set and read.
 */
package com.solrirex.ztzb.ztzb_tbm_os;

import android.app.Application;
import android.os.StrictMode;

import java.io.IOException;
import java.util.Properties;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;

/**
 * 应用: 保存萤石云 AppKey 与调度的基础数据，允许主线程访问网络
 */
public class BaseApplication extends Application {
    /**
     * Empty until onCreate has run, and stays empty when the resource has no AppKey entry or fails
     * to load.
     */
    public static String AppKey = "";

    private BaseDataEntity baseDataEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        // 资讯列表的刷新与加载更多在主线程的 Handler 中请求网络
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        // 萤石云的 AppKey 是一项设置 (res/raw/api.properties)
        Properties settings = new Properties();
        try {
            settings.load(getResources().openRawResource(R.raw.api));
        } catch (IOException e) {
            e.printStackTrace();
        }
        AppKey = settings.getProperty("AppKey", "");
    }

    public BaseDataEntity getBaseDataEntity() {
        return baseDataEntity;
    }

    public void setBaseDataEntity(BaseDataEntity baseDataEntity) {
        this.baseDataEntity = baseDataEntity;
    }
}
