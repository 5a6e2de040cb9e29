// Stand-in for Android_CN_OAID's IGetter: the answer to an OAID request.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
