// Stand-in for the COS SDK: the result of a request; accessUrl names the stored object.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
