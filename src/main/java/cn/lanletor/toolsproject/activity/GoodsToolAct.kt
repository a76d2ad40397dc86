/*
 * Collects scanned goods into a per-brand list and shares it with two pager fragments. Each scan
 * comes back through onActivityResult from either the camera scanner or the scanner-input screen,
 * and the barcode is looked up over the network. isGoodsExist then merges the record into list,
 * grouped by brandId with a count per goods, and posts the whole list on the EventBus tag
 * goods_tool_data. After each server reply the scanner last used, chosen by isGun, is opened
 * again, so scanning runs as a loop until a scan is cancelled or the network call fails.
 */
package cn.lanletor.toolsproject.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.base.BaseActivity
import cn.lanletor.toolsproject.base.BaseFragmentAdapter
import cn.lanletor.toolsproject.base.FragmentFactory
import cn.lanletor.toolsproject.bean.CommonParser
import cn.lanletor.toolsproject.bean.CommonRequest
import cn.lanletor.toolsproject.bean.GoodsBean
import cn.lanletor.toolsproject.bean.StoreOutParser
import cn.lanletor.toolsproject.listener.FragmentConstant
import cn.lanletor.toolsproject.listener.OnRequestListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK
import cn.lanletor.toolsproject.utils.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig
import kotlinx.android.synthetic.main.activity_goods_tool.*
import org.simple.eventbus.EventBus

class GoodsToolAct : BaseActivity(), FragmentConstant {
    /**
     * Set from the isGun extra of each scan result, and decides which scanner the next round
     * reopens.
     */
    private var isGun: Boolean = false
    /**
     * Both scanners use this one request code, so onActivityResult tells them apart only by the
     * isGun extra.
     */
    private val REQUEST_CODE_SCAN = 10000
    /**
     * Holds one StoreOutParser per brand, each with its GoodsBean entries; the same list instance
     * is posted to subscribers after every change.
     */
    private var list = ArrayList<StoreOutParser>()
    override fun getGetLayoutId(): Int {
        return R.layout.activity_goods_tool
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        mTabStrip.setTitles(arrayOf("汇总", "明细"))
        // The fragments at factory indexes 5 and 6 back the two tabs in that order; the !! fails
        // at once if the factory returns null for either.
        val fragments = arrayOf(
                FragmentFactory.getInstanceByIndex(5)!!,
                FragmentFactory.getInstanceByIndex(6)!!
        )
        val fragList = fragments.asList()
        val fragAdapter = BaseFragmentAdapter(supportFragmentManager, fragList)
        mViewPager.adapter = fragAdapter
        mTabStrip.setViewPager(mViewPager)
        mBtnAddGood.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                scanQrCode()
            }
        })

        mBtnScanGun.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                scanQrCodeGun()
            }
        })
    }

    /**
     * Opens the camera scanner with beep and vibration on and its bottom layout hidden; the launch
     * happens on a new thread after a one-second pause rather than directly from the click or
     * result callback.
     */
    private fun scanQrCode() {
        val intent = Intent(this, CaptureActivity::class.java)
        val config = ZxingConfig()
        config.isShowbottomLayout = false
        config.isPlayBeep = true
        config.isShake = true
        config.reactColor = R.color.blue_70
        intent.putExtra("zxingConfig", config)

        object : Thread() {
            override fun run() {
                super.run()
                Thread.sleep(1000)
                startActivityForResult(intent, REQUEST_CODE_SCAN)
            }
        }.start()
    }

    /**
     * Uses the same delayed launch as scanQrCode, and reuses REQUEST_CODE_SCAN so both scanners
     * reach the same branch of onActivityResult.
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

    /**
     * A reply counts as success only when code is "0" or "200" and isStatus is true; the data
     * field is turned back into JSON and parsed again to get a GoodsBean.
     */
    private fun getGoodsData(barCode: String) {
        val request = CommonRequest()
        val requestData = CommonRequest.DataBean()
        requestData.barCode = barCode
        requestData.storeNo = Constants.STORE_NO
        request.data = requestData

        NetWorkUtilsK.doPostJson(Constants.GET_OUT_GOODS_DATA(), request, object : OnRequestListener {
            override fun onSuccess(t: String) {
                val dataBean = Gson().fromJson(t, CommonParser::class.java)
                if (("0" == dataBean.code || "200" == dataBean.code) && dataBean.isStatus) {
                    val bodyType = object : TypeToken<GoodsBean>() {}.type
                    val data = Gson().fromJson<GoodsBean>(Gson().toJson(dataBean.data), bodyType)
                    isGoodsExist(data)
                    // Reopens the last used scanner for the next item; a failed reply shows its
                    // message and also reopens.
                    if (isGun) scanQrCodeGun() else scanQrCode()
                } else {
                    ToastUtils.showToast(dataBean.message)
                    if (isGun) scanQrCodeGun() else scanQrCode()
                }
            }

            // A network error shows a toast and does not reopen a scanner, so the scan loop stops
            // here.
            override fun onError(errorMsg: String) {
                ToastUtils.showToast("扫码失败，请检查网络后重试")
            }
        })
    }

    /**
     * Counts one unit of the scanned goods into list. Example: with list empty, scanning goods A
     * of brand 1 gives [brand 1: A×1]; scanning A again makes it A×2; scanning B of brand 1
     * appends B×1 under brand 1; scanning C of brand 2 adds a new brand group. Each path posts
     * list once.
     */
    fun isGoodsExist(data: GoodsBean) {
        // The fetched record starts at one unit and is only kept when it becomes a new entry.
        data.goodsNum = 1
        if (this.list.size == 0) {
            val goodsData = StoreOutParser()
            goodsData.brandId = data.brandId
            goodsData.brandName = data.brandName
            goodsData.list.add(data)
            this.list.add(goodsData)
            EventBus.getDefault().post(list, "goods_tool_data")
        } else {
            // goodsId is matched across every brand group, not only the one with this brandId,
            // before a new entry is added.
            if (hasBrand(data)) {
                for (i in list.indices) {
                    for (j in list[i].list.indices) {
                        if (data.goodsId == list[i].list[j].goodsId) {
                            list[i].list[j].goodsNum += 1
                            EventBus.getDefault().post(list, "goods_tool_data")
                            return
                        }
                    }
                }
                // new goods of a brand already in the list
                for (i in list.indices) {
                    if (list[i].brandId == data.brandId) {
                        list[i].list.add(data)
                        EventBus.getDefault().post(list, "goods_tool_data")
                        return
                    }
                }
            } else {
                // The brand is not present yet, so a new group starts with this goods as its first
                // entry, as in the empty-list case.
                val goodsData = StoreOutParser()
                goodsData.brandId = data.brandId
                goodsData.brandName = data.brandName
                goodsData.list.add(data)
                this.list.add(goodsData)
                EventBus.getDefault().post(list, "goods_tool_data")
            }
        }
    }

    /**
     * Linear scan over the brand groups, true as soon as one has the same brandId.
     */
    private fun hasBrand(data: GoodsBean): Boolean {
        for (i in list.indices) {
            if (this.list[i].brandId == data.brandId) {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful scan that carries data is handled; a cancelled scanner leaves the loop
        // stopped.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            //返回的文本内容
            val content = data.getStringExtra("data_return")
            isGun = data.getBooleanExtra("isGun", false)
            // A data_return of "refresh" asks for a rescan instead of carrying a barcode, so no
            // lookup is made.
            if ("refresh" == content) {
                if (isGun) scanQrCodeGun() else scanQrCode()
            } else {
                getGoodsData(content)
            }
        }
    }
}
