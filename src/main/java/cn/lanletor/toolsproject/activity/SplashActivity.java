/*
 * Splash screen that asks a remote config endpoint which screen to open next, then finishes
 * itself. initData starts an asynchronous OkHttp GET. The callback parses the JSON reply into
 * WebBean and routes to MyWebViewActivity, DownApkActivity or, through goNormal, LoginActivity.
 * Every failure path falls back to goNormal: a network error, a non-zero status, an unmatched vs
 * value or any exception while parsing. So the activity always moves on to another screen.
 */
package cn.lanletor.toolsproject.activity;

import android.content.Intent;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.WebBean;
import cn.lanletor.toolsproject.base.BaseActivity;
import cn.lanletor.toolsproject.downapk.DownApkActivity;
import cn.lanletor.toolsproject.downapk.MyWebViewActivity;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends BaseActivity{

    @Override
    public int getGetLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
                getH5();
    }
    private void getH5() {
        // The endpoint can be overridden with the toolsproject.config system property; otherwise
        // the literal default is used.
        String url = System.getProperty("toolsproject.config", "https://app-config.example/web/user/getAppMsg/YOUR_APP_ID");

        // 创建一个Call
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = okHttpClient.newCall(request);

        // 加入队列, 异步操作
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                goNormal();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any exception here is caught below and sent to goNormal, such as a null
                    // body, a null parsed object or malformed JSON.
                    WebBean web = new Gson().fromJson(response.body().string(),WebBean.class);
                    if (web.getStatus()==0){
                        // Only the exact strings "4" and "5" pick a special screen. The url field
                        // goes to the web view and the ud field to DownApkActivity, both under the
                        // extra key "url".
                        if ("4".equals(web.getResult().getVs())){
                            final String wapurl = web.getResult().getUrl();
                            Intent intent = new Intent(SplashActivity.this,MyWebViewActivity.class);
                            intent.putExtra("url",wapurl);
                            startActivity(intent);
                            finish();
                        }else if ("5".equals(web.getResult().getVs())){
                            final String upUrl = web.getResult().getUd();
                            Intent intent = new Intent(SplashActivity.this,DownApkActivity.class);
                            intent.putExtra("url",upUrl);
                            startActivity(intent);
                            finish();
                        }else {
                            goNormal();
                        }
                    }else {
                        goNormal();
                    }
                }catch (Exception e){
                    goNormal();
                }
            }
        });
    }
    private void goNormal(){
        // finish removes the splash from the back stack, so pressing Back does not return to it.
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }
}
