/*
 * List adapter that shows one line per in-store result item: name, color and spec, barcode,
 * whether the count is short or over, and the difference. BaseAppAdapter asks getHolder for a
 * VerifyHolder. Its initView inflates the item layout, and its refreshView fills that layout from
 * the data bound to the holder.
 */
package cn.lanletor.toolsproject.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseAppAdapter;
import cn.lanletor.toolsproject.base.BaseHolderL;
import cn.lanletor.toolsproject.bean.StoreInResultParser;
import cn.lanletor.toolsproject.utils.UIUtils;

import java.util.List;

public class GoodInStoreResultItemAdapter extends BaseAppAdapter{

    public GoodInStoreResultItemAdapter(AbsListView absListView, List datas) {
        super(absListView, datas);
    }

    @Override
    protected BaseHolderL getHolder() {
        return new VerifyHolder();
    }

    /**
     * These fields are assigned by the matching view-binding class against the view returned from
     * initView.
     */
    class VerifyHolder extends BaseHolderL{

        @BindView(R.id.iv_good)
        ImageView ivGood;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_style)
        TextView tvGoodStyle;
        @BindView(R.id.tv_good_bar_code_number)
        TextView tvGoodBarCodeNumber;
        @BindView(R.id.tv_hint_status)
        TextView tvHintStatus;
        @BindView(R.id.tv_good_num)
        TextView tvGoodNum;

        @Override
        protected View initView() {
            return UIUtils.inflate(R.layout.item_store_result_item);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void refreshView() {

            // The list passed to the constructor must hold
            // StoreInResultParser.LomListBean.ListBean items, or this cast throws
            // ClassCastException.
            StoreInResultParser.LomListBean.ListBean data= (StoreInResultParser.LomListBean.ListBean) getData();
            tvGoodName.setText(data.getGoodsName());
            tvGoodStyle.setText(data.getGoodsColor()+" \\ "+data.getSpecsName());
            tvGoodBarCodeNumber.setText("商品条码：" + data.getBarCode());
            String lom =data.getLom();

            // Only the exact value "less" gives the green 少 badge. Any other value, null included,
            // shows the red 多 badge.
            if ("less".equals(lom)){
                tvHintStatus.setText("少");
                tvHintStatus.setBackgroundResource(R.drawable.shape_circle_green);
            }else {
                tvHintStatus.setText("多");
                tvHintStatus.setBackgroundResource(R.drawable.shape_circle_red);
            }
            // A lom count of 2, for example, is shown as 2件.
            tvGoodNum.setText(data.getLomNum() + "件");

        }
    }
}
