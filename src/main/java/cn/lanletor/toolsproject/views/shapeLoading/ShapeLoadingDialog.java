package cn.lanletor.toolsproject.views.shapeLoading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading dialog of the app: a spinner with a message, opened by showDialogForLoading and
 * closed by cancelDialogForLoading.
 */
public class ShapeLoadingDialog {

    /**
     * At most one dialog is tracked; a newer one replaces it.
     */
    private static Dialog sDialog;

    /**
     * Closes a loading dialog already open and opens a new one.
     */
    public static void showDialogForLoading(Context context, String msg) {
        // The previous dialog is closed first so it is not left open and untracked.
        cancelDialogForLoading();
        // 16dp in pixels: at density 2 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(msg);
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Outside touches do not close it; back still does, and sDialog then stays set until
        // cancelDialogForLoading.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sDialog = dialog;
    }

    /**
     * Closes the loading dialog if one is showing; safe to call when none is.
     */
    public static void cancelDialogForLoading() {
        Dialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
