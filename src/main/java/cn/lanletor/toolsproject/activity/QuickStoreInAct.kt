/*
 * Lets the user build a list of brand rows, each with a quantity, and submit them as a quick
 * stock-in against a stock-out order. Each row is inflated into mLayout and also kept in views.
 * Tapping a row's brand area opens SearchBrandActivity, and its result writes the brand name and
 * id (the id as the label's tag) into the row at the returned position. Any quantity edit
 * recomputes the total over all rows. Confirming the finish dialog collects the rows that have a
 * brand, posts them with the order id and sender name from the launching intent, and shows the
 * outcome in a popup that closes the activity only on success.
 */
package cn.lanletor.toolsproject.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.base.BaseActivity
import cn.lanletor.toolsproject.bean.CommonParser
import cn.lanletor.toolsproject.bean.QuickStoreInRequest
import cn.lanletor.toolsproject.bean.StoreFinishParser
import cn.lanletor.toolsproject.listener.OnRequestListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK
import cn.lanletor.toolsproject.utils.ToastUtils
import cn.lanletor.toolsproject.utils.UIUtils
import cn.lanletor.toolsproject.views.CustomPopWindow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.act_quick_store_in.*
import org.simple.eventbus.EventBus

class QuickStoreInAct : BaseActivity() {
    /**
     * Used as the result code, not the request code, that SearchBrandActivity must return for a
     * brand pick to be applied; the request code is 200.
     */
    private val REQUEST_SELECT_BRAND = 10003
    /**
     * Rows in the order they were added; no row is removed from it, so a row's index here matches
     * its tag while mLayout holds only these rows.
     */
    private val views = ArrayList<View>()
    override fun getGetLayoutId(): Int {
        return R.layout.act_quick_store_in
    }

    override fun initData() {
        // Starts from an empty container so row tags, taken from childCount, line up with indexes
        // in views.
        mLayout.removeAllViews()
        mTvAddBrand.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                addBrandView()
            }
        })
        mTvStoreFinish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showPopWindowVerify()
            }
        })
    }

    /**
     * 添加 品牌item
     */
    private fun addBrandView() {
        val inflate = UIUtils.inflate(R.layout.item_quick_store_in)
        views.add(inflate)
        mLayout.addView(inflate)
        // Example: the third row added gets tag 2 and is views[2]; that number is the position
        // sent to SearchBrandActivity and read back in onActivityResult.
        inflate.tag = mLayout.childCount - 1
        inflate.findViewById<RelativeLayout>(R.id.mRlBrandLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent()
                // The row's index goes out as position so the result can find the same row again.
                intent.putExtra("position", inflate.tag as Int)
                intent.setClass(this@QuickStoreInAct, SearchBrandActivity::class.java)
                startActivityForResult(intent, 200)
            }

        })

        inflate.findViewById<EditText>(R.id.mEtStoreNum).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Sums the quantity of every row, not just the edited one, so the total stays right
            // after any edit; an empty field adds nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var countAll = 0
                for (v in views) {
                    val storeNum = v.findViewById<EditText>(R.id.mEtStoreNum).text.toString()
                    if ("" != storeNum) {
                        countAll += Integer.parseInt(storeNum)
                    }
                }
                findViewById<TextView>(R.id.mTvGoodsNum).text = (countAll.toString())
            }

        })
    }

    private fun finishStoreInNet(resultList: ArrayList<QuickStoreInRequest.DataBean.ListBean>) {
        // stockOutOrderId falls back to 21 when the launching intent does not carry it.
        val stockOutOrderId = intent.getIntExtra("stockOutOrderId", 21)
        val userName = intent.getStringExtra("senderName")
        val quickBean = QuickStoreInRequest()
        val quickDataBean = QuickStoreInRequest.DataBean()
        quickDataBean.list = resultList
        quickDataBean.stockOutOrderId = stockOutOrderId
        quickDataBean.userName = userName
        quickBean.data = quickDataBean

        NetWorkUtilsK.doPostJson(Constants.QUICK_IN(), quickBean, object : OnRequestListener {
            override fun onSuccess(t: String) {
                val dataBean = Gson().fromJson(t, CommonParser::class.java)
                // refresh_quick_store is posted on every server reply, before the result is
                // checked, but not on a network error.
                EventBus.getDefault().post(0, "refresh_quick_store")

                if (("0" == dataBean.code || "200" == dataBean.code) && dataBean.isStatus) {
                    val bodyType = object : TypeToken<StoreFinishParser>() {}.type
                    // The data field is turned back into JSON and parsed as StoreFinishParser, and
                    // its string field becomes the popup text.
                    val data = Gson().fromJson<StoreFinishParser>(Gson().toJson(dataBean.data), bodyType)
                    showPopWindow(data.string, true)
                } else {
                    showPopWindow(dataBean.message, false)
                }
            }

            override fun onError(errorMsg: String) {
                showPopWindow(errorMsg, false)
            }
        })
    }

    /**
     * An empty text shows the fixed success line, and any other text is shown after a fixed prefix
     * line; confirming finishes the activity only when isSuccess is true, otherwise it just closes
     * the popup.
     */
    @SuppressLint("SetTextI18n")
    private fun showPopWindow(text: String, isSuccess: Boolean) {
        val dialog = UIUtils.inflate(R.layout.ppw_cash_order)
        val ppw = CustomPopWindow.PopupWindowBuilder(this)
                .setView(dialog)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAtLocation(mLayout, Gravity.CENTER, 0, 0)
        if ("" == text) {
            dialog.findViewById<TextView>(R.id.tv_hint).text = "入库成功"
        } else {
            dialog.findViewById<TextView>(R.id.tv_hint).text = "本次入库商品中\n" + text
        }
        dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isSuccess) {
                    ppw.dissmiss()
                    finish()
                } else {
                    ppw.dissmiss()
                }
            }
        })

    }

    /**
     * Asks for confirmation before submitting; on confirm the popup closes first, and with no rows
     * added only a toast is shown and nothing is sent.
     */
    private fun showPopWindowVerify() {
        val dialog = UIUtils.inflate(R.layout.ppw_store_verify)
        val ppw = CustomPopWindow.PopupWindowBuilder(this)
                .setView(dialog)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAtLocation(mLayout, Gravity.CENTER, 0, 0)
        dialog.findViewById<TextView>(R.id.tv_hint).text = "是否确定结束入库"
        dialog.findViewById<TextView>(R.id.tv_cancel).text = "取消"
        dialog.findViewById<TextView>(R.id.tv_sure).text = "确定"
        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ppw.dissmiss()
            }

        })
        dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ppw.dissmiss()

                val resultList = ArrayList<QuickStoreInRequest.DataBean.ListBean>()
                if (views.size == 0) {
                    ToastUtils.showToast("请添加入库商品")
                    return
                }
                for (item in views) {
                    // brandId is the tag set when a brand was picked in onActivityResult, and
                    // brandName is read from the label text.
                    val brandId = item.findViewById<TextView>(R.id.mTvBrandName).tag
                    val brandName = item.findViewById<TextView>(R.id.mTvBrandName).text
                    val storeNum = item.findViewById<EditText>(R.id.mEtStoreNum).text
                    val listBean = QuickStoreInRequest.DataBean.ListBean()
                    // Rows with no brand picked have a null tag and are skipped, even if they have
                    // a quantity. A picked row with an empty quantity counts as zero, as the
                    // running total does.
                    if (brandId != null) {
                        listBean.brandId = brandId as Int
                        listBean.brandName = brandName as String
                        listBean.num = if ("" == storeNum.toString()) 0 else Integer.parseInt(storeNum.toString())
                        resultList.add(listBean)
                    }
                }
                // The list sent can be empty when rows exist but none has a brand picked yet.
                finishStoreInNet(resultList)
            }
        })
    }

    /**
     * Applies a brand pick: sets the label text, stores brandId in the label's tag for submission
     * and hides the row's add icon. A missing brandId extra becomes 0, and a missing position
     * targets the first row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && resultCode == REQUEST_SELECT_BRAND) {
            val brand = data!!.getStringExtra("brand")
            val brandId = data.getIntExtra("brandId", 0)
            val position = data.getIntExtra("position", 0)
            for (i in 0..views.size) {
                views[position].findViewById<TextView>(R.id.mTvBrandName).text = brand
                views[position].findViewById<TextView>(R.id.mTvBrandName).tag = brandId
                views[position].findViewById<ImageView>(R.id.mIvAdd).visibility = View.GONE
            }
        }
    }
}
