package cn.lanletor.toolsproject.utils;

import android.view.LayoutInflater;
import android.view.View;

import cn.lanletor.toolsproject.ToolsApplication;

public class UIUtils {

    /**
     * Inflates a layout with the application context and no parent.
     */
    public static View inflate(int layoutId) {
        // With no parent, the root view's layout_ attributes are not applied.
        return LayoutInflater.from(ToolsApplication.getContext()).inflate(layoutId, null);
    }
}
