/*
 * Shows one order for self-pickup, named by the "orderId" extra, and sends the rows the clerk
 * picks. initData registers for events, binds the adapter and asks for the order detail;
 * backListener fills the header and list or closes the screen. Each "refresh_cart_amount" event
 * recounts checked detail rows into selectNum and selectList. The save button posts those ids with
 * the remark, and takeListener either closes the screen or shows a popup listing stock items.
 */
package cn.lanletor.toolsproject.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanletor.toolsproject.Constants;
import cn.lanletor.toolsproject.R;
import cn.lanletor.toolsproject.ToolsApplication;
import cn.lanletor.toolsproject.adapter.OrderDetailAdapterV2;
import cn.lanletor.toolsproject.base.BaseActivity;
import cn.lanletor.toolsproject.bean.OrderDetailBeanV2;
import cn.lanletor.toolsproject.bean.OrderDetailRequest;
import cn.lanletor.toolsproject.bean.OrderDetailResultV2;
import cn.lanletor.toolsproject.bean.OrderOwnTakeResult;
import cn.lanletor.toolsproject.bean.OrderTakeRequest;
import cn.lanletor.toolsproject.utils.NetWorkUtils;
import cn.lanletor.toolsproject.utils.ToastUtils;
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils;
import cn.lanletor.toolsproject.views.ListViewToScrollView;
import cn.lanletor.toolsproject.views.PopWinNoGoods;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 查看订单详情
 */
public class OrderGoodsListActivity extends BaseActivity {


    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(com.lsyparllay.toolsproject.R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(com.lsyparllay.toolsproject.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.m_listview)
    ListViewToScrollView mListview;
    private String orderId;
    /**
     * Given to the adapter at creation. setSelectNum counts checked rows from this list, not from
     * the adapter.
     */
    private List<OrderDetailBeanV2> listBeans = new ArrayList<>();
    private OrderDetailAdapterV2 mAdapter;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    /**
     * Holds detail ids as Integer values. It is rebuilt on each recount and sent as detailIds in
     * the pickup request.
     */
    private List<Object> selectList = new ArrayList<>();//获取选中的商品id
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.ed_remark)
    EditText edRemark;


    @Override
    public int getGetLayoutId() {
        return R.layout.activity_order_goods_list;
    }


    @Override
    public void initData() {
        ButterKnife.bind(this);
        // Registration is what lets refushAmount receive "refresh_cart_amount" posts.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        // 加载列表数据
        mAdapter = new OrderDetailAdapterV2(this, listBeans);
        mListview.setAdapter(mAdapter);
        //查询订单信息
        NetWorkUtils.doPostJsonString(Constants.ORDER_DETAIL_V2_URL(), createRequestParams(), OrderDetailResultV2.class, backListener);
    }

    /**
     * Both listeners are field initialisers, so they already exist when initData sends the first
     * request.
     */
    private NetWorkUtils.OnRequestListener takeListener = new NetWorkUtils.OnRequestListener() {
        @Override
        public void onSuccess(Object object) {
            if (object instanceof OrderOwnTakeResult) {
                OrderOwnTakeResult dataBean = (OrderOwnTakeResult) object;
                // Success needs code "0" or "200" and also a true status. Every other combination
                // shows the server message.
                if ("0".equals(dataBean.getCode()) || "200".equals(dataBean.getCode())) {
                    if (dataBean.isStatus()) {
                        // A missing data or stock list counts as full success and closes the
                        // screen. A non-empty list opens the stock popup and keeps the screen. An
                        // empty list matches neither branch and leaves the screen as it is.
                        if (dataBean.getData() == null || dataBean.getData().getStockList() == null) {
                            ToastUtils.showToast("操作成功...");
                            finish();
                            return;
                        }
                        if (dataBean.getData().getStockList() != null && dataBean.getData().getStockList().size() > 0) {
                            mPopWindow = new PopWinNoGoods(getApplicationContext(), dataBean.getData().getStockList());
                            showPopWindow(tvGoodsNum);
                        }
                    } else {
                        ToastUtils.showToast(dataBean.getMessage());
                    }
                } else {
                    ToastUtils.showToast(dataBean.getMessage());
                }
            }
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.showToast("数据请求失败，请稍后重试...");
        }
    };

    private NetWorkUtils.OnRequestListener backListener = new NetWorkUtils.OnRequestListener() {
        @Override
        public void onSuccess(Object object) {
            if (object instanceof OrderDetailResultV2) {
                OrderDetailResultV2 dataBean = (OrderDetailResultV2) object;
                if (dataBean != null) {
                    if ("0".equals(dataBean.getCode()) || "200".equals(dataBean.getCode())) {
                        if (dataBean.isStatus()) {
                            // The content area is shown only after a valid detail arrives.
                            rlView.setVisibility(View.VISIBLE);
                            //加载数据
                            OrderDetailResultV2.DataBean orderData = dataBean.getData();
                            // Adding "" turns each value into text, so a null field shows as
                            // "null".
                            tvOrderId.setText(orderData.getOrderId() + "");
                            tvAmount.setText(orderData.getOrderPrice() + "");
                            tvGoodsNum.setText(orderData.getOrderGoodsNum() + "");
                            tvName.setText(orderData.getContacts() + "");
                            mAdapter.refresh(orderData.getList());
                            // A remark the server sends as the text "null" is shown as an empty
                            // box.
                            edRemark.setText("null".equals(orderData.getRemark()) ? "" : orderData.getRemark());
                        } else {
                            ToastUtils.showToast("订单不存在或网络错误，请检查网络后重试... ");
                            finish();
                        }
                    } else {
                        ToastUtils.showToast("订单不存在或网络错误，请检查网络后重试... ");
                        finish();
                    }
                }
            }
        }

        @Override
        public void onError(String errorMsg) {
            ToastUtils.showToast("数据获取失败，请稍后重试...");
        }
    };

    /**
     * 自提货物
     */
    private void takeGoodsData() {
        // Sends the ids collected by the last recount, with the current remark.
        NetWorkUtils.doPostJsonString(Constants.GOODS_FOR_TSAKE_URL(), createTakeRequestParams(), OrderOwnTakeResult.class, takeListener);
    }

    /**
     * 网络请求参数
     */
    private String createRequestParams() {
        // Falls back to 0 when no userStatus was saved.
        int userStatus = SpUtils.getInstace(ToolsApplication.getContext()).getInt("userStatus", 0);
        OrderDetailRequest request = new OrderDetailRequest();
        OrderDetailRequest.DataBean dataBean = new OrderDetailRequest.DataBean();
        dataBean.setStoreNo("S00000001");
        dataBean.setOrderId(orderId);
        dataBean.setUserStatus(userStatus);
        request.setData(dataBean);
        return new Gson().toJson(request);
    }

    private String createTakeRequestParams() {
        // The verifyPhone value saved at login is sent as userName. After logout it is "".
        String phone = SpUtils.getInstace(ToolsApplication.getContext()).getString("verifyPhone", "");
        OrderTakeRequest request = new OrderTakeRequest();
        OrderTakeRequest.DataBean dataBean = new OrderTakeRequest.DataBean();
        dataBean.setDetailIds(selectList);
        dataBean.setOrderId(orderId);
        dataBean.setUserName(phone);
        dataBean.setStoreNo(Constants.STORE_NO);
        // Reads whatever is in the box, including a remark pre-filled from the order detail.
        dataBean.setRemark(edRemark.getText().toString());
        request.setData(dataBean);
        return new Gson().toJson(request);
    }

    /**
     * 缺货商品弹窗
     */
    private PopWinNoGoods mPopWindow;

    private void showPopWindow(View v) {
        // The anchor view only supplies the window. The popup sits at the bottom centre with no
        // offset.
        mPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
        mPopWindow.getContentView();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_cart_amount")
    void refushAmount(int num) {
        mAdapter.notifyDataSetChanged();
        setSelectNum(listBeans);
    }

    /**
     * Gate for the save button. It stays 0 until a recount finds at least one checked row.
     */
    int selectNum = 0;

    private void setSelectNum(List<OrderDetailBeanV2> mBeans) {
        selectNum = 0;
        // With no rows only the count and label are reset. selectNum is then 0, so saving is
        // refused anyway.
        if (mBeans.size() == 0) {
            tvSelectNum.setText("已选择0件");
            return;
        }
        selectList = new ArrayList<>();
        // Example: two groups holding 3 and 2 detail rows, with rows of id 7 and 9 checked, give
        // selectNum 2, selectList [7, 9] and the label "已选择2件".
        for (int i = 0; i < mBeans.size(); i++) {
            for (int j = 0; j < mBeans.get(i).getDetailList().size(); j++) {
                if (mBeans.get(i).getDetailList().get(j).isChecked()) {
                    selectNum++;
                    selectList.add(Integer.valueOf(mBeans.get(i).getDetailList().get(j).getId()));
                }
            }
        }
        tvSelectNum.setText("已选择" + selectNum + "件");
    }

    /**
     * 订单自提货
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Uses the count from the last recount, not a fresh scan of the list.
        if (selectNum == 0) {
            ToastUtils.showToast("未选中自提货物");
            return;
        }
        takeGoodsData();
    }
}
