/*
 * Holds two untyped fields whose meaning depends on the constructor. The int constructor names the
 * slot "_hms_config_tag", pairs it with a new StoreSelector and registers that selector in
 * ReportManager's stores. isValid then reads the selector's stores.
 */
package app.util;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.support.fd_2;

import analytics.report.ReportSettings;
import analytics.report.ReportManager;
import analytics.report.StoreSelector;

public final class ConfigSlot {

    public Object config;
    public Object tag;

    /**
     * 构造函数：登记配置存储
     */
    public ConfigSlot(int type) {
        config = "_hms_config_tag";
        tag = new StoreSelector();
        String nameKey = (String)config;
        StoreSelector store = (StoreSelector)tag;
        ReportManager.obtain().stores.put(nameKey, store);
    }

    /**
     * 是否有效
     *
     * @param domainType 类型
     * @return true有效,false无效
     */
    public final boolean isValid(int domainType) {
        // Type 2 looks only at config, so a slot built by the int constructor answers false.
        if (domainType == 2) {
            return "_default_config_tag".equals((String) config);
        }

        ReportSettings config = null;
        switch (domainType) {
            case 0:
                config = ((StoreSelector) tag).operStore;
                break;

            case 1:
                config = ((StoreSelector) tag).maintStore;
                break;

            case 2:
            case 3:
                break;
        }

        // Types 0 and 1 need their store to exist with a non-empty endpoint; 3 and unknown types
        // give false. The casts assume the int constructor.
        return config != null && !TextUtils.isEmpty(config.endpoint);
    }

    /**
     * 多参数构造函数
     *
     * @param owner 配置
     * @param value 标识
     */
    public ConfigSlot(fd_2 owner, String value) {
        this.tag = value;
        this.config = owner;
    }

    public ConfigSlot() {
    }
}
