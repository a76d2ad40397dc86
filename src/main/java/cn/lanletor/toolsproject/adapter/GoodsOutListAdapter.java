/*
 * ListView adapter for orders grouped by brand. Each row shows the brand name, a nested list of
 * that brand's goods and the summed quantity. getView reuses rows through a ViewHolder kept in the
 * view tag. It gives the nested ListViewToScrollView a new GoodsOutListDetailAdapter on each bind
 * and turns off its clicks. getGoodsNum sums either the received or the sent counts, chosen by the
 * isStoreIn flag from the constructor.
 */
package cn.lanletor.toolsproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.OrderStoreOutParser;
import cn.lanletor.toolsproject.views.ListViewToScrollView;

import java.util.List;

public class GoodsOutListAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private List<OrderStoreOutParser> mlist;

    /**
     * A scratch slot for the holder of the row being bound; each row's own holder lives in its
     * view tag.
     */
    private GoodsOutListAdapter.ViewHolder viewHolder = null;

    /**
     * Set once in the constructor. true makes the totals and the nested adapter use received
     * counts; false makes them use sent counts.
     */
    private boolean misStoreIn;

    public GoodsOutListAdapter(Context mContext, List<OrderStoreOutParser> mlist,boolean isStoreIn) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mlist = mlist;
        this.misStoreIn = isStoreIn;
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
            // Inflating with a null parent means the layout parameters of the XML root are not
            // applied to the row.
            viewRoot = mLayoutInflater.inflate(R.layout.item_goods_out_list, null);
            viewHolder = new GoodsOutListAdapter.ViewHolder();
            viewHolder.tv_name = viewRoot.findViewById(com.lsyparllay.toolsproject.R.id.tv_name);
            viewHolder.tv_num = viewRoot.findViewById(cn.lanletor.toolsproject.R.id.tv_num);
            viewHolder.mListView = viewRoot.findViewById(cn.lanletor.toolsproject.R.id.m_listview);
            viewRoot.setTag(viewHolder);
        } else {
            viewHolder = (GoodsOutListAdapter.ViewHolder) viewRoot.getTag();
        }
        viewHolder.tv_name.setText(mlist.get(position).getBrandName());
        // A fresh nested adapter is built on every bind, even for a recycled row, so it always
        // holds the current brand's goods.
        viewHolder.mListView.setAdapter(new GoodsOutListDetailAdapter(mContext,mlist.get(position).getList(),misStoreIn));
        viewHolder.mListView.setClickable(false);
        viewHolder.mListView.setPressed(false);
        viewHolder.mListView.setEnabled(false);
        viewHolder.tv_num.setText(getGoodsNum(mlist.get(position).getList())+"件");
        return viewRoot;
    }

    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_num;
        private ListViewToScrollView mListView;
    }

    public void refresh(List<OrderStoreOutParser> list) {
        // The new items are copied into the list object given to the constructor, so the caller's
        // original list changes as well.
        if (list != null && list.size() >= 0) {
            mlist.clear();
            mlist.addAll(list);
            notifyDataSetChanged();
        }
    }
    private int getGoodsNum(List<OrderStoreOutParser.ListBean> goodsList){
        int num =0;
        for (int i=0;i<goodsList.size();i++){
            // sendNum goes through Integer.valueOf before it is added, unlike receivedNum. With
            // isStoreIn true and receivedNum values 2 and 3, the row shows 5件.
            if (misStoreIn){
                num += goodsList.get(i).getReceivedNum();
            }else {
                num += Integer.valueOf(goodsList.get(i).getSendNum());
            }
        }
        return num;
    }
}
