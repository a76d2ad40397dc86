package cn.lanletor.toolsproject.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanletor.toolsproject.utils.ToastUtils;
import cn.lanletor.toolsproject.views.shapeLoading.ShapeLoadingDialog;

import org.simple.eventbus.EventBus;

/**
 * Base of every screen: sets the layout, joins AppManager, binds ButterKnife and registers with
 * EventBus before initData runs; onDestroy undoes all three.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Each subclass gets its own simple class name as the tag.
     */
    protected String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes before bind, because ButterKnife looks the views up in it.
        setContentView(getGetLayoutId());
        AppManager.getAppManager().addActivity(this);
        mUnbinder = ButterKnife.bind(this);
        // Registration comes before initData, so events posted while initData runs can reach this
        // screen.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first, so no event reaches handlers after the views are unbound.
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // The activity leaves the AppManager list; it is already being destroyed, so nothing is
        // finished here.
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 布局id
     */
    public abstract int getGetLayoutId();

    /**
     * Runs at the end of onCreate, once the layout is set and the views are bound.
     */
    public abstract void initData();

    public void showLoading(Context context) {
        // This shows the loading dialog with the default message.
        showLoading(context, "加载中...");
    }

    public void showLoading(Context context, String msg) {
        ShapeLoadingDialog.showDialogForLoading(context, msg);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }
}
