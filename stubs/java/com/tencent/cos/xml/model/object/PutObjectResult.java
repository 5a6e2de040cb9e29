// Stand-in for the COS SDK: the result of an upload (accessUrl is the stored copy's file:// URL).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

public class PutObjectResult extends CosXmlResult {
}
