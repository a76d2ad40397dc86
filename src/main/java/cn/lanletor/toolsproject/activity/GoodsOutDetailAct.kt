/*
 * Shows one stock-in or stock-out order, chosen by the "isStoreIn" extra, which decides the order
 * id, the endpoints and the title. getOrderDetail, called from initData, sends two POST requests:
 * one fills the header text views from a StoreInOrderParser, the other fills the list with the
 * order's goods rows.
 */
package cn.lanletor.toolsproject.activity

import android.annotation.SuppressLint
import android.widget.TextView
import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.adapter.GoodsOutListAdapter
import cn.lanletor.toolsproject.base.BaseActivity
import cn.lanletor.toolsproject.base.OrderStoreOutParser
import cn.lanletor.toolsproject.bean.OrderStoreOutRequest
import cn.lanletor.toolsproject.bean.StoreInOrderParser
import cn.lanletor.toolsproject.listener.OnRequestDataListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK
import cn.lanletor.toolsproject.views.ListViewToScrollView
import cn.lanletor.toolsproject.views.TopBar
import java.text.SimpleDateFormat

class GoodsOutDetailAct : BaseActivity() {
    /**
     * Both ids default to 0 and are only set from the launching intent's extras.
     */
    private var stockInOrderId = 0
    private var stockOutOrderId = 0

    override fun getGetLayoutId(): Int {
        return R.layout.activity_goods_out_detail
    }

    override fun initData() {
        getOrderDetail()
    }

    @SuppressLint("SetTextI18n")
    private fun getOrderDetail(){
        // The !! throws if the activity starts with no extras at all. Missing keys fall back to
        // false and 0, so a bare intent takes the stock-out path with id 0.
        val isStoreIn = intent.extras!!.getBoolean("isStoreIn",false)
        stockInOrderId = intent.extras!!.getInt("stockInOrderId",0)
        stockOutOrderId = intent.extras!!.getInt("stockOutOrderId",0)
        val orderRequest = OrderStoreOutRequest()
        val orderRequestData = OrderStoreOutRequest.DataBean()
        var urlOrder :String
        // The flag picks both the header endpoint and which id field is set. The other id field
        // stays unset in the request.
        if (isStoreIn){
            urlOrder = Constants.GET_ORDER()
            orderRequestData.setStockInOrderId(stockInOrderId)
        }else{
            urlOrder = Constants.GET_STOCK_OUT_ORDER()
            orderRequestData.setStockOutOrderId(stockOutOrderId)
        }
        orderRequest.setData(orderRequestData)
        // Both branches parse the header reply as StoreInOrderParser.
        NetWorkUtilsK.doPostData(listener = object :OnRequestDataListener<StoreInOrderParser>{
            override fun onSuccess(data: StoreInOrderParser) {
                findViewById<TextView>(R.id.tv_site_from).text = "发货地址：${data.sendStoreName}"
                findViewById<TextView>(R.id.tv_site_to).text = "收获地址：${data.receivedStoreName}"
                findViewById<TextView>(R.id.tv_name).text = "出库人：${data.senderName}"
                findViewById<TextView>(R.id.tv_goods_num).text = "总计商品：${data.totalSendNum}"
                findViewById<TextView>(R.id.tv_feel_back).text = data.feedBack
                // Format.format needs sendTime to be a Date or a Number of epoch milliseconds, or
                // it throws IllegalArgumentException. The pattern gives 24-hour text in the
                // device's default time zone.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val formatStr = formatter.format(data.sendTime)
                findViewById<TextView>(R.id.tv_date).text = formatStr
            }
        }, url = urlOrder, params = orderRequest)


        // The goods-list request sends the id through the generic orderId field, not the typed id
        // field used above.
        val request = OrderStoreOutRequest()
        val requestData = OrderStoreOutRequest.DataBean()
        var url: String
        if (isStoreIn){
            url= Constants.ORDER_IN_DETAIL()
        }else{
            url = Constants.ORDER_DETAIL()
        }
        if (isStoreIn){
            findViewById<TopBar>(R.id.mTopBar).setTitle("入库单")
            requestData.setOrderId(stockInOrderId)
            request.setData(requestData)
        }else{
            findViewById<TopBar>(R.id.mTopBar).setTitle("出库单")
            requestData.setOrderId(stockOutOrderId)
            request.setData(requestData)
        }
        showLoading(this)

        NetWorkUtilsK.doPostData(listener = object :OnRequestDataListener<ArrayList<OrderStoreOutParser>>{
            override fun onSuccess(data: ArrayList<OrderStoreOutParser>) {
                // The same flag is passed on so the adapter knows which kind of order its rows
                // belong to.
                val adapter = GoodsOutListAdapter(this@GoodsOutDetailAct,data,isStoreIn)
                findViewById<ListViewToScrollView>(R.id.mListView).adapter = adapter
            }
        }, url = url, params = request)
    }

}
