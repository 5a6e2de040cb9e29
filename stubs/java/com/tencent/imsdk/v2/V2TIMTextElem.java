// Stand-in for the Tencent IM SDK (in-process IM): text element type; the app creates only custom messages,
// so a message's text element is always null here.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
}
