package cn.lanletor.toolsproject.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.lanletor.toolsproject.ToolsApplication;

/**
 * Short toasts with the application context, shown on the main thread from any thread.
 */
public class ToastUtils {

    /**
     * A null text shows nothing.
     */
    public static void showToast(final String text) {
        if (text == null) {
            return;
        }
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
