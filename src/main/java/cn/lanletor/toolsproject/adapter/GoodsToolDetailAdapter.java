/*
 * Adapts a list of goods to rows through DefaultAdapter, which takes the data list and asks this
 * class for a layout id and a holder. Every view type gets the same layout and the same holder
 * class. The holder's @BindView fields match the ones its binding class assigns. setData writes
 * the name, style, barcode, stock and amount, then hides the delete button, stock text and
 * quantity controls.
 */
package cn.lanletor.toolsproject.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseHolder;
import cn.lanletor.toolsproject.base.DefaultAdapter;
import cn.lanletor.toolsproject.bean.GoodsBean;

import java.util.List;

public class GoodsToolDetailAdapter extends DefaultAdapter {

    public GoodsToolDetailAdapter(List infos) {
        super(infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        // viewType is ignored, so every row uses this holder.
        return new GoodOutDetailHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_good_out_detail;
    }

    class GoodOutDetailHolder extends BaseHolder {
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_good_style)
        TextView tvGoodStyle;
        @BindView(R.id.tv_good_bar_code_number)
        TextView tvGoodBarCodeNumber;
        @BindView(R.id.tv_good_stock)
        TextView tvGoodStock;
        @BindView(R.id.btnDecrease)
        TextView btnDecrease;
        @BindView(R.id.etAmount)
        TextView etAmount;
        @BindView(R.id.btnIncrease)
        TextView btnIncrease;
        @BindView(R.id.layout_goods_num)
        LinearLayout layoutGoodsNum;

        public GoodOutDetailHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(Object data, int position) {
            // The cast assumes every item is a GoodsBean. A null item returns early and leaves the
            // views untouched, so a reused row keeps the previous item's text.
            GoodsBean goodsBean = (GoodsBean) data;
            if (goodsBean == null) {
                return;
            }
            tvGoodName.setText("" + goodsBean.getGoodsName());
            // Colour and spec are joined by a single backslash with a space on each side; the
            // backslash is escaped in the literal. A missing value prints as null.
            tvGoodStyle.setText(goodsBean.getGoodsColor() + " \\ " + goodsBean.getSpecsName());
            tvGoodStock.setText("仅剩" + goodsBean.getStockNum() + "件");
            tvGoodBarCodeNumber.setText("商品条码：" + goodsBean.getBarCode());

            // The amount text is set even though its container is hidden further down.
            etAmount.setText("" + goodsBean.getGoodsNum());
            //购物车相关
            ivDelete.setVisibility(View.GONE);
            // These three views are hidden on every bind, so the row shows no stock, delete or
            // quantity editing. The stock text set above never appears.
            tvGoodStock.setVisibility(View.GONE);
            layoutGoodsNum.setVisibility(View.GONE);
        }
    }
}
