package cn.lanletor.toolsproject.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerView row holder whose annotated fields are bound on the row view.
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        // Binding runs on itemView. Holders that use findViewById instead need no annotations.
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(Object data, int position);
}
