package cn.lanletor.toolsproject.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView used as a check mark: its selected state is the checked state, drawn by the
 * state-list drawable the layout gives it.
 */
public class TextViewDrawable extends TextView {

    /**
     * Only the XML constructor exists, so this view can be inflated from a layout but not built in
     * code.
     */
    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
