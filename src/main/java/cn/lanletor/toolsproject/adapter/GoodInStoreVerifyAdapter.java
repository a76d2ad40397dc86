/*
 * Shows the stock-in cart as one row per brand. Each bind casts the row's item to StoreOutParser,
 * writes the brand name, totals the brand's goods count and hands the goods to a new
 * GoodInStoreVerifyItemAdapter.
 */
package cn.lanletor.toolsproject.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseAppAdapter;
import cn.lanletor.toolsproject.base.BaseHolderL;
import cn.lanletor.toolsproject.bean.GoodsBean;
import cn.lanletor.toolsproject.bean.StoreOutParser;
import cn.lanletor.toolsproject.utils.UIUtils;
import cn.lanletor.toolsproject.views.ListViewToScrollView;

import java.util.List;

/**
 * Stock-in cart by brand: brand name, its unit count, and the brand's goods in an inner list.
 */
public class GoodInStoreVerifyAdapter extends BaseAppAdapter {

    public GoodInStoreVerifyAdapter(AbsListView absListView, List<StoreOutParser> datas) {
        super(absListView, datas);
    }

    @Override
    protected BaseHolderL getHolder() {
        return new BrandHolder();
    }

    /**
     * The fields have no initialisers because initView fills them from the BaseHolderL
     * constructor, which runs before this class's initialisers.
     */
    class BrandHolder extends BaseHolderL {
        TextView tvBrandName;
        TextView tvBrandNum;
        ListViewToScrollView lvGoods;

        @Override
        protected View initView() {
            View view = UIUtils.inflate(R.layout.item_store_in_verify);
            tvBrandName = view.findViewById(R.id.tv_brand_name);
            tvBrandNum = view.findViewById(R.id.tv_brand_num);
            lvGoods = view.findViewById(R.id.lv_goods);
            return view;
        }

        @Override
        public void refreshView() {
            StoreOutParser brand = (StoreOutParser) getData();
            tvBrandName.setText(brand.getBrandName());
            // Adds goodsNum over the brand's goods: lines of 2 and 3 show "5件", and an empty list
            // shows "0件".
            int num = 0;
            for (GoodsBean goods : brand.getList()) {
                num += goods.getGoodsNum();
            }
            tvBrandNum.setText(num + "件");
            lvGoods.setAdapter(new GoodInStoreVerifyItemAdapter(lvGoods, brand.getList()));
        }
    }
}
