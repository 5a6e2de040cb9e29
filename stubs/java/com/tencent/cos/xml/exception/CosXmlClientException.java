// Stand-in for the COS SDK: an upload that failed on the client side (no file, bad credentials, bad header).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
