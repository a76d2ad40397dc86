/*
 * List adapter that shows each GoodsBean in the store-in check list with its name, color/spec,
 * barcode and count. BaseAppAdapter gets a VerifyHolder from getHolder. The holder inflates
 * item_store_verify_item in initView and fills it in refreshView.
 */
package cn.lanletor.toolsproject.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseAppAdapter;
import cn.lanletor.toolsproject.base.BaseHolderL;
import cn.lanletor.toolsproject.bean.GoodsBean;
import cn.lanletor.toolsproject.utils.UIUtils;

import java.util.List;

public class GoodInStoreVerifyItemAdapter extends BaseAppAdapter{

    public GoodInStoreVerifyItemAdapter(AbsListView absListView,List datas) {
        super(absListView, datas);
    }

    @Override
    protected BaseHolderL getHolder() {
        return new VerifyHolder();
    }

    class VerifyHolder extends BaseHolderL{

        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_style)
        TextView tvGoodStyle;
        @BindView(R.id.tv_good_bar_code_number)
        TextView tvGoodBarCodeNumber;
        @BindView(R.id.tv_good_number)
        TextView tvGoodNumber;

        @Override
        protected View initView() {
            return UIUtils.inflate(R.layout.item_store_verify_item);
        }

        @Override
        public void refreshView() {

            // Items in the constructor's list must be GoodsBean instances; any other type makes
            // this cast throw.
            GoodsBean dataBean = (GoodsBean) getData();
            tvGoodName.setText(dataBean.getGoodsName());
            // Color and spec are joined with a plain slash, as in red/XL, and the count gets the 件
            // suffix, as in 3件.
            tvGoodStyle.setText(dataBean.getGoodsColor()+"/"+ dataBean.getSpecsName());
            tvGoodBarCodeNumber.setText(dataBean.getBarCode());
            tvGoodNumber.setText(dataBean.getGoodsNum()+"件");

        }
    }
}
