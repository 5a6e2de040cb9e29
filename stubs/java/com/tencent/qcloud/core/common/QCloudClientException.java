// Stand-in for the Tencent Cloud SDK core: an error on the client side (for example missing or expired credentials).
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}
