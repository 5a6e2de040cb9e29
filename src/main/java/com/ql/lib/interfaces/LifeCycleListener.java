package com.ql.lib.interfaces;

/**
 * Seven lifecycle steps with no default bodies; every implementer must supply all of them.
 */
public interface LifeCycleListener {

    /**
     * view 创建
     */
    void onCreate();

    /**
     * view 暂停
     */
    void onPause();

    /**
     * view 停止
     */
    void onStop();

    /**
     * view 启动
     */
    void onStart();

    /**
     * view 重启
     */
    void onReStart();

    /**
     * view 恢复
     */
    void onResume();

    /**
     * view 销毁
     */
    void onDestroy();

}
