// Stand-in for the LiteAV SDK's licence listener: result 0 would mean a valid licence; the stand-in only ever reports a failure.
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    public void onLicenceLoaded(int result, String reason) {
    }
}
