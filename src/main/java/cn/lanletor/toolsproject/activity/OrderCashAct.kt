/*
 * Runs a checkout screen that builds one or two cash orders. Goods found by scanning a barcode
 * become editable rows in mLayout. Goods returned from AddVirtualGoodsAct go into
 * codelessGoodsList, which VerGoodsAdapter shows. A scan goes onActivityResult → getGoodsData →
 * isGoodsExist → addBrandView, and addBrandView rebuilds every row from goodsList. Quantity
 * buttons, deletes, price edits and an event-bus message all end in refreshGoodsNum and
 * refreshGoodsPrice. These two store their totals in goodsNumAll, totalCodePrice and
 * totalNoCodePrice, which doFinish and doCashFinish read to post the orders and show the server
 * reply in a popup.
 */
package cn.lanletor.toolsproject.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.adapter.VerGoodsAdapter
import cn.lanletor.toolsproject.base.BaseActivity
import cn.lanletor.toolsproject.bean.CashOrderGoodsBean
import cn.lanletor.toolsproject.bean.CashOrderPaser
import cn.lanletor.toolsproject.bean.CashOrderRequest
import cn.lanletor.toolsproject.bean.CommonParser
import cn.lanletor.toolsproject.bean.CommonRequest
import cn.lanletor.toolsproject.bean.GoodsListBean
import cn.lanletor.toolsproject.listener.OnRequestListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK
import cn.lanletor.toolsproject.utils.LogUtil
import cn.lanletor.toolsproject.utils.ToastUtils
import cn.lanletor.toolsproject.utils.UIUtils
import cn.lanletor.toolsproject.utils.image.GlideUtils
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils
import cn.lanletor.toolsproject.views.CustomPopWindow
import com.google.gson.Gson
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig
import java.util.ArrayList
import kotlinx.android.synthetic.main.act_order_cash.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class OrderCashAct : BaseActivity() {

    /**
     * Request codes that onActivityResult uses to tell a scan result from a codeless-goods result.
     */
    private val REQUEST_CODE_SCAN = 10000
    private val REQUEST_ADD_VIRTUAL_GOOD = 10003
    /**
     * Scanned goods, one bean per goods id; a repeated scan raises that bean's goods count instead
     * of adding a second entry.
     */
    private val goodsList = ArrayList<CashOrderGoodsBean>()
    /**
     * The latest bean returned by AddVirtualGoodsAct; doCashFinish(1) builds its single order line
     * from it, so only the most recent one is sent.
     */
    private var goodsData: CashOrderGoodsBean = CashOrderGoodsBean()
    private val codelessGoodsList = ArrayList<GoodsListBean>()
    private lateinit var veradapter: VerGoodsAdapter
    /**
     * Price inputs from earlier builds, tagged with their goods id. addBrandView copies the text
     * of each match into the new input, so the last matching entry wins. Entries are removed only
     * when their row is deleted.
     */
    private var editTexts = ArrayList<EditText>()
    /**
     * Written by refreshGoodsNum and refreshGoodsPrice and read by doCashFinish. goodsNumAll
     * counts only the scanned rows.
     */
    var goodsNumAll = 0
    var totalCodePrice = 0
    var totalNoCodePrice = 0

    override fun getGetLayoutId(): Int {
        return R.layout.act_order_cash
    }

    override fun initData() {

        // The adapter holds codelessGoodsList itself, so onActivityResult only has to add to the
        // list and call notifyDataSetChanged.
        veradapter = VerGoodsAdapter(this@OrderCashAct, mListView, codelessGoodsList)
        mListView.adapter = veradapter

        mTopBar.tvExit.text = "无条码商品"
        mTopBar.tvExit.visibility = View.VISIBLE

        val drawable = resources.getDrawable(R.drawable.ic_aaaa)
        // setCompoundDrawables draws nothing without bounds. Passing the drawable second places it
        // above the text.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mTopBar.tvExit.setCompoundDrawables(null, drawable, null, null)

        mTopBar.tvExit.setOnClickListener {
            // The activity's own intent is pointed at AddVirtualGoodsAct and reused as the launch
            // intent, so any extras it already carries go along.
            intent.setClass(this@OrderCashAct, AddVirtualGoodsAct::class.java)
            startActivityForResult(intent, REQUEST_ADD_VIRTUAL_GOOD)
        }

        mIvScanMore.setOnClickListener {
            scanQrCode()
        }

        mTvCashFinish.setOnClickListener {
            doFinish()

        }
    }


    /**
     * Both orders can be sent from one tap: the scanned goods through doCashFinish(0) and the
     * codeless goods through doCashFinish(1). One result popup shows the latest reply.
     */
    private fun doFinish() {
        // Scanned goods are checked through their row views and codeless goods through the list;
        // submitting needs at least one of either.
        if (mLayout.childCount == 0 && codelessGoodsList.size==0) {
            ToastUtils.showToast("请添加商品后结算")
            return
        }
        if(mLayout.childCount!=0){
            var isEmpty =false
            // Every scanned row must have a price; a single blank price field stops the whole
            // submission.
            for (i in 0 until mLayout.childCount) {
                if("" == mLayout.getChildAt(i).findViewById<EditText>(R.id.mEtCashPrice).text.toString()){
                    isEmpty=true
                }
            }
            if(isEmpty){
                ToastUtils.showToast("请输入所有商品购买价格后提交订单")
                return
            }
        }

        if (goodsList.size != 0) {
            doCashFinish(0)
        }
        if (codelessGoodsList.size != 0) {
            doCashFinish(1)
        }
    }

    /**
     * type 1 posts the codeless order to CASH_ORDER_NO_CODE. Any other value posts the scanned
     * rows to CASH_ORDER. Both requests then get the store number and phone, and their reply is
     * shown by showPopWindow.
     */
    private fun doCashFinish(type: Int) {
        var request = CashOrderRequest()
        val requestDataBean = CashOrderRequest.DataBean()

        var urlString  = ""
        val orderGoodsList = ArrayList<GoodsListBean>()
        if (type == 1) {
            urlString = Constants.CASH_ORDER_NO_CODE()
            requestDataBean.codelessGoodsList = codelessGoodsList

            val goodBean = GoodsListBean()
            goodBean.goodsName = goodsData.getGoodsName()
            goodBean.goodsPic = goodsData.getGoodsPic()
            goodBean.goodsPrice = goodsData.getGoodsPrice().toString()
            goodBean.goodsId = goodsData.getGoodsId().toString()
            goodBean.specsName = goodsData.getSpecsName()
            // originalPrice and memberPrice both take the member price.
            goodBean.originalPrice = goodsData.getMemberPrice().toString()
            goodBean.discountPrice = goodsData.getDiscountPrice().toString()
            goodBean.memberPrice = goodsData.getMemberPrice().toString()
            // The count comes from the codeless total divided by the member price and truncated.
            // For example, a total of 30 and a member price of "12.5" give 2.4, then 2. A member
            // price of 0 makes the division Infinity, and toInt turns that into Int.MAX_VALUE.
            goodBean.goodsNum = (totalNoCodePrice / goodBean.memberPrice.toDouble()).toInt()

            orderGoodsList.add(goodBean)
            requestDataBean.goodsList = orderGoodsList
            requestDataBean.goodsNum =  (totalNoCodePrice / goodBean.memberPrice.toDouble()).toInt()
            requestDataBean.price = totalNoCodePrice.toString()

        } else {
            urlString = Constants.CASH_ORDER()

            // The order is read from the row views, not from goodsList. The amount text and the
            // tags set in addBrandView carry the id, picture, specs and member price.
            for (i in 0 until mLayout.childCount) {
                val goodBean = GoodsListBean()
                val childAt = mLayout.getChildAt(i)
                goodBean.originalPrice = childAt.findViewById<TextView>(R.id.mTvGoodPrice).tag.toString()
                goodBean.goodsName = childAt.findViewById<TextView>(R.id.mTvGoodName).text as String
                goodBean.goodsPic = childAt.findViewById<TextView>(R.id.etAmount).tag as String?
                goodBean.goodsNum = childAt.findViewById<TextView>(R.id.etAmount).text.toString().toInt()
                goodBean.goodsId = childAt.tag.toString()
                goodBean.specsName = childAt.findViewById<TextView>(R.id.mTvGoodStyle).tag as String?
                val cashPrices = childAt.findViewById<EditText>(R.id.mEtCashPrice).text.toString()
                if ("" != cashPrices) {
                    val cashTotal = cashPrices.toDouble()
                    // The entered price is a row total, so it is divided into a unit price with
                    // two decimals. For example, 25 for 2 units gives "12.50".
                    val cashPrice = String.format("%.2f", cashTotal / goodBean.goodsNum)
                    goodBean.goodsPrice = cashPrice
                } else {
                    goodBean.goodsPrice = ""
                }
                // Rows brought down to 0 are left out of the order, while goodsNumAll still sums
                // every row.
                if (goodBean.goodsNum > 0) {
                    orderGoodsList.add(goodBean)
                }
            }
            requestDataBean.goodsList = orderGoodsList
            requestDataBean.goodsNum = goodsNumAll
            requestDataBean.price = totalCodePrice.toString()
        }
        requestDataBean.storeNo = Constants.STORE_NO
        // The phone is read from shared preferences under "verifyPhone" and is empty if nothing
        // was stored.
        val phone = SpUtils.getInstace(this).getString("verifyPhone", "")
        requestDataBean.mobilePhone = phone
        request.data = requestDataBean
        LogUtil.e(TAG, "j---" + Gson().toJson(request))
        NetWorkUtilsK.doPostJson(urlString, request, object : OnRequestListener {
            override fun onSuccess(t: String) {


                val dataBean = Gson().fromJson(t, CommonParser::class.java)
                // Success needs code "0" or "200" and a true status flag. Only then does
                // confirming the popup also close the screen.
                if (("0" == dataBean.code || "200" == dataBean.code) && dataBean.isStatus) {
                    showPopWindow(dataBean.message, true)
                } else {
                    showPopWindow(dataBean.message, false)
                }
            }

            override fun onError(errorMsg: String) {
                ToastUtils.showToast("提交失败")
            }
        })
    }

    internal var ppw: CustomPopWindow? = null

    private fun showPopWindow(text: String, isSuccess: Boolean) {
        // The popup and its content view are created once and reused, so later replies rewrite the
        // same hint text.
        val dialog = ppw?.mPopupWindow?.contentView ?: UIUtils.inflate(R.layout.ppw_cash_order)
        if (ppw == null) {
            ppw = CustomPopWindow.PopupWindowBuilder(this).setView(dialog)
                .enableBackgroundDark(true).setBgDarkAlpha(0.7f).create()
        }
        // When both orders reply, the second reply finds the popup already showing and only
        // updates its text and button.
        if (!ppw!!.mPopupWindow.isShowing) {
            ppw!!.showAtLocation(mTvGoodsPrice, Gravity.CENTER, 0, 0)
        }

        dialog.findViewById<TextView>(R.id.tv_hint).text = text
        // The click listener is replaced on every call, so the latest reply's isSuccess decides
        // whether confirming finishes the activity.
        dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            if (isSuccess) {
                ppw!!.dissmiss()
                finish()
            } else {
                ppw!!.dissmiss()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addBrandView() {
        // Every row is removed and re-inflated from goodsList, so goodsList is the source for
        // rows, while typed prices survive only through editTexts.
        mLayout.removeAllViews()
        val size = goodsList.size
        for (i in 0 until size) {

            val inflate = UIUtils.inflate(R.layout.item_order_cash)
            val mEtCashPrice = inflate.findViewById<EditText>(R.id.mEtCashPrice)

            // The goods-id tag is what later builds match on when restoring a typed price.
            mEtCashPrice.tag = goodsList[i].getGoodsId()

            if(editTexts.size>0){
                for (editText in editTexts) {
                    if(editText.tag ==goodsList[i].getGoodsId() ){
                        mEtCashPrice.setText(editText.text)
                    }
                }
            }

            editTexts.add(mEtCashPrice)


            inflate.findViewById<TextView>(R.id.mTvGoodName).text = goodsList[i].getGoodsName()
            inflate.findViewById<TextView>(R.id.mTvViewName).text = goodsList[i].getBrand_name()
            val mTvGoodStyle = inflate.findViewById<TextView>(R.id.mTvGoodStyle)
            // The tag keeps the bare specs name for doCashFinish, while the text shows
            // colour/specs.
            mTvGoodStyle.tag = goodsList[i].getSpecsName()
            mTvGoodStyle.text = goodsList[i].getGoodsColor()+"/"+goodsList[i].getSpecsName()

            val etAmount = inflate.findViewById<TextView>(R.id.etAmount)
            etAmount.text = goodsList[i].getGoodsNum().toString()

            val mIvGoodImage = inflate.findViewById<ImageView>(R.id.mIvGoodImage)
            // The picture rides on the amount view's tag, the member price on the price view's tag
            // and the goods id on the row's tag; doCashFinish reads all three back.
            etAmount.tag = goodsList[i].getGoodsPic()
            if (null != goodsList[i].getGoodsPic()) {
                GlideUtils.loadImage(this, goodsList[i].getGoodsPic().toString(), mIvGoodImage)
            }
            val mTvGoodPrice = inflate.findViewById<TextView>(R.id.mTvGoodPrice)
            mTvGoodPrice.tag = goodsList[i].getMemberPrice()
            mTvGoodPrice.text = "￥" + goodsList[i].getMemberPrice()
            inflate.tag = goodsList[i].getGoodsId()
            // Each row's listeners capture this bean, so they change the goods of their own row.
            val goods = goodsList[i]
            inflate.findViewById<ImageView>(R.id.mIvDelete).setOnClickListener {

                // Deleting removes the row view, its item in goodsList and every saved EditText
                // of its goods id, so the next rebuild leaves it out.
                editTexts.removeAll { it.tag == goods.getGoodsId() }
                goodsList.remove(goods)
                mLayout.removeView(inflate)
                refreshGoodsNum()
                refreshGoodsPrice()
            }

            inflate.findViewById<TextView>(R.id.btnDecrease).setOnClickListener {
                val amount = etAmount.text.toString().toInt()
                // The amount stops at 0; the row stays visible, and doCashFinish skips it.
                if (amount > 0) {
                    etAmount.text = (amount - 1).toString()
                    goods.setGoodsNum(amount - 1)
                    refreshGoodsNum()
                    refreshGoodsPrice()

                } else {
                    ToastUtils.showToast("客官！！不能再减了")
                }

            }

            mLayout.addView(inflate)

            // The watcher is attached after the restored price was set, so restoring does not
            // trigger a refresh; the refresh at the end of the method covers it.
            inflate.findViewById<EditText>(R.id.mEtCashPrice).addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke recomputes the displayed total.
                    refreshGoodsPrice()
                }
            })

        }

        refreshGoodsNum()
        refreshGoodsPrice()
    }

    /**
     *刷新商品数量
     */
    @SuppressLint("SetTextI18n")
    private fun refreshGoodsNum() {
        var goodsNumText = 0
        var goodsNumNoCode = 0
        for (i in 0 until mLayout.childCount) {
            // Scanned quantities come from each row's amount text, and codeless quantities come
            // from the beans' goodsNum.
            goodsNumText += mLayout.getChildAt(i).findViewById<TextView>(R.id.etAmount).text.toString().toInt()
        }
        goodsNumAll = goodsNumText
        for (i in 0 until codelessGoodsList.size) {
            goodsNumNoCode += codelessGoodsList[i].goodsNum
        }

        mTvGoodsNum.text = "合计" + (goodsNumText + goodsNumNoCode) + "件，共"
        // The tag keeps the combined count as an Int beside the display text.
        mTvGoodsNum.tag = (goodsNumText + goodsNumNoCode)
    }

    /**
     *刷新商品价格
     */
    @SuppressLint("SetTextI18n")
    private fun refreshGoodsPrice() {
        var goodsPriceText = 0
        var goodsPriceNoCode = 0
        // Each filled-in price is parsed with toInt, so totals are whole numbers. For example,
        // rows "12" and "8" give 20; blank fields count as 0.
        for (i in 0 until mLayout.childCount) {

            mLayout.getChildAt(i).findViewById<TextView>(R.id.etAmount).text.toString().toInt()
            val priceText = mLayout.getChildAt(i).findViewById<EditText>(R.id.mEtCashPrice).text
            if (priceText != null && "" != priceText.toString()) {
                goodsPriceText += priceText.toString().toInt()
            }
        }
        // doCashFinish(0) sends this as the scanned order's price.
        totalCodePrice = goodsPriceText
        for (i in 0 until codelessGoodsList.size) {
            val priceText = codelessGoodsList[i].goodsPrice
            if (priceText != null && "" != priceText.toString()) {
                goodsPriceNoCode += priceText.toString().toInt()
            }
        }
        // doCashFinish(1) sends this as the codeless order's price and divides it to get that
        // order's count.
        totalNoCodePrice = goodsPriceNoCode
        mTvGoodsPrice.text = "￥" + (goodsPriceText + goodsPriceNoCode)
        mTvGoodsPrice.tag = (goodsPriceText + goodsPriceNoCode)
    }


    /**
     *二维码扫描
     */
    private fun scanQrCode() {
        val intent = Intent(this@OrderCashAct, CaptureActivity::class.java)
        /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册，  是否播放提示音  震动  设置扫描框颜色等 */
        val config = ZxingConfig()
        config.showbottomLayout = false//底部布局（包括闪光灯和相册）
        config.isPlayBeep = true //是否播放提示音
        config.isShake = true//是否震动
        config.reactColor = R.color.blue_70
        // CaptureActivity reads its settings from the "zxingConfig" extra.
        intent.putExtra("zxingConfig", config)
        // The scanned text comes back through onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }

    /**
     *获取商品信息
     *@param barCode 条形码
     */
    private fun getGoodsData(barCode: String) {

        var request = CommonRequest()
        val requestData = CommonRequest.DataBean()
        // Goods are looked up by barcode within this store.
        requestData.barCode = barCode
        requestData.storeNo = Constants.STORE_NO
        request.data = requestData

        NetWorkUtilsK.doPostJson(Constants.GET_GOODS_DATA(), request, object : OnRequestListener {

            override fun onSuccess(t: String) {
                val dataBean = Gson().fromJson(t, CashOrderPaser::class.java)
                if (("0" == dataBean.code || "200" == dataBean.code) && dataBean.isStatus) {
                    val data = dataBean.data
                    // A success reply without data only shows the message. A failed reply also
                    // reopens the scanner so the user can scan again.
                    if (null != data) {

                        isGoodsExist(data)
                        addBrandView()
                    } else {
                        ToastUtils.showToast(dataBean.message)
                        return
                    }
                } else {
                    ToastUtils.showToast(dataBean.message)
                    scanQrCode()
                }
            }

            override fun onError(errorMsg: String) {
                ToastUtils.showToast("扫码失败，请检查网络后重试")
            }
        })
    }

    //判断商品是否存在
    fun isGoodsExist(data: CashOrderGoodsBean) {
        // Each scan counts as one unit. New goods enter the list with 1; for known goods the
        // stored bean's count goes up and the new bean is dropped. For example, scanning the same
        // id twice leaves one bean with count 2.
        data.setGoodsNum(1)
        if (hasGood(data)) {
            for (position in goodsList.indices) {
                for (i in goodsList.indices)
                    if (data.getGoodsId() == goodsList[i].getGoodsId()) {
                        goodsList[i].setGoodsNum(goodsList[i].getGoodsNum()+1)
                        return
                    }
            }
        } else {
            goodsList.add(data)
            return
        }
    }

    private fun hasGood(data: CashOrderGoodsBean): Boolean {
        // Goods are matched only by goods id.
        return goodsList.indices.any { goodsList[it].getGoodsId() == data.getGoodsId() }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            // The scanner returns its text under "data_return".
            val content = data.getStringExtra("data_return")
            getGoodsData(content)
        } else if (requestCode == REQUEST_ADD_VIRTUAL_GOOD && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            // Both extras arrive as JSON strings. goodsData is replaced each time, while codeless
            // beans accumulate in the list.
            this.goodsData = Gson().fromJson(data.getStringExtra("goodsData"), CashOrderGoodsBean::class.java)
            val vGoodsData =
                Gson().fromJson(data.getStringExtra("virtualGoodsData"), GoodsListBean::class.java)

            codelessGoodsList.add(vGoodsData)
            veradapter.notifyDataSetChanged()
            refreshGoodsNum()
            refreshGoodsPrice()
        }
    }

    /**
     * Event-bus handler for tag "refresh_cash_total_data", run on the main thread; num is not
     * used, and it only recomputes both totals.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_cash_total_data")
    internal fun refushToCart(num: Int) {
        refreshGoodsNum()
        refreshGoodsPrice()
    }

}
