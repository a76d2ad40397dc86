package cn.lanletor.toolsproject.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.base.BaseFragment
import cn.lanletor.toolsproject.bean.StoreOutParser

import kotlinx.android.synthetic.main.frag_good_out_summarizing.*

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Stock-out cart summary: one line per brand with its unit count, then the total.
 */
open class GoodOutSummarizingFrag : BaseFragment() {

    /**
     * Starts empty, so an early showList draws no rows and a total of 0.
     */
    private var list = ArrayList<StoreOutParser>()

    override fun initView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.frag_good_out_summarizing, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        showList()
    }

    /**
     * The list can arrive before the view exists; it is kept and shown once initData runs.
     */
    @Subscriber(tag = "out_cart_data", mode = ThreadMode.MAIN)
    internal open fun onData(data: ArrayList<StoreOutParser>) {
        list = data
        if (view != null) showList()
    }

    private fun showList() {
        // Clears the old rows, so a repeated event does not add a second set.
        mLlBrands.removeAllViews()
        // 8dp in pixels. With density 2.0 this is 16. toInt truncates a fraction, so 1.5 × 8 = 12
        // stays 12.
        val pad = (8 * resources.displayMetrics.density).toInt()
        var total = 0
        for (brand in list) {
            var num = 0
            // Sums units, not goods lines. For example two goods with goodsNum 3 and 2 make the
            // brand show 5件.
            for (goods in brand.list) num += goods.goodsNum
            total += num
            val row = LinearLayout(mLlBrands.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.setPadding(0, pad, 0, pad)
            val name = TextView(mLlBrands.context)
            name.text = brand.brandName
            name.setTextColor(resources.getColor(R.color.text_dark))
            // Width 0 with weight 1 lets the name take the free space and pushes the count to the
            // right.
            row.addView(name, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            val count = TextView(mLlBrands.context)
            count.text = "${num}件"
            count.setTextColor(resources.getColor(R.color.text_dark))
            row.addView(count)
            mLlBrands.addView(row)
        }
        // Sum over all brands. With no brands it shows a total of 0.
        mTvTotal.text = "合计${total}件"
    }
}
