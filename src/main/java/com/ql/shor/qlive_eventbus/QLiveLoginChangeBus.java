/*
 * Login-change event carrying a public message. The private constructor makes getInstance the only
 * way to build one, and each call returns a new object.
 */
package com.ql.shor.qlive_eventbus;

/**
 * @ desc 登录变化用于刷新数据
 */

public class QLiveLoginChangeBus {

    public String message;

    private QLiveLoginChangeBus(String message){
        this.message = message;
    }

    public static QLiveLoginChangeBus getInstance(String msg){
        return new QLiveLoginChangeBus(msg);
    }
}
