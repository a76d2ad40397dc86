/*
 * Lists incoming stock-out orders by reusing StoreOutRecordAdapter. Its RecordHolder fills the
 * order texts and the row tap, and InRecordHolder adds two buttons on top. Because the superclass
 * holder looks its views up by id, item_store_in_record must contain every id RecordHolder reads,
 * plus btn_verify and btn_quick.
 */
package cn.lanletor.toolsproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.activity.GoodInStoreVerifyAct;
import cn.lanletor.toolsproject.activity.QuickStoreInAct;
import cn.lanletor.toolsproject.base.BaseHolder;
import cn.lanletor.toolsproject.bean.StoreOutDataParser;

import java.util.List;

/**
 * Stock-out orders sent to this store and not yet received: the stock-out row (a tap opens the
 * detail) with two more actions, verify and quick stock-in.
 */
public class StoreInRecordAdapter extends StoreOutRecordAdapter {

    public StoreInRecordAdapter(Context context, List<StoreOutDataParser> infos) {
        super(context, infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new InRecordHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_store_in_record;
    }

    class InRecordHolder extends RecordHolder {

        InRecordHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Object data, int position) {
            // The superclass fills the texts and sets the row tap first; the buttons below are
            // then bound to the same order.
            super.setData(data, position);
            final StoreOutDataParser order = (StoreOutDataParser) data;
            // The listeners are set again on every bind, so a recycled row's buttons act on its
            // current order rather than the one it showed before.
            itemView.findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are passed by plain string key, so renaming a key here needs the
                    // same change where the extra is read.
                    Intent intent = new Intent(mContext, GoodInStoreVerifyAct.class);
                    intent.putExtra("stockOutOrderId", order.getStockOutOrderId());
                    intent.putExtra("sendStoreNo", order.getSendStoreNo());
                    intent.putExtra("receivedStoreNo", order.getReceivedStoreNo());
                    mContext.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.btn_quick).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QuickStoreInAct.class);
                    intent.putExtra("stockOutOrderId", order.getStockOutOrderId());
                    intent.putExtra("senderName", order.getSenderName());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
