package cn.lanletor.toolsproject.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.lanletor.toolsproject.ToolsApplication;

/**
 * Short toasts with the application context, shown on the main thread from any thread: Qiniu
 * reports a failed photo upload on its network thread, and GoodsAddActivity toasts 图片上传失败
 * from there.
 */
public class ToastUtils {

    public static void showToast(final String text) {
        // On the main thread the toast shows at once; from any other thread it is posted, because
        // a Toast needs a Looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ToolsApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ToolsApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
