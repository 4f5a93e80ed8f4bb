/*
 * Sets up xUtils and a fresh global Cache when the process starts, and keeps a DatasVersionManager
 * object for screens.
 */
package com.tornerex.bzjzenyang.application;

import android.app.Application;

import com.briberen.generalibrary.utils.DatasVersionManager;

import org.xutils.x;

/**
 * 应用入口: 初始化xUtils(数据库等)、全局缓存
 */
public class SiChuanFocusApplication extends Application {
    private DatasVersionManager datasVersionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        // Runs once per process, so Cache starts empty on each launch.
        Cache.init();
        datasVersionManager = new DatasVersionManager();
    }

    /**
     * 数据版本管理: 数据修改后升级版本, 持有旧版本的界面据此刷新
     */
    public DatasVersionManager getDatasVersionManager() {
        return datasVersionManager;
    }
}
