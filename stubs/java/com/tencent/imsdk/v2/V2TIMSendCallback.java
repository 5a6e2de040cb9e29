// Stand-in for the Tencent IM SDK (in-process IM): send callback (progress, then the sent message).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
