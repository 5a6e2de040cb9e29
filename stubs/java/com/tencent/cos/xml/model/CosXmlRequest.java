// Stand-in for the COS SDK: a request on one object (bucket + key) with its signed names and extra headers.
package com.tencent.cos.xml.model;

import com.tencent.cos.xml.exception.CosXmlClientException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds only the bucket, object key, signed names and extra headers of a request; nothing in this
 * stub builds, signs or sends a request.
 */
public abstract class CosXmlRequest {
    private final String bucket;
    private final String cosPath;
    private final Set<String> signParams = new HashSet<>();
    private final Set<String> signHeaders = new HashSet<>();
    private final Map<String, String> requestHeaders = new HashMap<>();

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    /** Names of the query parameters and headers that the signature covers; null means none. */
    public void setSignParamsAndHeaders(Set<String> params, Set<String> headers) {
        signParams.clear();
        signHeaders.clear();
        if (params != null) {
            signParams.addAll(params);
        }
        if (headers != null) {
            signHeaders.addAll(headers);
        }
    }

    public void setRequestHeaders(String key, String value, boolean isEncode) throws CosXmlClientException {
        if (key == null || key.isEmpty() || value == null) {
            throw new CosXmlClientException("header name and value are required", null);
        }
        try {
            requestHeaders.put(key, isEncode ? URLEncoder.encode(value, "UTF-8") : value);
        } catch (UnsupportedEncodingException e) {
            throw new CosXmlClientException("cannot encode header " + key, e);
        }
    }
}
