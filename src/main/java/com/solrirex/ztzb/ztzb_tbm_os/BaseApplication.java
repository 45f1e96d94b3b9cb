package com.solrirex.ztzb.ztzb_tbm_os;

import android.app.Application;

import com.solrirex.ztzb.ztzb_tbm_os.DD.entity.BaseDataEntity;

/**
 * 应用: 保存萤石云 AppKey 与调度的基础数据
 */
public class BaseApplication extends Application {
    public static String AppKey = "";

    private BaseDataEntity baseDataEntity;

    public BaseDataEntity getBaseDataEntity() {
        return baseDataEntity;
    }

    public void setBaseDataEntity(BaseDataEntity baseDataEntity) {
        this.baseDataEntity = baseDataEntity;
    }
}
