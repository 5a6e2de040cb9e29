/*
 * Holds one bind_phone string, readable through a getter; this class has no setter or constructor.
 */
package com.ql.shor.qlive_model.qlive_entity;

public class QLiveCheckThirdBindPhoneRes {
    private String bind_phone;

    public String getBind_phone() {
        return bind_phone;
    }
}
