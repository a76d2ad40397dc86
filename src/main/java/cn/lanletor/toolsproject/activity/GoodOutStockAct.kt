/*
 * Runs an outbound-stock screen that moves goods from this store (Constants.STORE_NO) to the store
 * named in the launching intent. It loads the current outbound cart from the server, shows it in
 * two ViewPager fragments and puts the total quantity on the confirm button. Each barcode read by
 * the camera or by the scanner-gun screen is looked up, added to the cart with quantity 1, and the
 * cart is reloaded. A scanner of the same kind then reopens, so scanning runs in a loop.
 * Confirming through a popup submits the cart and, on success, turns the screen into a finished
 * state.
 */
package cn.lanletor.toolsproject.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.ToolsApplication
import cn.lanletor.toolsproject.base.AppManager
import cn.lanletor.toolsproject.base.BaseActivity
import cn.lanletor.toolsproject.base.BaseFragmentAdapter
import cn.lanletor.toolsproject.base.FragmentFactory
import cn.lanletor.toolsproject.bean.CommonParser
import cn.lanletor.toolsproject.bean.CommonRequest
import cn.lanletor.toolsproject.bean.GoodsBean
import cn.lanletor.toolsproject.bean.OutCartAddRequest
import cn.lanletor.toolsproject.bean.OutStoreErrorParser
import cn.lanletor.toolsproject.bean.StoreOutParser
import cn.lanletor.toolsproject.bean.VetifyStoreOutParser
import cn.lanletor.toolsproject.listener.FragmentConstant
import cn.lanletor.toolsproject.listener.OnRequestListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK
import cn.lanletor.toolsproject.utils.LogUtil
import cn.lanletor.toolsproject.utils.ToastUtils
import cn.lanletor.toolsproject.utils.UIUtils
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils
import cn.lanletor.toolsproject.views.CustomPopWindow
import cn.lanletor.toolsproject.views.TopBar

import com.gigamole.navigationtabstrip.NavigationTabStrip
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class GoodOutStockAct : BaseActivity(), FragmentConstant {

    /**
     * Chooses which scanner each retry or next scan reopens. It is only updated from the "isGun"
     * extra of a scan result, so it keeps its last value until another result arrives.
     */
    private var isGun: Boolean = false
    /**
     * When set, the next successful cart load opens the scanner once and clears the flag.
     */
    private var isfrist = false
    /**
     * Destination store number from the intent extras. It must be assigned in initData before any
     * request reads it, or the lateinit access throws.
     */
    private lateinit var storeNo: String
    /**
     * Both the camera and the scanner-gun screens use this code, so onActivityResult handles them
     * in one branch.
     */
    private val REQUEST_CODE_SCAN = 10000
    /**
     * Each successful cart load replaces this list whole, and getGoodNum reads it for the button
     * count.
     */
    private var list: ArrayList<StoreOutParser> = arrayListOf()

    override fun getGetLayoutId(): Int = R.layout.act_good_out_stock

    /**
     * The EventBus registration runs before getOutList, so the store_out_summarizing subscriber is
     * live. storeNo is read before any request uses it.
     */
    override fun initData() {

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        val bundle = intent.extras
        val storeName = bundle.getString("storeName")
        storeNo = bundle.getString("storeNo")

        findViewById<TopBar>(R.id.mTopBar).setTitle("出库—$storeName")

        findViewById<NavigationTabStrip>(R.id.mTabStrip).setTitles("汇总", "明细")
        //初始化fragment
        val fragments = arrayOf<Fragment>(
                FragmentFactory.getInstanceByIndex(1),
                FragmentFactory.getInstanceByIndex(2))

        //初始化adapter
        val fragList = listOf(*fragments)
        // Fragments from factory indexes 1 and 2 back the two tabs in that order.
        val fragAdapter = BaseFragmentAdapter(supportFragmentManager, fragList)
        //将创建的adapter赋值给viewPager
        findViewById<ViewPager>(R.id.mViewPager).adapter = fragAdapter

        findViewById<NavigationTabStrip>(R.id.mTabStrip).setViewPager(findViewById<ViewPager>(R.id.mViewPager))

        findViewById<Button>(R.id.mBtnAddGood).setOnClickListener {
            scanQrCode()
        }
        // Shows the loading indicator, then requests the cart as it stands on the server.
        showLoading(this)

        getOutList()

        findViewById<Button>(R.id.mBtnOutStock).setOnClickListener {
            showPopWindow()
        }

        findViewById<Button>(R.id.mBtnScanGun).setOnClickListener {
            scanQrCodeGun()
        }


    }

    //获取出库货物数据
    private fun getOutList() {
        // The stored "verifyPhone" is sent as userName, and an empty string is sent if none was
        // saved.
        val phone = SpUtils.getInstace(applicationContext).getString("verifyPhone", "")
        val request = CommonRequest()
        val data = CommonRequest.DataBean()
        data.userName = phone
        data.sendStoreNo = Constants.STORE_NO
        data.receivedStoreNo = storeNo
        request.data = data
        // The cart is keyed by user, sending store and receiving store, so the same user gets a
        // separate cart per destination.
        NetWorkUtilsK.doPostJson(Constants.STOCK_OUT_LIST_URL(), request, object : OnRequestListener {
            override fun onSuccess(t: String) {
                val parser = Gson().fromJson(t, CommonParser::class.java)
                // Success needs both a code of "0" or "200" and a true status flag. Any other mix
                // goes to the else branch.
                if (("0" == parser.code || "200" == parser.code) && parser.isStatus) {

                    val bodyType = object : TypeToken<ArrayList<StoreOutParser>>() {

                    }.type

                    // parser.data is turned back into JSON and decoded again, so Gson can build it
                    // with the ArrayList<StoreOutParser> type that the TypeToken carries.
                    list = Gson().fromJson<ArrayList<StoreOutParser>>(Gson().toJson(parser.data), bodyType)
                    // The label shows the total of every goodsNum in the cart, e.g. "(6)出库" for
                    // six pieces.
                    findViewById<Button>(R.id.mBtnOutStock).text = "(${getGoodNum()})出库"
                    // Hands the fresh list to any subscriber on the "out_cart_data" tag.
                    EventBus.getDefault().post(list, "out_cart_data")
                    if (isfrist) {
                        if (isGun) {
                            scanQrCodeGun()
                        }else {
                            scanQrCode()
                        }
                        isfrist = false
                    }
                } else {
                    ToastUtils.showToast(parser.message)

                    // A refused load still reopens the last-used scanner, so scanning continues
                    // after the error toast.
                    if (isGun) {
                        scanQrCodeGun()
                    }else {
                        scanQrCode()
                    }
                    LogUtil.e("xiao", "b")
                }
            }

            // A network failure also reopens the scanner and tells the user to scan again.
            override fun onError(errorMsg: String) {

                if (isGun) {
                    scanQrCodeGun()
                }else {
                    scanQrCode()
                }
                ToastUtils.showToast("商品获取失败，请重新扫描")
            }

        })
    }

    /**
     * Adds goodsNum over every item of every group. For example, one group with items of 2 and 3
     * and another with an item of 1 give 6. An empty list gives 0, and the result is never null
     * despite the nullable type.
     */
    private fun getGoodNum(): Int? {
        var num = 0
        for (i in list.indices) {
            for (k in list[i].list.indices) {
                num += list[i].list[k].goodsNum
            }
        }
        return num
    }

    //根据条形码扫描到具体货物
    private fun getGoodsData(barCode: String) {
        val request = CommonRequest()
        val data = CommonRequest.DataBean()
        data.barCode = barCode
        data.storeNo = Constants.STORE_NO
        request.data = data
        // Looks the barcode up within this store only, by sending Constants.STORE_NO with it.
        NetWorkUtilsK.doPostJson(Constants.GET_OUT_GOODS_DATA(), request, object : OnRequestListener {
            override fun onSuccess(t: String) {
                val parser = Gson().fromJson(t, CommonParser::class.java)
                if (("0" == parser.code || "200" == parser.code) && parser.isStatus) {

                    val bodyType = object : TypeToken<GoodsBean>() {

                    }.type

                    val goodsBean = Gson().fromJson<GoodsBean>(Gson().toJson(parser.data), bodyType)

                    // A found item goes straight into the cart. The scanner reopens only after
                    // that add request answers.
                    addGoodsToCart(goodsBean,barCode)

                } else {
                    ToastUtils.showToast(parser.message)

                    if (isGun) {
                        scanQrCodeGun()
                    }else {
                        scanQrCode()
                    }

                }
            }

            // Unlike a refused lookup, a network failure here does not reopen the scanner, so the
            // loop stops until the user scans again.
            override fun onError(errorMsg: String) {
                ToastUtils.showToast("扫码失败，请检查网络后重试")
            }

        })
    }


    //添加指定货物到购物车
    private fun addGoodsToCart(goodsBean: GoodsBean, barCode: String) {
        val phone = SpUtils.getInstace(applicationContext).getString("verifyPhone", "")
        val request = OutCartAddRequest()
        val data = OutCartAddRequest.DataBean()
        data.userName = phone
        data.sendStoreNo = Constants.STORE_NO
        data.receivedStoreNo = storeNo
        data.goodsId = goodsBean.goodsId
        // Each scan adds exactly one piece, so scanning the same code twice sends two add
        // requests.
        data.goodsNum = 1
        data.specsName = goodsBean.specsName
        data.goodsName = goodsBean.goodsName
        data.goodsColor = goodsBean.goodsColor
        // The code sent is the one from the lookup result, not the scanned string.
        data.barCode = goodsBean.barCode
        request.data = data
        NetWorkUtilsK.doPostJson(Constants.OUT_CART_ADD(), request, object : OnRequestListener {
            override fun onSuccess(t: String) {
                val parser = Gson().fromJson(t, CommonParser::class.java)
                if (("0" == parser.code || "200" == parser.code) && parser.isStatus) {
                    ToastUtils.showToast("扫码成功，下一件")
                    // The cart reload and the next scanner launch both start here and run
                    // independently. The scanner waits one second before it opens.
                    getOutList()
                    if (isGun) {
                        scanQrCodeGun()
                    }else {
                        scanQrCode()
                    }

                } else {
                    ToastUtils.showToast("扫码失败，库存无该商品")
                    // A refused add shows a shortage message and continues the scan loop.
                    if (isGun) {
                        scanQrCodeGun()
                    }else {
                        scanQrCode()
                    }
                }
            }

            // As in the lookup, a network error ends the loop without reopening the scanner.
            override fun onError(errorMsg: String) {
                ToastUtils.showToast("扫码失败，请检查网络后重试")
            }

        })
    }



    /**
     * Opens the camera scanner with beep, vibration, no bottom bar and blue corner marks. Its
     * result comes back to onActivityResult.
     */
    private fun scanQrCode() {
        //直接跳转到二维码扫描界面
        val intent = Intent(this, CaptureActivity::class.java)
        val zxingConfig = ZxingConfig()
        zxingConfig.isShowbottomLayout = false//底部布局
        zxingConfig.isPlayBeep = true//是否播放提示音
        zxingConfig.isShake = true//是否震动
        zxingConfig.reactColor = R.color.blue_70//设置扫描框四个角的颜色
        intent.putExtra("zxingConfig", zxingConfig)
        //先跳转到扫描界面 然后返回结果
        object : Thread() {
            override fun run() {
                super.run()
                // The one-second pause runs on a new thread, so the UI thread is not blocked while
                // waiting.
                Thread.sleep(1000)
                startActivityForResult(intent, REQUEST_CODE_SCAN)
            }
        }.start()
    }

    /**
     * Opens the input screen used with a hardware scanner gun instead of the camera. The delay and
     * request code match scanQrCode.
     */
    private fun scanQrCodeGun() {
        val intent = Intent(this, ScanBarCodeInputAct::class.java)

        //先跳转到扫描界面 然后返回结果
        object : Thread() {
            override fun run() {
                super.run()
                Thread.sleep(1000)
                startActivityForResult(intent, REQUEST_CODE_SCAN)
            }
        }.start()
    }


    /**
     * Submits the cart after the popup confirmation. It sends the same fields as getOutList, which
     * identify the cart.
     */
    private fun getVerifyStoreOut() {
        val phone = SpUtils.getInstace(ToolsApplication.getContext()).getString("verifyPhone", "")
        val request = CommonRequest()
        val data = CommonRequest.DataBean()
        data.userName = phone
        data.sendStoreNo = Constants.STORE_NO
        data.receivedStoreNo = storeNo
        request.data = data
        NetWorkUtilsK.doPostJson(Constants.STORE_VETIFY_STORE_OUT(), request, object : OnRequestListener {
            override fun onSuccess(t: String) {
                val dataBean = Gson().fromJson(t, CommonParser::class.java)
                if (dataBean.isStatus && ("0" == dataBean.code || "200" == dataBean.code)) {
                    val bodyType = object : TypeToken<OutStoreErrorParser>() {
                    }.type

                    // The same data is decoded twice: first as an error shape, then, only if its
                    // stockList is empty or absent, as the verification result.
                    val errorData = Gson().fromJson<OutStoreErrorParser>(Gson().toJson(dataBean.data), bodyType)
                    // A non-empty stockList means at least one item lacks stock, and the outbound
                    // stops with a toast.
                    if (errorData.stockList != null && errorData.stockList.size > 0) {
                        ToastUtils.showToast("商品库存不足")
                    } else {

                        val verifyType = object : TypeToken<VetifyStoreOutParser>() {
                        }.type

                        val verifyData = Gson().fromJson<VetifyStoreOutParser>(Gson().toJson(dataBean.data), verifyType)

                        // A positive orderGoodsNum marks a created order. Zero or less is treated
                        // as an unreadable reply.
                        if (verifyData.orderGoodsNum > 0) {
                            // Instead of leaving the activity, the code hides the main layout and
                            // shows the two finishing buttons, turning the screen into a
                            // completion page.
                            findViewById<ConstraintLayout>(R.id.mLayout).visibility = View.INVISIBLE
                            findViewById<Button>(R.id.mBtnBackHome).visibility = View.VISIBLE
                            findViewById<Button>(R.id.mBtnStoreOutOrder).visibility = View.VISIBLE
                            findViewById<TopBar>(R.id.mTopBar).setTitle("完成出库")
                            // Notifies subscribers on "refresh_store_out" that an outbound
                            // finished. The payload 0 carries no data.
                            EventBus.getDefault().post(0, "refresh_store_out")
                            findViewById<Button>(R.id.mBtnBackHome).setOnClickListener {
                                // Clears the activity stack through AppManager before starting
                                // MainActivity, so back does not return here.
                                AppManager.getAppManager().finishAllActivity()
                                startActivity(Intent(this@GoodOutStockAct, MainActivity::class.java))
                            }

                            // Opens the new order's detail with isStoreIn false, then finishes
                            // this screen.
                            findViewById<Button>(R.id.mBtnStoreOutOrder).setOnClickListener {
                                val bundle = Bundle()
                                bundle.putInt("stockOutOrderId", verifyData.orderId)
                                bundle.putBoolean("isStoreIn", false)
                                val intent = Intent()
                                intent.setClass(this@GoodOutStockAct, GoodsOutDetailAct::class.java)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            ToastUtils.showToast("data解析失败")
                        }
                    }
                } else {
                    ToastUtils.showToast(dataBean.message)
                }
            }

            override fun onError(errorMsg: String) {
                ToastUtils.showToast(errorMsg)
            }

        })
    }


    private fun showPopWindow() {
        val inflate = UIUtils.inflate(R.layout.ppw_store_verify)

        // The popup dims the background to 0.7 and is centered over the top bar. Both buttons
        // below use popWindow to close it.
        val popWindow = CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .create()
                .showAtLocation(findViewById<TopBar>(R.id.mTopBar), Gravity.CENTER, 0, 0)

        inflate.findViewById<TextView>(R.id.tv_hint)
                .text = "请核实商品的数量规格和尺码"
        inflate.findViewById<TextView>(R.id.tv_cancel)
                .setOnClickListener { popWindow.dissmiss() }
        inflate.findViewById<TextView>(R.id.tv_sure).apply {
            text = "确认出库"
            // Closes the popup first, then shows a progress message while the outbound request
            // runs.
            setOnClickListener {
                popWindow.dissmiss()
                showLoading(this@GoodOutStockAct, "正在出库，请稍后...")
                getVerifyStoreOut()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from other requests, cancelled scans and a missing intent are all ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }

            val result = data.getStringExtra("data_return")

            // A result without the "isGun" extra counts as a camera scan.
            isGun = data.getBooleanExtra("isGun",false)
            // "refresh" reopens the scanner without a lookup. Any other string is treated as a
            // barcode.
            if ("refresh" == result){
                if (isGun) {
                    scanQrCodeGun()
                }else {
                    scanQrCode()
                }
            }else {
                getGoodsData(result)
            }

        }
    }

    /**
     * Reloads the cart when a "store_out_summarizing" event is posted. The payload is ignored and
     * the call runs on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "store_out_summarizing")
    internal fun refresh(list: Any) {
        getOutList()
    }




    /**
     * Unregisters from EventBus so a destroyed activity gets no more events.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
