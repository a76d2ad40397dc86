/*
 * Lists stock-out orders through DefaultAdapter. RecordHolder finds its views once, and setData
 * writes the order id, stores, sender, total and send time. A row tap opens GoodsOutDetailAct with
 * isStoreIn false. StoreInRecordAdapter extends this class and its holder, overriding getHolder
 * and getLayoutId.
 */
package cn.lanletor.toolsproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.activity.GoodsOutDetailAct;
import cn.lanletor.toolsproject.base.BaseHolder;
import cn.lanletor.toolsproject.base.DefaultAdapter;
import cn.lanletor.toolsproject.bean.StoreOutDataParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Stock-out orders of this store; a row opens the order's detail.
 */
public class StoreOutRecordAdapter extends DefaultAdapter {

    /**
     * Protected so that StoreInRecordAdapter's holder can start its own screens with it.
     */
    protected Context mContext;

    public StoreOutRecordAdapter(Context context, List<StoreOutDataParser> infos) {
        super(infos);
        mContext = context;
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new RecordHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_store_out_record;
    }

    /**
     * Package-private and not final so that InRecordHolder can extend it. Any layout used with it
     * must contain all five ids looked up below.
     */
    class RecordHolder extends BaseHolder {
        TextView tvOrderId;
        TextView tvStores;
        TextView tvSender;
        TextView tvNum;
        TextView tvTime;

        RecordHolder(View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvStores = itemView.findViewById(R.id.tv_stores);
            tvSender = itemView.findViewById(R.id.tv_sender);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void setData(Object data, int position) {
            final StoreOutDataParser order = (StoreOutDataParser) data;
            tvOrderId.setText("出库单号：" + order.getStockOutOrderId());
            tvStores.setText(order.getSendStoreName() + " → " + order.getReceivedStoreName());
            tvSender.setText("出库人：" + order.getSenderName());
            tvNum.setText("共" + order.getTotalSendNum() + "件");
            // getSendTime is read as epoch milliseconds and shown to the minute in the device's
            // default time zone.
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getSendTime())));
            // Reset on each bind so that a recycled row opens its current order.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsOutDetailAct.class);
                    intent.putExtra("isStoreIn", false);
                    intent.putExtra("stockOutOrderId", order.getStockOutOrderId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
