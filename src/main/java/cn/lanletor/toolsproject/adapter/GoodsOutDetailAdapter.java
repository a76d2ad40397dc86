/*
 * Adapter for the store-out detail list. Each GoodsBean row shows the name, color/spec, remaining
 * stock, barcode and an editable quantity. The holder's buttons call modifyGoodsNum or
 * deleteGoods, which post a GoodsNumRequest through NetWorkUtilsK. The shown quantity changes only
 * after a successful reply. Each success posts an empty event tagged store_out_summarizing on the
 * default EventBus, and this adapter never edits its own list.
 */
package cn.lanletor.toolsproject.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseHolder;
import cn.lanletor.toolsproject.base.DefaultAdapter;
import cn.lanletor.toolsproject.bean.CommonParser;
import cn.lanletor.toolsproject.bean.GoodsBean;
import cn.lanletor.toolsproject.bean.GoodsNumRequest;
import cn.lanletor.toolsproject.listener.OnRequestListener;
import cn.lanletor.toolsproject.net.NetWorkUtilsK;
import cn.lanletor.toolsproject.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

public class GoodsOutDetailAdapter extends DefaultAdapter {

    public GoodsOutDetailAdapter(List infos) {
        super(infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new GoodOutDetailHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_good_out_detail;
    }

    /**
     * setData reattaches the listeners each time it binds a non-null item, capturing that item's
     * GoodsBean, so the buttons of a recycled holder act on the item it now shows.
     */
    class GoodOutDetailHolder extends BaseHolder{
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

        public GoodOutDetailHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(Object data, int position) {

            final GoodsBean goodsBean = (GoodsBean) data;
            // A null item returns before anything is set, so the row keeps the text and listeners
            // from its previous binding.
            if (goodsBean == null)return ;

            // Prefixing an empty string turns a null name into the text "null" instead of passing
            // null to setText.
            tvGoodName.setText(""+goodsBean.getGoodsName());
            tvGoodStyle.setText(goodsBean.getGoodsColor()+" \\ " + goodsBean.getSpecsName());
            tvGoodStock.setText("仅剩" +goodsBean.getStockNum()+"件");
            tvGoodBarCodeNumber.setText("商品条码：" + goodsBean.getBarCode());
            etAmount.setText(""+goodsBean.getGoodsNum());

            btnDecrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current count is read back from the view, not from goodsBean. A
                    // successful change updates only this text and leaves the bean's goodsNum as
                    // it was.
                    CharSequence text = etAmount.getText();
                    if (text != null){
                        int num = Integer.parseInt(""+text);
                        // At 0 no request is sent and a toast says the count cannot go below 0. A
                        // shown count of 3, for example, sends a request for 2.
                        if (num > 0){
                            modifyGoodsNum(goodsBean,num - 1,etAmount);
                        }else {
                            ToastUtils.showToast("商品数量不能小于0");
                        }
                    }
                }
            });

            btnIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CharSequence text = etAmount.getText();
                    if (text != null){
                        int num = Integer.parseInt(""+text);
                        // The upper limit is the bean's stockNum. With stock 5, a count of 4
                        // requests 5, while a count of 5 only shows the 库存不足 toast.
                        if (num >= goodsBean.getStockNum()){
                            ToastUtils.showToast("库存不足");
                        }else {
                            modifyGoodsNum(goodsBean,num + 1,etAmount);

                        }
                    }
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteGoods(goodsBean);
                }
            });
        }
    }

    /**
     * 修改商品数量最小为0
     * @param goodsBean
     * @param goodsNum
     * @param etAmount
     */
    private void modifyGoodsNum(final GoodsBean goodsBean, final int goodsNum, final TextView etAmount) {

        // The request carries the same goodsId and specsName in both the new and the old fields;
        // only goodsNum differs from the bean.
        GoodsNumRequest request = new GoodsNumRequest();
        GoodsNumRequest.DataBean dataBean = new GoodsNumRequest.DataBean();
        dataBean.setUserName(goodsBean.getUserName());
        dataBean.setSendStoreNo(goodsBean.getSendStoreNo());
        dataBean.setReceivedStoreNo(goodsBean.getReceivedStoreNo());
        dataBean.setGoodsId(goodsBean.getGoodsId());
        dataBean.setOldGoodsId(goodsBean.getGoodsId());
        dataBean.setGoodsNum(goodsNum);
        dataBean.setSpecsName(goodsBean.getSpecsName());
        dataBean.setOldSpecsName(goodsBean.getSpecsName());
        request.setData(dataBean);
        // doPostJson returns right away and the listener reports the reply or the error later, so
        // etAmount is updated only inside onSuccess.
        NetWorkUtilsK.Companion.doPostJson(Constants.MODIFY_GOODS_NUM(), request, new OnRequestListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(@NotNull String t) {

                CommonParser commonParser = new Gson().fromJson(t, CommonParser.class);
                // A reply counts as success only when status is true and the code is "0" or "200".
                // Otherwise the server's message is shown as a toast.
                if (commonParser.isStatus() && ("0".equals(commonParser.getCode()) || "200".equals(commonParser.getCode())) ){
                    etAmount.setText(""+ goodsNum);
                    // The event object is an empty string; subscribers match it by the tag
                    // store_out_summarizing.
                    EventBus.getDefault().post("", "store_out_summarizing");

                }else {
                    ToastUtils.showToast(commonParser.getMessage());
                }
            }

            @Override
            public void onError(@NotNull String errorMsg) {
                ToastUtils.showToast("出库商品数量修改失败");
            }
        });
    }

    /**
     * 删除商品
     * @param goodsBean
     */
    private void deleteGoods(GoodsBean goodsBean) {

        // Unlike modifyGoodsNum, the delete request sets no count and leaves the old id and old
        // spec fields unset.
        GoodsNumRequest request = new GoodsNumRequest();
        GoodsNumRequest.DataBean dataBean = new GoodsNumRequest.DataBean();
        dataBean.setUserName(goodsBean.getUserName());
        dataBean.setSendStoreNo(goodsBean.getSendStoreNo());
        dataBean.setReceivedStoreNo(goodsBean.getReceivedStoreNo());
        dataBean.setGoodsId(goodsBean.getGoodsId());
        dataBean.setSpecsName(goodsBean.getSpecsName());
        request.setData(dataBean);
        NetWorkUtilsK.Companion.doPostJson(Constants.DELETE_GOODS(), request, new OnRequestListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(@NotNull String t) {

                CommonParser commonParser = new Gson().fromJson(t, CommonParser.class);
                if (commonParser.isStatus() && ("0".equals(commonParser.getCode()) || "200".equals(commonParser.getCode()))){
                    // The row is not removed from this adapter's list here; only the
                    // store_out_summarizing event is posted.
                    EventBus.getDefault().post("", "store_out_summarizing");
                } else {
                    ToastUtils.showToast(commonParser.getMessage());
                }
            }

            @Override
            public void onError(@NotNull String errorMsg) {
                ToastUtils.showToast("删除商品失败");
            }
        });
    }
}
