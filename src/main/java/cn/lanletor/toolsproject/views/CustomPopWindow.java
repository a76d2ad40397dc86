/*
 * PopupWindowBuilder writes the dark options straight into its CustomPopWindow. create then builds
 * the PopupWindow around the chosen view. mPopupWindow is assigned only in build, so
 * showAtLocation needs create to have run first. Dimming happens in showAtLocation, and the
 * dismiss listener undoes it.
 */
package cn.lanletor.toolsproject.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A focusable PopupWindow around a content view, built through PopupWindowBuilder. With the
 * background dark option, the Activity window's alpha is lowered while the popup shows and
 * restored when it is dismissed.
 */
public class CustomPopWindow {

    private Context mContext;
    private boolean mIsBackgroundDark;
    /**
     * Alpha used while shown unless setBgDarkAlpha changes it; 1.0 would show no dimming.
     */
    private float mBackgroundDarkValue = 0.7f;
    /**
     * Null until create runs.
     */
    public PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        this.mContext = context;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // Dims before showing. On dismiss the alpha goes back to 1.0, not to whatever it was
        // before.
        setWindowAlpha(mBackgroundDarkValue);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        // A popup never built or already hidden is left alone.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void build(View contentView) {
        // The last argument makes the popup focusable, so it takes key events and the back key
        // closes it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background and outside touch on, a tap outside the popup dismisses it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every kind of dismissal: dissmiss, an outside tap or back.
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the Activity's window; does nothing without the background dark
     * option or when the context is not an Activity.
     */
    private void setWindowAlpha(float alpha) {
        if (!mIsBackgroundDark || !(mContext instanceof Activity)) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window alpha runs from 0 to 1; with the default 0.7 the screen behind shows at 70%
        // opacity.
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;
        private View mContentView;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mContentView = view;
            return this;
        }

        /**
         * The flag is read only when the popup shows or closes, so it may be set before or after
         * setBgDarkAlpha.
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public CustomPopWindow create() {
            // If setView was never called, the popup is built around a null view.
            mCustomPopWindow.build(mContentView);
            return mCustomPopWindow;
        }
    }
}
