/*
 * Lists order activities, each row showing an activity name above a nested list of that activity's
 * goods. getView reuses rows through a ViewHolder tag. On every call it builds a fresh
 * OrderDetailGoodsAdapterV2 for the row's detail list and attaches it to the row's
 * ListViewToScrollView. refresh replaces the contents of the held list in place and tells the view
 * to redraw.
 */
package cn.lanletor.toolsproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.bean.OrderDetailBeanV2;
import cn.lanletor.toolsproject.views.ListViewToScrollView;

import java.util.List;

public class OrderDetailAdapterV2 extends BaseAdapter {

    private List<OrderDetailBeanV2> mlist;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ViewHolder viewHolder = null;

    public OrderDetailAdapterV2(Context mContext, List<OrderDetailBeanV2> mlist) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View viewRoot = convertView;

        if (viewRoot == null) {
            viewRoot = mLayoutInflater.inflate(R.layout.item_pre_order_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = viewRoot.findViewById(com.lsyparllay.toolsproject.R.id.tv_name);
            viewHolder.mListView = viewRoot.findViewById(R.id.m_listview);
            viewRoot.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) viewRoot.getTag();
        }


        viewHolder.tv_name.setText(mlist.get(position).getActivityName());

        // A new child adapter is created on each bind rather than cached. Check state for the
        // nested rows therefore lives only in the OrderDetailBean objects, which the child adapter
        // changes.
        OrderDetailGoodsAdapterV2 mAdapter = new OrderDetailGoodsAdapterV2(mContext, mlist.get(position).getDetailList());

        viewHolder.mListView.setAdapter(mAdapter);

        // The nested list is made non-clickable, not pressed and disabled so that its rows do not
        // react as list items. The check control in each child row sets its own click listener.
        viewHolder.mListView.setClickable(false);
        viewHolder.mListView.setPressed(false);
        viewHolder.mListView.setEnabled(false);
        return viewRoot;
    }

    public void refresh(List<OrderDetailBeanV2> list) {
        // size() is never negative, so only a null list is skipped, and an empty list clears the
        // adapter. The held list is cleared and refilled rather than replaced, so the list passed
        // to the constructor changes too.
        if (list != null && list.size() >= 0) {
            mlist.clear();
            mlist.addAll(list);
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        private TextView tv_name;
        private ListViewToScrollView mListView;
    }
}
