package cn.lanletor.toolsproject.frag

import cn.lanletor.toolsproject.bean.StoreOutParser

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Goods tool summary: the stock-out summary's view, fed by the goods tool's tally.
 */
class GoodsToolSummarizingFrag : GoodOutSummarizingFrag() {

    /**
     * This override exists only to receive the goods tool's tally under this tag; the parent
     * builds the summary.
     */
    @Subscriber(tag = "goods_tool_data", mode = ThreadMode.MAIN)
    override fun onData(data: ArrayList<StoreOutParser>) = super.onData(data)
}
