// Stand-in for com.zhy:okhttputils (StringCallback), written from the app's callers:
// both methods are called on the main thread by OkHttpUtils.RequestCall.execute.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Lacks the library's onBefore, onAfter and inProgress hooks.
 */
public abstract class StringCallback {

    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
