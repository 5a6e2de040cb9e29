package com.ql.lib.api;

/**
 * 功能：定义状态码常量
 */
public interface ApiStatus {


    /**
     * api
     * 成功
     */
    int SUCCESS = 0;

    /**
     * 请求超时
     */
    int TIME_OUT = 2;

    /**
     * 服务不可用
     */
    int SERVICE_NOT_AVAILABLE = 21;
}
