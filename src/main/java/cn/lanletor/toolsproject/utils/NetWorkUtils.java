/*
 * Sends HTTP requests through one shared OkHttpClient and turns each reply into an object of the
 * caller's class. doPostJsonString and doGET only build a Request.Builder and pass it to enqueue.
 * enqueue adds the header, runs the call on OkHttp's threads and funnels every outcome into either
 * onSuccess or deliverError. Transport failures, non-2xx statuses, parse errors and null results
 * all end as one error message.
 */
package cn.lanletor.toolsproject.utils;

import android.os.Handler;
import android.os.Looper;

import cn.lanletor.toolsproject.ToolsApplication;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests whose reply body is parsed with Gson into a given class. Every request carries the
 * saved sessionId header; the listener is always called on the main thread.
 */
public class NetWorkUtils {

    /**
     * The charset in this type decides how RequestBody.create encodes the JSON text.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created once at class load, so every request shares its connection pool and threads.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    public interface OnRequestListener {
        /**
         * object is what Gson built from the class passed as clz, so the listener casts it back to
         * that class.
         */
        void onSuccess(Object object);

        void onError(String errorMsg);
    }

    /**
     * POSTs the JSON text to url.
     */
    public static void doPostJsonString(String url, String json, Class clz, OnRequestListener listener) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), clz, listener);
    }

    /**
     * GETs url with params appended as a URL-encoded query string.
     */
    public static void doGET(String url, HashMap<String, String> params, Class clz, OnRequestListener listener) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        // With null params the URL is sent unchanged.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each key and value is percent-encoded, so "a b" is sent as "a%20b".
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()), clz, listener);
    }

    private static void enqueue(Request.Builder request, final Class clz, final OnRequestListener listener) {
        // The header is read again on each request, so a sessionId saved after login is used by
        // the next call, and a missing key sends an empty value.
        request.addHeader("sessionId", SpUtils.getInstace(ToolsApplication.getContext()).getString("sessionId", ""));
        sClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Some IOExceptions carry no message, so toString gives at least the exception
                // class.
                deliverError(listener, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Turning a non-2xx status into an IOException, such as "HTTP 404 Not Found",
                    // sends it down the same error path as a parse failure.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                    final Object result = new Gson().fromJson(response.body().string(), clz);
                    // Gson gives null for an empty body, and that becomes an error instead of a
                    // null passed to onSuccess.
                    if (result == null) throw new IOException("empty response");
                    // onResponse runs on an OkHttp thread, so success is posted to the main
                    // looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    deliverError(listener, e.getMessage() == null ? e.toString() : e.getMessage());
                } finally {
                    // Runs on the success and the error path alike, releasing the connection.
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final OnRequestListener listener, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(message);
            }
        });
    }
}
