/*
 * Sets up process-wide state when the app starts: it records the application context and the
 * screen size in pixels, picks the backend host, and configures the shared OkHttp client, the
 * ImagePicker singleton and the Logger. Other classes read the static `context`, `H` and `W`
 * fields after `onCreate` has run. `onCreate` works out `LOG_DEBUG` before it builds the HTTP
 * client, because the client reads that flag. The picker settings made here are global defaults,
 * and any screen that changes the singleton overrides them for the rest of the process.
 */
package cn.lanletor.toolsproject;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

import cn.lanletor.toolsproject.utils.image.GlideImageLoader;
import cn.lanletor.toolsproject.utils.sizetransform.DensityUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ToolsApplication extends Application {
    public static ToolsApplication app;
    private static final String TAG = "PurchaseApplication";
    private static Context context;
    /**
     * Passed to `Constants.setEnviroment`; while it is true the production host is used unless the
     * `toolsproject.host` system property is set.
     */
    public static boolean isProEnvironment = true;// 正式环境
    /**
     * The initial true is overwritten in `onCreate` from the debuggable flag, so any read before
     * that sees true.
     */
    public static boolean LOG_DEBUG = true;

    /**
     * Screen height and width in pixels, written once by `getScreen` during `onCreate`; they keep
     * the values from launch.
     */
    public static int H;
    public static int W;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that `getContext` returns non-null for code that runs later in
        // `onCreate`; before `onCreate` it returns null.
        context = this;
        getScreen(this);
        Constants.setEnviroment(isProEnvironment);
        // Request bodies and session ids are logged only in a debuggable build.
        LOG_DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // `initOkhttpUtils` 方法其实就是初始化配置 OkHttpUtils。
        initOkhttpUtils();
        initImagePicker();

        Logger.addLogAdapter(new AndroidLogAdapter());
    }


    public static Context getContext() {
        return context;
    }

    public void getScreen(Context aty) {
        DisplayMetrics dm = aty.getResources().getDisplayMetrics();
        H = dm.heightPixels;
        W = dm.widthPixels;
    }

    private void initOkhttpUtils() {

        OkHttpClient okHttpClient = null;
        // Both branches use 20-second connect and read timeouts; only the debuggable branch adds
        // the interceptor tagged "tools".
        if (LOG_DEBUG) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                    .readTimeout(20000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new LoggerInterceptor("tools"))
                    .build();

        } else {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                    .readTimeout(20000L, TimeUnit.MILLISECONDS)
                    .build();
        }

        // Installs this client for every later `OkHttpUtils` request in the process.
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 配置ImagePicker
     */
    private void initImagePicker() {
        // `getInstance` returns the shared picker, so `AddVirtualGoodsAct.initImagePicker` later
        // switches on multi mode, sets a one-image limit and turns cropping off on this same
        // object, and those values then stay in place.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形状
        // 300 dp is turned into pixels for the current screen density, so the crop box has the
        // same physical size on any device.
        imagePicker.setFocusWidth(DensityUtil.dip2px(this, 300.0F));   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(DensityUtil.dip2px(this, 300.0F));  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        imagePicker.setMultiMode(false);
    }
}
