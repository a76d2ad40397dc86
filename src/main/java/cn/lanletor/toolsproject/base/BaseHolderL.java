package cn.lanletor.toolsproject.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * A ListView row: builds its view in initView, binds its annotated fields on it and stores itself
 * in the view's tag; setData keeps the item and redraws the row.
 */
public abstract class BaseHolderL {

    private View mRootView;
    private Object mData;

    public BaseHolderL() {
        // initView runs inside this constructor, before subclass field initializers. Fields
        // assigned in initView must have no initializer, or the initializer would overwrite them.
        mRootView = initView();
        ButterKnife.bind(this, mRootView);
        // BaseAppAdapter.getView reads this tag back to reuse the holder.
        mRootView.setTag(this);
    }

    protected abstract View initView();

    public abstract void refreshView();

    public void setData(Object data) {
        this.mData = data;
        refreshView();
    }

    public Object getData() {
        return mData;
    }

    public View getRootView() {
        return mRootView;
    }
}
