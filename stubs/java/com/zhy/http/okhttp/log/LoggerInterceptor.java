// Stand-in for com.zhy:okhttputils (LoggerInterceptor), written from the app's callers:
// logs each request and response with android.util.Log and hands the response on unread.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "request: " + request.method() + " " + request.url() + "\n" + request.headers());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d(tag, "request body: " + buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        // Always logs the body; the library's one-argument constructor leaves the response body
        // out.
        Log.d(tag, "response: " + response.code() + " " + response.request().url()
                + "\nbody: " + response.peekBody(1024 * 1024).string());
        return response;
    }
}
