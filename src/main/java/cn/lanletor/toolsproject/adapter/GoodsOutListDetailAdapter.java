/*
 * Feeds a ListView with one row per ListBean from the list given at construction, for an order's
 * goods-in or goods-out detail. The adapter keeps a reference to the caller's list rather than a
 * copy, so getCount and getItem read it directly and any change the caller makes shows on the next
 * redraw. getView inflates a row once and caches its four TextViews in a ViewHolder stored as the
 * row's tag. When a row is reused, it fetches that holder back before filling in the name,
 * colour-and-spec, barcode and a count chosen by the store-in flag.
 */
package cn.lanletor.toolsproject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.OrderStoreOutParser;

import java.util.List;

public class GoodsOutListDetailAdapter extends BaseAdapter {

    private List<OrderStoreOutParser.ListBean> mlist;
    private LayoutInflater mLayoutInflater;
    /**
     * Fixed at construction. When true, each row shows the item's received count; when false, its
     * sent count.
     */
    private boolean misStoreIn;
    /**
     * Points to the holder of the row most recently bound. getView reassigns it on every call, so
     * its value only holds meaning inside that call.
     */
    private ViewHolder viewHolder = null;

    public GoodsOutListDetailAdapter(Context mContext, List<OrderStoreOutParser.ListBean> mlist, boolean isStoreIn) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View viewRoot = convertView;

        // A null convertView means no recycled row is available. The new row gets its holder as a
        // tag so that a later reuse can skip the findViewById lookups.
        if (viewRoot == null) {
            viewRoot = mLayoutInflater.inflate(R.layout.item_goods_out_list_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_goods_name = viewRoot.findViewById(R.id.tv_goods_name);
            viewHolder.tv_goods_size = viewRoot.findViewById(R.id.tv_goods_size);
            viewHolder.tv_bar_code = viewRoot.findViewById(R.id.tv_bar_code);
            viewHolder.tv_count = viewRoot.findViewById(R.id.tv_count);
            viewRoot.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) viewRoot.getTag();
        }


        viewHolder.tv_goods_name.setText(mlist.get(position).getGoodsName());
        // The size line appears only when colour and spec name are both non-null and non-empty,
        // joined by a separator. Otherwise it is hidden with GONE so it takes no space. It is set
        // back to VISIBLE here because a recycled row may have been hidden for an earlier item.
        if (mlist.get(position).getGoodsColor() != null && !"".equals(mlist.get(position).getGoodsColor())
                && mlist.get(position).getSpecsName() != null && !"".equals(mlist.get(position).getSpecsName())) {
            viewHolder.tv_goods_size.setText(mlist.get(position).getGoodsColor() + "、" + mlist.get(position).getSpecsName());
            viewHolder.tv_goods_size.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_goods_size.setVisibility(View.GONE);
        }
        if (misStoreIn) {
            viewHolder.tv_count.setText(mlist.get(position).getReceivedNum() + "件");
        } else {
            viewHolder.tv_count.setText(mlist.get(position).getSendNum() + "件");
        }
        // The barcode follows a fixed label. Because this is string concatenation, a null barcode
        // prints as the text null.
        viewHolder.tv_bar_code.setText("商品条码：" + mlist.get(position).getBarCode());

        return viewRoot;
    }


    private class ViewHolder {
        private TextView tv_goods_name, tv_goods_size, tv_count, tv_bar_code;
    }



}
