/*
 * Shows a stock-in result as one row per brand. BaseAppAdapter creates a BrandHolder for a new row
 * or reuses the one in a recycled row's tag. Each bind then calls refreshView, which writes the
 * brand name and gives the inner list a fresh GoodInStoreResultItemAdapter over that brand's
 * goods.
 */
package cn.lanletor.toolsproject.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseAppAdapter;
import cn.lanletor.toolsproject.base.BaseHolderL;
import cn.lanletor.toolsproject.bean.StoreInResultParser;
import cn.lanletor.toolsproject.utils.UIUtils;
import cn.lanletor.toolsproject.views.ListViewToScrollView;

import java.util.List;

/**
 * Stock-in result by brand: brand name and the brand's missing / surplus goods in an inner list.
 */
public class GoodInStoreReslutAdapter extends BaseAppAdapter {

    public GoodInStoreReslutAdapter(AbsListView absListView, List<StoreInResultParser.LomListBean> datas) {
        super(absListView, datas);
    }

    @Override
    protected BaseHolderL getHolder() {
        return new BrandHolder();
    }

    /**
     * The view fields must stay without initialisers. initView runs inside the BaseHolderL
     * constructor, before this class's own field initialisers, so adding "= null" would clear the
     * views right after they were found.
     */
    class BrandHolder extends BaseHolderL {
        TextView tvBrandName;
        ListViewToScrollView lvGoods;

        @Override
        protected View initView() {
            View view = UIUtils.inflate(R.layout.item_store_in_result);
            tvBrandName = view.findViewById(R.id.tv_brand_name);
            lvGoods = view.findViewById(R.id.lv_goods);
            return view;
        }

        @Override
        public void refreshView() {
            StoreInResultParser.LomListBean brand = (StoreInResultParser.LomListBean) getData();
            tvBrandName.setText(brand.getBrandName());
            lvGoods.setAdapter(new GoodInStoreResultItemAdapter(lvGoods, brand.getList()));
        }
    }
}
