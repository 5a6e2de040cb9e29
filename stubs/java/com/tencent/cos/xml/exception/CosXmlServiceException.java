// Stand-in for the COS SDK: an error answered by the storage service (the local store here raises none).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
