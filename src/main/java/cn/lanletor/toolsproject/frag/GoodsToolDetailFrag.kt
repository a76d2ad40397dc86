package cn.lanletor.toolsproject.frag

import cn.lanletor.toolsproject.adapter.GoodsToolDetailAdapter
import cn.lanletor.toolsproject.base.DefaultAdapter
import cn.lanletor.toolsproject.bean.GoodsBean
import cn.lanletor.toolsproject.bean.StoreOutParser

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Goods tool detail: the stock-out detail's view, fed by the goods tool's tally, with read-only rows.
 */
class GoodsToolDetailFrag : GoodOutDetailFrag() {

    /**
     * This override exists only to subscribe under the goods tool's tag; GoodOutDetailFrag.onData
     * handles the rows unchanged.
     */
    @Subscriber(tag = "goods_tool_data", mode = ThreadMode.MAIN)
    override fun onData(data: ArrayList<StoreOutParser>) = super.onData(data)

    override fun adapter(goods: List<GoodsBean>): DefaultAdapter = GoodsToolDetailAdapter(goods)
}
