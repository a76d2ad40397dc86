/*
 * Drives the check-in of goods received against one stock-out order. It loads the order's in-cart
 * list, then runs a scan loop: a scanned barcode is looked up, one unit of it is added to the
 * cart, the list is reloaded, and the scanner reopens. A confirm popup submits the check-in and
 * opens the result screen. A restart popup clears the cart and closes this screen. The order id
 * and both store numbers are read from the launching intent in initData, and every request depends
 * on them, so initData must run before any scan or popup.
 */
package cn.lanletor.toolsproject.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.ToolsApplication
import cn.lanletor.toolsproject.adapter.GoodInStoreVerifyAdapter
import cn.lanletor.toolsproject.base.BaseActivity
import cn.lanletor.toolsproject.bean.CommonParser
import cn.lanletor.toolsproject.bean.CommonRequest
import cn.lanletor.toolsproject.bean.GoodsBean
import cn.lanletor.toolsproject.bean.InCartAddRequest
import cn.lanletor.toolsproject.bean.InCartListRequest
import cn.lanletor.toolsproject.bean.StoreInBNoInRequest
import cn.lanletor.toolsproject.bean.StoreInResultParser
import cn.lanletor.toolsproject.bean.StoreOutParser
import cn.lanletor.toolsproject.listener.OnRequestDataListener
import cn.lanletor.toolsproject.listener.OnRequestListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK
import cn.lanletor.toolsproject.utils.LogUtil
import cn.lanletor.toolsproject.utils.ToastUtils
import cn.lanletor.toolsproject.utils.UIUtils
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils
import cn.lanletor.toolsproject.views.CustomPopWindow
import cn.lanletor.toolsproject.views.TopBar
import cn.lanletor.toolsproject.views.shapeLoading.ShapeLoadingDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig
import com.zhy.http.okhttp.OkHttpUtils
import java.util.ArrayList
import kotlinx.android.synthetic.main.act_good_in_store_verify.*
import okhttp3.Call
import okhttp3.MediaType

class GoodInStoreVerifyAct : BaseActivity() {
    /**
     * Set from the "isGun" extra of each scan result. It decides whether the next scan reopens
     * ScanBarCodeInputAct (true) or the camera CaptureActivity (false).
     */
    private var isGun: Boolean = false
    /**
     * Defaults to 0 when the intent has no "stockOutOrderId". It is sent with the list, add, clear
     * and verify requests.
     */
    var stockOutOrderId = 0
    private lateinit var adapter: GoodInStoreVerifyAdapter
    /**
     * Both scanners are started with this one request code, so onActivityResult handles camera and
     * gun results the same way.
     */
    private val REQUEST_CODE_SCAN = 10000
    /**
     * Replaced as a whole by cartListListener whenever a non-empty list arrives. getGoodNum reads
     * whatever list is current.
     */
    private  var  list = arrayListOf<StoreOutParser>()
    /**
     * Both store numbers are lateinit and assigned in initData, so addGoodsToCart must not run
     * before initData.
     */
    private lateinit var sendStoreNo: String
    private lateinit var receivedStoreNo: String

    override fun getGetLayoutId(): Int {
        return R.layout.act_good_in_store_verify
    }

    override fun initData() {
        // The adapter starts on the empty list; rows appear only after getInList succeeds and
        // cartListListener calls setData.
        adapter = GoodInStoreVerifyAdapter(mListView, list)
        mListView.adapter = adapter
        mTopBar.setExitText("重新开始")
        // The top bar's exit action acts as "restart": it only opens a confirmation popup, and the
        // cart is cleared only after that popup is confirmed.
        mTopBar.setOnExit(object : TopBar.OnClickListener{
            override fun OnClickListener() {
                showPopWindowClearStoreIn()
            }
        })
        stockOutOrderId = intent.getIntExtra("stockOutOrderId", 0)
        sendStoreNo = intent.getStringExtra("sendStoreNo")
        receivedStoreNo = intent.getStringExtra("receivedStoreNo")

        // The loading dialog shown here is dismissed by ShapeLoadingDialog.cancelDialogForLoading
        // in getInList's callbacks.
        showLoading(this@GoodInStoreVerifyAct)
        getInList()
        mBtnOutStock.setOnClickListener {
            showPopWindow()
        }
        mBtnAddGood.setOnClickListener {
            scanQrCode()
        }
        mBtnScanGun.setOnClickListener {
            scanQrCodeGun()
        }
    }
    /**
     * Posts the order id to IN_CART_LIST. It counts as success only when status is true and code
     * is "0" or "200"; the parsed list then goes to cartListListener. It is called once at start
     * and again after every successful add.
     */
    private fun getInList() {
        val request = InCartListRequest()
        val dataBean = InCartListRequest.DataBean()
        dataBean.stockOutOrderId = stockOutOrderId
        request.data = dataBean
        LogUtil.e("tools", "\n--------------------------------------------请求start--------------------------------------------\n\n")
        // The sessionId header is read from SpUtils and falls back to a fixed default string when
        // none has been stored.
        OkHttpUtils
            .postString()
            .url(Constants.IN_CART_LIST())
            .addHeader("sessionId", SpUtils.getInstace(ToolsApplication.getContext()).getString("sessionId","SESSION_ID_PLACEHOLDER"))
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .content(Gson().toJson(request))
            .build()
            .execute(object : com.zhy.http.okhttp.callback.StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                    try {
                        if (response == null) {
                            LogUtil.e("\n请求返回数据为空\n")
                            return
                        }
                        val parser = Gson().fromJson<CommonParser>(response, CommonParser::class.java)
                        when {
                            parser.isStatus && (parser.code == "0" || parser.code == "200") -> {
                                if (parser.data == null) {
                                    LogUtil.e("\ndata为空\n")
                                    ShapeLoadingDialog.cancelDialogForLoading()
                                    return
                                }
                                val type = object : TypeToken<ArrayList<StoreOutParser>>() {
                                }.type
                                // parser.data is serialized back to JSON and parsed with the
                                // TypeToken, so the list elements come out as StoreOutParser
                                // objects.
                                val result = Gson().fromJson<ArrayList<StoreOutParser>>(Gson().toJson(parser.data), type)
                                cartListListener.onSuccess(result)
                            }
                            else -> {
                                LogUtil.e("\ndoPostData数据返回异常\n")
                                ToastUtils.showToast("数据获取失败，请稍候重试。。")
                            }
                        }
                        ShapeLoadingDialog.cancelDialogForLoading()
                        LogUtil.e("tools", "\nonResponse：\n" + response)
                        LogUtil.e("tools", "\n\n--------------------------------------------请求end--------------------------------------------")
                    } catch (e: Exception) {
                        ShapeLoadingDialog.cancelDialogForLoading()
                        ToastUtils.showToast(e.message)
                    }
                }

                // A network failure only dismisses the dialog and logs; the user sees no toast,
                // and the old list stays shown.
                override fun onError(call: Call, e: Exception, id: Int) {
                    ShapeLoadingDialog.cancelDialogForLoading()
                    LogUtil.e("tools", "\nonError：\n" + e.message)
                    LogUtil.e("tools", "\n\n--------------------------------------------请求end--------------------------------------------")
                }
            })
    }

    /**
     * Looks up a scanned barcode for Constants.STORE_NO. When code is "0" or "200" and status is
     * true, it hands the goods to addGoodsToCart. Otherwise it toasts the server message and
     * reopens the last-used scanner. On a network error it only toasts, so the scan loop stops
     * there.
     */
    private fun getGoodsData(barCode: String) {
        val request = CommonRequest()
        val dataBean = CommonRequest.DataBean()
        dataBean.barCode = barCode
        dataBean.storeNo = Constants.STORE_NO
        request.data = dataBean
        NetWorkUtilsK.doPostJson(Constants.GET_IN_GOODS_DATA(), request, object : OnRequestListener {
            override fun onSuccess(s: String) {
                val parser = Gson().fromJson<CommonParser>(s, CommonParser::class.java)
                if (parser.code == "0" || parser.code == "200") {
                    if (parser.isStatus) {
                        val type = object : TypeToken<GoodsBean>() {
                        }.type
                        val goodsData = Gson().fromJson<GoodsBean>(Gson().toJson(parser.data), type)
                        addGoodsToCart(goodsData, barCode)
                        return
                    }
                }
                ToastUtils.showToast(parser.message)
                if (isGun) scanQrCodeGun()
                else scanQrCode()
            }

            override fun onError(errorMsg: String) {
                ToastUtils.showToast("扫码失败，请检查网络后重试")
            }

        })
    }
    /**
     * Adds exactly one unit (goodsNum = 1) of the looked-up goods to the in-cart of this order.
     * userName comes from the stored "verifyPhone", or an empty string if none is stored. The
     * barcode sent is the one in goodsData.
     */
    private fun addGoodsToCart(goodsData: GoodsBean, barCode: String) {
        val loginPhone = SpUtils.getInstace(applicationContext).getString("verifyPhone", "")
        val request = InCartAddRequest()
        val dataBean = InCartAddRequest.DataBean()
        dataBean.userName = loginPhone
        dataBean.sendStoreNo = sendStoreNo
        dataBean.receivedStoreNo = receivedStoreNo
        dataBean.goodsId = goodsData.getGoodsId()
        dataBean.goodsNum = 1
        dataBean.specsName = goodsData.getSpecsName()
        dataBean.goodsName = goodsData.goodsName
        dataBean.goodsColor = goodsData.goodsColor
        dataBean.barCode = goodsData.barCode
        dataBean.stockOutOrderId = stockOutOrderId
        request.data = dataBean
        NetWorkUtilsK.doPostJson(Constants.IN_CART_ADD(), request, object : OnRequestListener {
            override fun onSuccess(s: String) {
                val parser = Gson().fromJson<CommonParser>(s, CommonParser::class.java)
                when {
                    // Whether the add succeeds or not, the last-used scanner reopens, so scanning
                    // continues until the user cancels a scanner or a network error occurs. Only
                    // success also reloads the cart list.
                    parser.isStatus && (parser.getCode() == "0" || parser.getCode() == "200") -> {
                        ToastUtils.showToast("扫码成功，下一件")
                        getInList()
                        if (isGun) scanQrCodeGun()
                        else scanQrCode()
                    }
                    else -> {
                        ToastUtils.showToast("扫码失败，库存无该商品")
                        if (isGun) scanQrCodeGun()
                        else scanQrCode()
                    }
                }

            }

            override fun onError(errorMsg: String) {
                ToastUtils.showToast("扫码失败，请检查网络后重试")
            }

        })
    }

    /**
     * Opens the ZXing camera scanner with the bottom layout hidden, a beep, vibration and a
     * blue_70 frame colour.
     */
    private fun scanQrCode() {
        val intent = Intent(this, CaptureActivity::class.java)
        val config = ZxingConfig()
        config.isShowbottomLayout = false
        config.isPlayBeep = true
        //是否震动
        config.isShake = true
        config.reactColor = R.color.blue_70
        intent.putExtra("zxingConfig", config)
        // The launch runs on a new thread that sleeps one second first, so the UI thread is not
        // blocked. startActivityForResult is therefore called from that background thread.
        object : Thread() {
            override fun run() {
                super.run()
                Thread.sleep(1000)
                startActivityForResult(intent, REQUEST_CODE_SCAN)
            }
        }.start()
    }

    /**
     * Opens the scan-gun input screen with the same one-second delayed launch on a background
     * thread and the same request code.
     */
    private fun scanQrCodeGun() {
        val intent = Intent(this, ScanBarCodeInputAct::class.java)
        object : Thread() {
            override fun run() {
                super.run()
                Thread.sleep(1000)
                startActivityForResult(intent, REQUEST_CODE_SCAN)
            }
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results from either scanner are handled, so cancelling a scanner ends the
        // loop. A missing "isGun" extra resets isGun to false, so the camera is chosen next time.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            val result = data.getStringExtra("data_return")
            isGun = data.getBooleanExtra("isGun", false)
            // "refresh" just reopens the scanner without a lookup. Any other string is taken as a
            // barcode: for example, a gun result with isGun true and a barcode leads to
            // getGoodsData, and after the add, scanQrCodeGun runs again.
            when (result) {
                "refresh" -> {
                    if (isGun) scanQrCodeGun()
                    else scanQrCode()
                }
                else -> {
                    getGoodsData(result)
                }
            }
        }
    }

    /**
     * Shows the check-in confirmation popup over the top bar with the background dimmed to 0.7
     * alpha. Confirming calls getVerifyStoreIn.
     */
    private fun showPopWindow() {
        val contentView = UIUtils.inflate(R.layout.ppw_store_verify)
        //处理popWindow 显示内容
       val window =  CustomPopWindow.PopupWindowBuilder(this)
            .setView(contentView)
            .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
            .setBgDarkAlpha(0.7f)//控制亮度
            .create()
            .showAtLocation(mTopBar, Gravity.CENTER, 0, 0)
        //处理popWindow 显示内容
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // The popup is dismissed before any request, so a second tap cannot be made on the
            // same popup.
            window.dissmiss()
        }
        contentView.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            window.dissmiss()
            getVerifyStoreIn()
        }
    }
    /**
     * Reuses the check-in popup layout, replacing the confirm button text and hint so it asks
     * before clearing all goods checked in so far.
     */
    private fun showPopWindowClearStoreIn() {
        val contentView = UIUtils.inflate(R.layout.ppw_store_verify)
        //处理popWindow 显示内容
        val window =  CustomPopWindow.PopupWindowBuilder(this)
            .setView(contentView)
            .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
            .setBgDarkAlpha(0.7f)//控制亮度
            .create()
            .showAtLocation(mTopBar, Gravity.CENTER, 0, 0)
        //处理popWindow 显示内容
        val mTvSure = contentView.findViewById<TextView>(R.id.tv_sure)
        mTvSure.text = "确定清空"
        contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            window.dissmiss()
        }
        contentView.findViewById<TextView>(R.id.tv_hint).text = "重新开始将清空目前入库的所有商品"
        mTvSure.setOnClickListener {
            window.dissmiss()
            clearStoreIn()

        }
    }

    /**
     * Sends the same request body as getInList, holding only the order id, but to CLEAR_STORE_IN.
     */
    private fun clearStoreIn() {
        val request = InCartListRequest()
        val dataBean = InCartListRequest.DataBean()
        dataBean.stockOutOrderId = stockOutOrderId
        request.data = dataBean
        NetWorkUtilsK.doPostJson(Constants.CLEAR_STORE_IN(), request, object : OnRequestListener {
            // Only a reply with status true and code "0" or "200" counts as cleared; the activity
            // then closes.
            override fun onSuccess(s: String) {
                val parser = Gson().fromJson<CommonParser>(s, CommonParser::class.java)
                if (!parser.isStatus || (parser.code != "0" && parser.code != "200")) {
                    showToast("清空失败")
                    return
                }
                showToast("清空成功")
                finish()
            }

            // A network failure shows the same "clear failed" toast as a rejected reply, and the
            // screen stays open.
            override fun onError(errorMsg: String) {
                showToast("清空失败")
            }
        })
    }

    /**
     * Submits the check-in for this order with the stored "verifyPhone" as userName. A reply with
     * status true and code "0" or "200" and non-null data is converted and passed to
     * storeInResultListener.
     */
    private fun getVerifyStoreIn() {
        val loginPhone = SpUtils.getInstace(ToolsApplication.getContext()).getString("verifyPhone", "")
        val request = StoreInBNoInRequest()
        val dataBean = StoreInBNoInRequest.DataBean()
        dataBean.stockOutOrderId = stockOutOrderId
        dataBean.userName = loginPhone
        request.data = dataBean
        LogUtil.e("tools", "\n--------------------------------------------请求start--------------------------------------------\n\n")
        OkHttpUtils
            .postString()
            .url(Constants.VERIFY_STORE_IN())
            .addHeader("sessionId", SpUtils.getInstace(ToolsApplication.getContext()).getString("sessionId","SESSION_ID_PLACEHOLDER"))
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .content(Gson().toJson(request))
            .build()
            .execute(object : com.zhy.http.okhttp.callback.StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                    try {
                        if (response == null) {
                            LogUtil.e("\n请求返回数据为空\n")
                            return
                        }
                        val parser = Gson().fromJson<CommonParser>(response, CommonParser::class.java)
                        when {
                            parser.isStatus && (parser.code == "0" || parser.code == "200") -> {
                                if (parser.data == null) {
                                    LogUtil.e("\ndata为空\n")
                                    return
                                }
                                val type = object : TypeToken<StoreInResultParser>() {
                                }.type
                                // Re-serializes the generic data into a StoreInResultParser before
                                // handing it to storeInResultListener.
                                val result = Gson().fromJson<StoreInResultParser>(Gson().toJson(parser.getData()), type)
                                // The result screen is started from here; this activity is not
                                // finished.
                                storeInResultListener.onSuccess(result)
                            }
                            else -> {
                                LogUtil.e("\ndoPostData数据返回异常\n")
                                ToastUtils.showToast("数据获取失败，请稍候重试。。")
                            }
                        }
                        // Runs after the success or failure branch, but not after the early
                        // returns above it.
                        ShapeLoadingDialog.cancelDialogForLoading()
                        LogUtil.e("tools", "\nonResponse：\n" + response)
                        LogUtil.e("tools", "\n\n--------------------------------------------请求end--------------------------------------------")
                    } catch (e: Exception) {
                        ShapeLoadingDialog.cancelDialogForLoading()
                        ToastUtils.showToast(e.message)
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    ShapeLoadingDialog.cancelDialogForLoading()
                    LogUtil.e("tools", "\nonError：\n" + e.message)
                    LogUtil.e("tools", "\n\n--------------------------------------------请求end--------------------------------------------")
                }
            })
    }

    /**
     * Passes the check-in result to GoodInStoreResultAct as a JSON string under the "data" key,
     * which that screen must parse back.
     */
    private val storeInResultListener = object : OnRequestDataListener<StoreInResultParser> {
        override fun onSuccess(data: StoreInResultParser) {
            val bundle = Bundle()
            bundle.putString("data",Gson().toJson(data))
            val resultIntent = Intent()
            resultIntent.setClass(this@GoodInStoreVerifyAct, GoodInStoreResultAct::class.java)
            resultIntent.putExtras(bundle)
            startActivity(resultIntent)
        }
    }
    /**
     * An empty list is ignored, so the rows and the button count from the previous non-empty load
     * stay on screen.
     */
    private val cartListListener = object : OnRequestDataListener<ArrayList<StoreOutParser>> {
        override fun onSuccess(data: ArrayList<StoreOutParser>) {
            if (data.size!=0){
                list = data
                adapter.setData(list)
                // The button shows the total unit count. For example, two entries whose inner
                // lists hold goodsNum 2, 1 and 3 give "(6)入库".
                mBtnOutStock.text = "(" + getGoodNum().toString() + ")入库"
            }
        }
    }

    /**
     * Sums getGoodsNum over every inner list of every StoreOutParser in list. It returns 0 for an
     * empty list and never returns null, even though the return type is nullable.
     */
    private fun getGoodNum(): Int? {
        var num =0
        (0 until list.size).forEach {
            (0 until list[it].getList().size).forEach{index ->
                num +=list[it].getList()[index].getGoodsNum()
            }
        }
        return num
    }
}
