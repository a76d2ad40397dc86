/*
 * Uploads local image files to Qiniu storage and hands back public URLs through listener
 * callbacks. startUpLoad copies the paths, then either requests a fresh upload token or goes
 * straight to upLoad, which sends a single path to uploadFile with uploadListener and any other
 * count to uploadMutliFiles. The token arrives through tokenListener, which stores it in the token
 * field and in preferences and then resumes upLoad. uploadMutliFiles uploads files one at a time,
 * chaining each next file from the previous file's success callback and tracking position in the
 * shared index field.
 */
package cn.lanletor.toolsproject.utils;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.ToolsApplication;
import cn.lanletor.toolsproject.bean.TokenResult;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片到七牛服务器
 */

public class UpLoadUtils {
    /**
     * 默认公开空间的外链域名
     */
    public static final String DOMAIN_DINGSTORE = "http://store-cdn.example";
    /**
     * 票据生成器空间域名
     */
    public static final String DOMAIN_RECEIPT = "http://bill-cdn.example/";

    private static final String TAG = "UpLoadUtils";

    /**
     * Holds the current batch; tokenListener also reads its size to pick which listener to fail.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Prefix for built URLs; the server-returned key and mSuffix are appended to it, and domain()
     * replaces it.
     */
    private String mDomain = "https://media-cdn.example/";
    private String mSuffix = "?imageMogr2/thumbnail/400000@";
    /**
     * Fixed-zone configuration passed to the UploadManager built in the constructor.
     */
    private Configuration config = new Configuration.Builder().zone(FixedZone.zone1).build();
    private UploadManager uploadManager;
    private UploadListener uploadListener;
    private UploadMutliListener uploadMutliListener;

    /**
     * Position in the multi-file batch, shared by the chained callbacks of uploadMutliFiles and
     * reset at each batch start.
     */
    private int index = 0;


    public UpLoadUtils(UploadListener uploadListener, UploadMutliListener mutliListener) {
        uploadManager = new UploadManager(config);
        this.uploadListener = uploadListener;
        uploadMutliListener = mutliListener;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public UpLoadUtils domain(String domain) {
        mDomain = domain;
        return this;
    }

    /**
     * On a "200" result the token is kept in memory and in preferences, then the pending upload
     * starts; any other code, or a failed request, fails the upload through its listener.
     */
    NetWorkUtils.OnRequestListener tokenListener = new NetWorkUtils.OnRequestListener() {
        @Override
        public void onSuccess(Object object) {
            if (object instanceof TokenResult) {
                LogUtil.e("xiao","(TokenResult) object----"+((TokenResult) object).toString());
                String code = ((TokenResult) object).getCode();
                if ("200".equals(code)) {
                    String uptoken = ((TokenResult) object).getUptoken();

                    Log.e(TAG, "token === " + uptoken);

                    // Assigned before upLoad() because uploadFile reads this field, not the
                    // preference.
                    token = uptoken;



                    SpUtils.getInstace(ToolsApplication.getContext()).save("token", uptoken);

                    upLoad();
                    return;
                }
            }
            onError("获取token失败");
        }

        @Override
        public void onError(String errorMsg) {
            Toast.makeText(ToolsApplication.getContext(), "获取token失败", Toast.LENGTH_SHORT).show();
            // Fails the listener that upLoad() would have used for these paths.
            if (mPaths.size() == 1 && uploadListener != null) {
                uploadListener.onUploadFail(new Error(errorMsg));
            } else if (mPaths.size() != 1 && uploadMutliListener != null) {
                uploadMutliListener.onUploadMutliFail(new Error(errorMsg));
            }
        }
    };
    /**
     * Read from preferences when the object is built, so a token saved earlier is reused until the
     * next refresh.
     */
    private String token = SpUtils.getInstace(ToolsApplication.getContext()).getString("token", "");

    public void startUpLoad(ArrayList<String> paths) {
        LogUtil.e("xiao","0000000000000");
        // Clears and copies the list so later changes to the caller's list do not reach the batch;
        // a null list makes addAll throw NullPointerException.
        mPaths.clear();
        mPaths.addAll(paths);
        long token_refesh_time = SpUtils.getInstace(ToolsApplication.getContext()).getLong("token_refesh_time", 0);
        long time = System.currentTimeMillis();
        // 距上次刷新超过 50 分钟则重新获取 token
        if (time - token_refesh_time > 3000000) {
            String wxUid = SpUtils.getInstace(ToolsApplication.getContext()).getString("wxUid", "");
            String wxSid = SpUtils.getInstace(ToolsApplication.getContext()).getString("wxSid", "");
            requestToken(wxUid, wxSid);
        } else {
            upLoad();
        }
    }

    private void upLoad() {
        // Exactly one path uses the single-file listener; zero or several paths go to the
        // multi-file route, where an empty list starts nothing and fires no callback.
        if (mPaths.size() == 1) {
            uploadFile(mPaths.get(0), uploadListener);
        } else {
            recurseUpload(mPaths);
        }
    }

    private void requestToken(String wxUid, String wxSid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("wxUid", wxUid);
        params.put("wxSid", wxSid);
        // The GET result comes back to tokenListener, parsed as a TokenResult.
        NetWorkUtils.doGET(Constants.getQiNiuToken(), params, TokenResult.class, tokenListener);
    }

    private void recurseUpload(ArrayList<String> paths) {
        uploadMutliFiles(paths);
    }

    public void uploadFile(final String filePath, final UploadListener listener) {
        // A null path returns quietly and no listener is called.
        if (filePath == null) {
            return;
        }
        // Each upload runs on its own new thread so the caller is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (uploadManager == null) {
                    uploadManager = new UploadManager();
                }
                // A null key lets the server choose the stored name, which the response JSON then
                // reports under "key".
                uploadManager.put(filePath, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {
                        if (respInfo.isOK()) {
                            Log.e(TAG, jsonData.toString());
                            String url = "";
                            try {
                                // With key "abc" the URL is mDomain + "abc" + mSuffix; if the JSON
                                // has no "key", url stays empty and is still passed to
                                // onUploadSuccess.
                                url = mDomain + jsonData.getString("key") + mSuffix;


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (listener != null) {
                                listener.onUploadSuccess(url);
                            }
                        } else {
                            Log.e(TAG, respInfo.error);
                            if (listener != null) {
                                listener.onUploadFail(new Error("上传失败" + respInfo.error));
                            }
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {

                    @Override
                    public void progress(String key, double percent) {
                    }

                }, null));
            }
        }).start();
    }

    public void uploadMutliFiles(final List<String> filePaths) {


        final ArrayList<String> urls = new ArrayList<>();

        String url;
        if (filePaths != null && filePaths.size() > 0) {
            // Restarts at the first path; the anonymous listener below is reused for every file in
            // the batch.
            index = 0;
            url = filePaths.get(index);

            uploadFile(url, new UploadListener() {
                @Override
                public void onUploadSuccess(String url) {
                    Log.e(TAG, "第" + (index + 1) + "张:" + url + "\t上传成功!");
                    urls.add(url);
                    if (uploadMutliListener != null) {
                        // Reports how many files are done: for three paths the listener sees 1, 2
                        // and then 3.
                        uploadMutliListener.onUpLoadProgress(index + 1);
                    }

                    index++;
                    if (index < filePaths.size()) {
                        // Keeps this same listener so the next upload continues the chain.
                        final UploadListener listener = this;
                        // Posts the next upload 1000 ms later through a Handler bound to the
                        // Looper of the thread running this callback.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //execute the task
                                uploadFile(filePaths.get(index), listener);
                            }
                        }, 1000);

                    } else {
                        // Runs after the last file, with the URLs in upload order.
                        if (uploadMutliListener != null) {
                            uploadMutliListener.onUploadMutliSuccess(urls);
                        }
                    }

                }

                @Override
                public void onUploadFail(Error error) {
                    // A failure ends the chain: later paths are not uploaded and URLs already
                    // collected are not returned.
                    Log.e("TAG", "第" + (index + 1) + "张上传失败!" + filePaths.get(index));

                    if (uploadMutliListener != null) {
                        uploadMutliListener.onUploadMutliFail(error);
                    }
                }
            });

        }

    }

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setUploadMutliListener(UploadMutliListener uploadMutliListener) {
        this.uploadMutliListener = uploadMutliListener;
    }

    public interface UploadListener {
        void onUploadSuccess(String url);

        void onUploadFail(Error error);
    }

    public interface UploadMutliListener {
        void onUpLoadProgress(int progress);

        void onUploadMutliSuccess(ArrayList<String> urls);

        void onUploadMutliFail(Error error);
    }
}
