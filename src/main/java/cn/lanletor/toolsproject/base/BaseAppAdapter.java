package cn.lanletor.toolsproject.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter whose rows are BaseHolderL objects: a new row gets a holder from getHolder(),
 * a recycled row reuses the holder stored in its tag, and the item is handed to the holder.
 */
public abstract class BaseAppAdapter extends BaseAdapter {

    /**
     * The holder for a row is chosen by getHolder; the items are untyped, and each holder casts
     * its own.
     */
    protected List mDatas;

    public BaseAppAdapter(AbsListView absListView, List datas) {
        this.mDatas = datas;
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setData(List datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks for an item then.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolderL holder;
        if (convertView == null) {
            holder = getHolder();
        } else {
            // The tag was set to the holder in BaseHolderL's constructor. Only rows made by this
            // adapter come back here.
            holder = (BaseHolderL) convertView.getTag();
        }
        // setData also calls refreshView, so every bound row is redrawn.
        holder.setData(mDatas.get(position));
        return holder.getRootView();
    }

    protected abstract BaseHolderL getHolder();
}
