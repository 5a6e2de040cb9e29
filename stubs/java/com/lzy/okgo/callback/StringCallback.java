// Stand-in for OkGo 3.x StringCallback: gets the response body as text on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    /** Called for network failures and non-2xx answers; getException() says which. */
    public void onError(Response<String> response) {
    }
}
