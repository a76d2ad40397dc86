/*
 * Backs a list of GoodsListBean rows, one VerifyHolder per row, created through getHolder. Each
 * holder inflates item_ver_goods. refreshView reads the row's item with getData and fills the
 * picture, brand, name, size, price and quantity. Tapping the delete icon removes that item from
 * the adapter's shared list and redraws the list. It then posts an EventBus event tagged
 * refresh_cash_total_data so other code can recompute totals. The decrease button is hidden on
 * every row.
 */
package cn.lanletor.toolsproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.base.BaseAppAdapter;
import cn.lanletor.toolsproject.base.BaseHolderL;
import cn.lanletor.toolsproject.bean.GoodsListBean;
import cn.lanletor.toolsproject.utils.LogUtil;
import cn.lanletor.toolsproject.utils.UIUtils;
import cn.lanletor.toolsproject.utils.image.GlideUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class VerGoodsAdapter extends BaseAppAdapter {

    /**
     * Context passed to GlideUtils for each row image; held for the adapter's lifetime.
     */
    private Activity mActivity;

    /**
     * Inner (non-static) so it can reach mActivity, mDatas and notifyDataSetChanged of the
     * enclosing adapter; its fields are filled by VerGoodsAdapter$VerifyHolder_ViewBinding, so the
     * ids here must match that class and the layout.
     */
    class VerifyHolder extends BaseHolderL {
        @BindView(R.id.mIvGoodImage)
        ImageView mIvGoodImage;
        @BindView(R.id.mTvViewName)
        TextView  mTvViewName;
        @BindView(R.id.mTvGoodName)
        TextView  mTvGoodName;
        @BindView(R.id.mTvGoodStyle)
        TextView  mTvGoodStyle;
        @BindView(R.id.mEtCashPrice)
        TextView  mEtCashPrice;
        @BindView(R.id.mIvDelete)
        ImageView mIvDelete;
        @BindView(R.id.etAmount)
        TextView  etAmount;
        @BindView(R.id.mTvGoodPrice)
        TextView  mTvGoodPrice;
        @BindView(R.id.btnDecrease)
        TextView  btnDecrease;


        @Override
        protected View initView() {
            return UIUtils.inflate(R.layout.item_ver_goods);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void refreshView() {

            // The cast assumes every entry in the adapter's list is a GoodsListBean; any other
            // element type throws ClassCastException here.
            GoodsListBean data = (GoodsListBean) getData();
            LogUtil.e("xiao", "==" + data.getGoodsPic());
            GlideUtils.loadImageWithError(mActivity, data.getGoodsPic(), mIvGoodImage);
            // Every row gets the same fixed suffix after the brand name, whatever the item holds.
            mTvViewName.setText(data.getBrandName() + "(无条码商品)");
            mTvGoodName.setText(data.getGoodsName());
            mTvGoodStyle.setText("尺码:" + data.getSpecsName());
            mEtCashPrice.setText(data.getGoodsPrice());
            etAmount.setText(data.getGoodsNum() + "件");
            // A fresh listener replaces the old one on each refresh, so a recycled row always
            // deletes the item it currently shows, captured from this call's data.
            mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first element equal to data; notifyDataSetChanged
                    // must follow, or the list view keeps drawing the stale row.
                    mDatas.remove(data);
                    notifyDataSetChanged();
                    // Posted after the removal, so subscribers to this tag see the shortened list
                    // when they react.
                    EventBus.getDefault().post(0, "refresh_cash_total_data");
                }
            });

            // Hidden on every refresh, so no recycled row ever shows it.
            btnDecrease.setVisibility(View.GONE);
        }
    }

    /**
     * The list is passed to the base adapter as-is and serves as mDatas; its elements must be
     * GoodsListBean for refreshView.
     */
    public VerGoodsAdapter(Activity mActivity, AbsListView absListView, List datas) {
        super(absListView, datas);
        this.mActivity = mActivity;
    }

    @Override
    protected BaseHolderL getHolder() {
        return new VerifyHolder();
    }
}
