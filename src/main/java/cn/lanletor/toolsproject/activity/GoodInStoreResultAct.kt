/*
 * Shows the result of a stock-in. When the "feelBack" extra is true, the rows come from a request
 * built from the order ids in the extras. Otherwise they are parsed with Gson from the "data" JSON
 * extra. Both paths end in setAdapter, and a missing or empty result shows the success image
 * instead of the list. The button calls AppManager to finish all activities, then starts
 * MainActivity.
 */
package cn.lanletor.toolsproject.activity

import android.content.Intent
import android.view.View
import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.adapter.GoodInStoreReslutAdapter
import cn.lanletor.toolsproject.base.AppManager
import cn.lanletor.toolsproject.base.BaseActivity
import cn.lanletor.toolsproject.bean.StoreInRequest
import cn.lanletor.toolsproject.bean.StoreInResultParser
import cn.lanletor.toolsproject.listener.OnRequestDataListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK
import com.google.gson.Gson
import kotlinx.android.synthetic.main.act_good_in_store_result.*

/**
 * 商品入库结果页面
 */

class GoodInStoreResultAct : BaseActivity() {

    override fun getGetLayoutId(): Int = R.layout.act_good_in_store_result

    override fun initData() {
        mBtnOutStock.setOnClickListener {
            AppManager.getAppManager().finishAllActivity()
            startActivity(Intent(this,MainActivity::class.java))
        }
        val feelBack = intent.extras.getBoolean("feelBack", false)
        if (feelBack) {
            getVerifyStoreIn()
        } else {
            val dataJson = intent.extras.getString("data")
            // A missing "data" extra is handled like an empty result: the success image shows and
            // the scroll view is hidden.
            if (dataJson==null){
                mIvResultSuccess.visibility= View.VISIBLE
                mScrollView.visibility = View.INVISIBLE
            }else{
                val dataBean = Gson().fromJson(dataJson, StoreInResultParser::class.java)
                val lomList = dataBean.lomList
                setAdapter(lomList)
            }
        }
    }

    // Shared by the parsed-extra path and the network callback; an empty list returns before any
    // adapter is created, so the list keeps whatever adapter it had.
    private fun setAdapter(lomList: List<StoreInResultParser.LomListBean>) {
        if (lomList.isEmpty()) {
            mIvResultSuccess.visibility= View.VISIBLE
            mScrollView.visibility = View.INVISIBLE
            return
        }
        val adapter = GoodInStoreReslutAdapter(mListView, lomList)
        mListView.adapter = adapter
    }


    // =================================接口部分======================================


    private fun getVerifyStoreIn() {
        // Bundle.getInt returns 0 when the key is absent, so a missing id is sent as 0.
        val stockOutOrderId =  (intent.extras.getInt("stockOutOrderId"))
        val stockInOrderId = (intent.extras.getInt("stockInOrderId"))
        val request = StoreInRequest()
        val requestData = StoreInRequest.DataBean()
        requestData.setStockOutOrderId(stockOutOrderId)
        requestData.setStockInOrderId(stockInOrderId)
        request.setData(requestData)
        // Only the success callback is handled here; its rows go through the same setAdapter path
        // as the JSON extra.
        NetWorkUtilsK.doPostData(Constants.FEED_BACK(), listener = object : OnRequestDataListener<ArrayList<StoreInResultParser.LomListBean>> {
            override fun onSuccess(data: ArrayList<StoreInResultParser.LomListBean>) {
                setAdapter(data)
            }
        }, params = request)
    }
}
