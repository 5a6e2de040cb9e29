/*
 * Immutable event reporting whether a license upgrade succeeded. The final flag is set only by the
 * constructor.
 */
package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc 腾讯云升级licens事件
 */

public class onTXLicenseChangeEvent implements Serializable {
    private  final boolean isSuccess;
    public onTXLicenseChangeEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
