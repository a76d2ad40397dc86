/*
 * Lists finished stock-in orders through DefaultAdapter. Each row inflates
 * item_store_in_record_finish, RecordHolder finds its views once in its constructor, and setData
 * fills them on every bind. A row tap opens GoodsOutDetailAct in stock-in mode with the stock-in
 * order id, and the feedback button opens GoodInStoreResultAct with both order ids. Both listeners
 * are set again per bind, so they refer to the row's current order.
 */
package cn.lanletor.toolsproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.activity.GoodInStoreResultAct;
import cn.lanletor.toolsproject.activity.GoodsOutDetailAct;
import cn.lanletor.toolsproject.base.BaseHolder;
import cn.lanletor.toolsproject.base.DefaultAdapter;
import cn.lanletor.toolsproject.bean.StoreInFinishParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Finished stock-in orders of this store: a row opens the stock-in detail, its button the feedback.
 */
public class StoreInRecordFinishAdapter extends DefaultAdapter {

    /**
     * Used to start the detail and feedback screens from the row clicks.
     */
    private Context mContext;

    public StoreInRecordFinishAdapter(Context context, List<StoreInFinishParser> infos) {
        super(infos);
        mContext = context;
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new RecordHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_store_in_record_finish;
    }

    class RecordHolder extends BaseHolder {
        TextView tvOrderId;
        TextView tvStores;
        TextView tvPersons;
        TextView tvNum;
        TextView tvTime;
        TextView btnFeedBack;

        RecordHolder(View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvStores = itemView.findViewById(R.id.tv_stores);
            tvPersons = itemView.findViewById(R.id.tv_persons);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnFeedBack = itemView.findViewById(R.id.btn_feed_back);
        }

        @Override
        public void setData(Object data, int position) {
            final StoreInFinishParser order = (StoreInFinishParser) data;
            tvOrderId.setText("入库单号：" + order.getStockInOrderId());
            tvStores.setText(order.getSendStoreName() + " → " + order.getReceivedStoreName());
            tvPersons.setText("出库人：" + order.getSenderName() + "    入库人：" + order.getReceiverName());
            // Shows the sent and received counts side by side, so a difference is visible in the
            // list: 10 sent and 9 received reads "发出10件 / 收到9件".
            tvNum.setText("发出" + order.getTotalSendNum() + "件 / 收到" + order.getTotalReceivedNum() + "件");
            // getReceivedTime is read as epoch milliseconds and shown to the minute in the
            // device's default time zone.
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.getReceivedTime())));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsOutDetailAct.class);
                    // StoreOutRecordAdapter sends false with stockOutOrderId to this same screen;
                    // here it is true with stockInOrderId.
                    intent.putExtra("isStoreIn", true);
                    intent.putExtra("stockInOrderId", order.getStockInOrderId());
                    mContext.startActivity(intent);
                }
            });
            btnFeedBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodInStoreResultAct.class);
                    // The key stays "feelBack" as written. The result screen gets both ids, the
                    // stock-out one and the stock-in one.
                    intent.putExtra("feelBack", true);
                    intent.putExtra("stockOutOrderId", order.getStockOutOrderId());
                    intent.putExtra("stockInOrderId", order.getStockInOrderId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
