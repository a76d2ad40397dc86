/*
 * Lists cart goods in an AbsListView through BaseAppAdapter, using one LimitHolder per row. Each
 * holder inflates item_shopping_no_goods and binds its views with ButterKnife in initView.
 * refreshView then writes the item's name, count, spec name and stock count into those views.
 */
package cn.lanletor.toolsproject.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseAppAdapter;
import cn.lanletor.toolsproject.base.BaseHolderL;
import cn.lanletor.toolsproject.bean.GoodsBean;
import cn.lanletor.toolsproject.utils.UIUtils;

import java.util.List;

public class ShoppingCartNoGoodsAdapter extends BaseAppAdapter {

    private Context mcontext;

    public ShoppingCartNoGoodsAdapter(AbsListView view, List datas, Context context) {
        super(view, datas);
        this.mcontext = context;
    }

    @Override
    protected BaseHolderL getHolder() {
        return new LimitHolder();
    }

    class LimitHolder extends BaseHolderL {

        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(com.lsyparllay.toolsproject.R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_goods_size)
        TextView tvGoodsSize;
        @BindView(R.id.tv_stock_num)
        TextView tvStockNum;

        private Unbinder unbinder;

        @Override
        protected View initView() {
            View view = UIUtils.inflate(R.layout.item_shopping_no_goods);
            // Binding here fills the @BindView fields before refreshView can use them. The
            // returned Unbinder is kept in the holder.
            unbinder = ButterKnife.bind(this, view);
            return view;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void refreshView() {
            // getData is cast to GoodsBean and used without a null check. Every item must be a
            // non-null GoodsBean, or refreshView throws.
            GoodsBean itemBean = (GoodsBean) getData();
            tvGoodsName.setText(itemBean.getGoods_name());
            // The count gets an x prefix, so 3 becomes x3. The stock count below is wrapped in
            // parentheses with a label before it and a unit suffix after it.
            tvGoodsNum.setText("x" + itemBean.getGoods_num());
            tvGoodsSize.setText(itemBean.getSpecs_name());
            tvStockNum.setText("(仅剩" + itemBean.getGoodsQty() + "件)");
        }
    }
}
