/*
 * Full-screen, focusable popup listing goods from the given list through
 * ShoppingCartNoGoodsAdapter. It inflates popwindow_no_goods, binds its views with ButterKnife,
 * then installs the view as its content. Both the close text and the cancel button dismiss it.
 */
package cn.lanletor.toolsproject.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.adapter.ShoppingCartNoGoodsAdapter;
import cn.lanletor.toolsproject.bean.GoodsBean;

import java.util.List;

public class PopWinNoGoods extends PopupWindow {

    private View mMenuView;
    private Context context;
    List<GoodsBean> dataBeans;

    @BindView(R.id.m_listview)
    ListView mListview;
    @BindView(R.id.tv_back_close)
    TextView tvBackClose;
    @BindView(R.id.iv_cancel)
    Button btnCancel;

    @SuppressWarnings("deprecation")
    public PopWinNoGoods(Context context, List<GoodsBean> dataBeans) {
        super(context);
        this.context = context;
        this.dataBeans = dataBeans;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = layoutInflater.inflate(R.layout.popwindow_no_goods, null);
        // Must run before the bound fields are used below, or they would still be null.
        ButterKnife.bind(this, mMenuView);
        // The adapter gets the list itself, so it shows whatever the caller passed in.
        mListview.setAdapter(new ShoppingCartNoGoodsAdapter(mListview, dataBeans, context));
        tvBackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWinNoGoods.this.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWinNoGoods.this.dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
    }
}
