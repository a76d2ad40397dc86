/*
 * Title bar view inflated from view_topbar, with its parts bound by ButterKnife. The title comes
 * from the barTitle attribute or from setTitle. Clicks on the title, the cancel icon, the back
 * button and the exit text go to onViewClicked, which calls the matching optional callback. Back
 * and cancel finish the host Activity when no cancel callback is registered.
 */
package cn.lanletor.toolsproject.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanletor.toolsproject.R;

public class TopBar extends RelativeLayout {
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.iv_topbar_cancel)
    ImageView ivTopbarCancel;
    @BindView(R.id.tv_topbar_title)
    TextView tv_topbar_title;
    @BindView(R.id.mRl_layout)
    RelativeLayout mRlLayout;
    private OnClickListener onClickSort;
    private OnClickListener onClickSetting;
    private OnClickListener onClickQuery;
    private OnClickListener onClickMore;
    private OnClickListener onClickCancel;
    private OnClickListener onClickExit;

    public TopBar(Context context) {
        super(context);
        // Inflates and binds before any bound field is touched.
        setUpView();
    }

    public TextView getTvExit() {
        return tvExit;
    }

    public void setTvExit(TextView tvExit) {
        this.tvExit = tvExit;
    }

    public TopBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUpView();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        String title = ta.getString(R.styleable.TopBar_barTitle);
        ta.getColor(R.styleable.TopBar_barColor, Color.parseColor("#ffffff"));
        // Keeps the layout's own title text when the attribute is absent.
        if (title != null) {
            tv_topbar_title.setText(title);
        }
        ta.recycle();
    }

    private void setUpView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_topbar, this);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tv_topbar_title, R.id.iv_topbar_cancel, R.id.btnBack, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_topbar_title:
                if (onClickMore != null) {
                    // Runs the title callback only if one is set; otherwise the click does
                    // nothing.
                    onClickMore.OnClickListener();
                }
                break;
            case R.id.iv_topbar_cancel:
            // The cancel icon and back button share the same handling.
            case R.id.btnBack:
                if (onClickCancel != null) {
                    onClickCancel.OnClickListener();
                } else {
                    // Finishes the host only when the view's context is an Activity; otherwise
                    // nothing happens.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
                break;
            case R.id.tv_exit:
                if (onClickExit != null) {
                    onClickExit.OnClickListener();
                }
                break;
        }

    }

    /**
     * Callback type used by every stored click field here, separate from View.OnClickListener.
     */
    public interface OnClickListener {
        void OnClickListener();
    }

    public void setTitle(String title) {
        // A null title leaves the current text unchanged.
        if (title != null) {
            tv_topbar_title.setText(title);
        }
    }

    public void setBackVisiable(int vis) {
        // The cancel icon and back button always share one visibility.
        ivTopbarCancel.setVisibility(vis);
        btnBack.setVisibility(vis);
    }

    /**
     * 设置右上角的可见度
     */
    public void setExitVisiable(int vis) {
        tvExit.setVisibility(vis);
    }

    /**
     * 设置文本
     */
    public void setExitText(String text) {
        // Setting exit text also makes it visible.
        tvExit.setVisibility(VISIBLE);
        tvExit.setText(text);
    }

    public void setOnCancel(OnClickListener clickCancel) {
        // Registering a cancel callback also makes the cancel icon visible.
        ivTopbarCancel.setVisibility(VISIBLE);
        this.onClickCancel = clickCancel;
    }

    public void setOnExit(OnClickListener clickExit) {
        this.onClickExit = clickExit;
    }
}
