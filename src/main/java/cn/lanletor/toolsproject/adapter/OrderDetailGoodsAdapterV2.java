/*
 * Shows the goods of one order activity as rows with a picture, name, colour and spec, two prices,
 * a count and a check control, and lets the user tick rows. getView binds each OrderDetailBean
 * into a cached ViewHolder, loads the picture through GlideUtils, and gives the check control a
 * listener that carries the row position. Clicking the control sets the bean's checked flag and
 * posts an event under the refresh_cart_amount tag. The listener updates the bean, not the view.
 * The bean list is held by reference and is where check state is kept.
 */
package cn.lanletor.toolsproject.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.bean.OrderDetailBean;
import cn.lanletor.toolsproject.utils.image.GlideUtils;
import cn.lanletor.toolsproject.views.TextViewDrawable;

import java.util.List;

import org.simple.eventbus.EventBus;

public class OrderDetailGoodsAdapterV2 extends BaseAdapter {

    private Context mContext;
    private List<OrderDetailBean> mlist;
    private LayoutInflater mLayoutInflater;
    private ViewHolder viewHolder = null;

    public OrderDetailGoodsAdapterV2(Context mContext, List<OrderDetailBean> mlist) {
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
            viewRoot = mLayoutInflater.inflate(R.layout.item_pre_order_detail_list, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_goods_pic = viewRoot.findViewById(R.id.iv_goods_pic);
            viewHolder.tv_goods_name = viewRoot.findViewById(R.id.tv_goods_name);
            viewHolder.tv_goods_size = viewRoot.findViewById(R.id.tv_goods_size);
            viewHolder.tv_discount_price = viewRoot.findViewById(R.id.tv_discount_price);
            viewHolder.tv_goods_price = viewRoot.findViewById(R.id.tv_goods_price);
            viewHolder.tv_goods_code = viewRoot.findViewById(R.id.tv_goods_code);
            viewHolder.tv_count = viewRoot.findViewById(R.id.tv_count);
            viewHolder.tv_take = viewRoot.findViewById(R.id.tv_take);
            viewHolder.rbt_check = viewRoot.findViewById(R.id.rbt_check);
            viewRoot.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) viewRoot.getTag();
        }

        viewHolder.tv_goods_name.setText(mlist.get(position).getGoods_name());
        // The size line needs both colour and spec to be non-empty; otherwise it is hidden with
        // GONE. It is set back to VISIBLE for recycled rows.
        if (mlist.get(position).getGoods_color() != null && !"".equals(mlist.get(position).getGoods_color())
                && mlist.get(position).getSpecs_name() != null && !"".equals(mlist.get(position).getSpecs_name())) {
            viewHolder.tv_goods_size.setText(mlist.get(position).getGoods_color() + "、" + mlist.get(position).getSpecs_name());
            viewHolder.tv_goods_size.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_goods_size.setVisibility(View.GONE);
        }
        // Visibility of the item-code line depends on the colour field alone, not on the code. For
        // example, with colour red and a null code, the line shows the label followed by null.
        if (mlist.get(position).getGoods_color() != null && !"".equals(mlist.get(position).getGoods_color())) {
            viewHolder.tv_goods_code.setText("货号：" + mlist.get(position).getGoods_code());
            viewHolder.tv_goods_code.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_goods_code.setVisibility(View.GONE);
        }
        viewHolder.tv_discount_price.setText("¥" + mlist.get(position).getGoods_price());
        viewHolder.tv_goods_code.setText("货号：" + mlist.get(position).getGoods_code());
        viewHolder.tv_goods_price.setText("¥" + mlist.get(position).getOriginal_price());
        // setFlags replaces the paint's whole flag set with strike-through alone, so the original
        // price is drawn struck out.
        viewHolder.tv_goods_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tv_count.setText(mlist.get(position).getGoods_num() + "件");
        // When isOffline is 0, the check control shows and the take label is hidden. Any other
        // value shows the label and makes the check INVISIBLE rather than GONE, so it keeps its
        // space and the row layout does not shift.
        if (mlist.get(position).getIsOffline() == 0) {
            viewHolder.tv_take.setVisibility(View.GONE);
            viewHolder.rbt_check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_take.setVisibility(View.VISIBLE);
            viewHolder.rbt_check.setVisibility(View.INVISIBLE);
        }

        // The selected state mirrors the bean on each bind, so a recycled row does not show the
        // previous item's tick.
        viewHolder.rbt_check.setSelected(mlist.get(position).isChecked());
        // A new listener is attached on every bind with the current position. It replaces the one
        // left over from the row's previous item.
        viewHolder.rbt_check.setOnClickListener(new lvButtonListener(position, viewHolder.rbt_check));

        GlideUtils.loadImageWithError(mContext, mlist.get(position).getGoods_pic(), viewHolder.iv_goods_pic);
        return viewRoot;
    }

    /**
     * Holds the row position and check view captured at bind time. The position indexes mlist
     * directly, so it must still match the list when the click arrives.
     */
    class lvButtonListener implements View.OnClickListener {
        private int position;
        private TextView tvCheck;

        lvButtonListener(int pos, TextView tvCheck) {
            position = pos;
            this.tvCheck = tvCheck;
        }

        @Override
        public void onClick(View v) {
            int vid = v.getId();
            // This compares against the check control of viewHolder, the holder of the last row
            // bound. All rows share one layout, so the ids are equal.
            if (vid == viewHolder.rbt_check.getId()) {
                // The new flag is the opposite of the view's selected state, not of the bean's
                // current flag.
                if (!tvCheck.isSelected()) {
                    mlist.get(position).setChecked(true);
                } else {
                    mlist.get(position).setChecked(false);
                }

                // Posts the integer 0 under this tag. Subscribers to the tag are notified without
                // learning which row changed.
                EventBus.getDefault().post(0, "refresh_cart_amount");
            }
        }
    }

    private class ViewHolder {
        private TextView tv_goods_name, tv_goods_size, tv_discount_price,
                tv_goods_price, tv_count, tv_goods_code, tv_take;
        private ImageView iv_goods_pic;
        TextViewDrawable rbt_check;
    }
}
