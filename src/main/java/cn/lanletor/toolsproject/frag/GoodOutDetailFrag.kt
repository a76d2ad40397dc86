package cn.lanletor.toolsproject.frag

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.adapter.GoodsOutDetailAdapter
import cn.lanletor.toolsproject.base.BaseFragment
import cn.lanletor.toolsproject.base.DefaultAdapter
import cn.lanletor.toolsproject.bean.GoodsBean
import cn.lanletor.toolsproject.bean.StoreOutParser

import kotlinx.android.synthetic.main.frag_good_out_detail.*

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Stock-out cart detail: every goods of every brand, one row each.
 */
open class GoodOutDetailFrag : BaseFragment() {

    /**
     * Starts empty, so showList before the first event shows no rows instead of failing.
     */
    private var list = ArrayList<StoreOutParser>()

    override fun initView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.frag_good_out_detail, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The layout manager is set before showList attaches the adapter.
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        showList()
    }

    /**
     * The list can arrive before the view exists; it is kept and shown once initData runs.
     */
    @Subscriber(tag = "out_cart_data", mode = ThreadMode.MAIN)
    internal open fun onData(data: ArrayList<StoreOutParser>) {
        list = data
        // Before the view exists mRecyclerView is not there yet, so the list is only stored.
        if (view != null) showList()
    }

    private fun showList() {
        val goods = ArrayList<GoodsBean>()
        // brand.list is never null, as StoreOutParser starts it empty.
        for (brand in list) goods.addAll(brand.list)
        // Each call builds a new adapter, replacing the rows shown before.
        mRecyclerView.adapter = adapter(goods)
    }

    /**
     * Open so a subclass can show the same goods with another adapter.
     */
    open fun adapter(goods: List<GoodsBean>): DefaultAdapter = GoodsOutDetailAdapter(goods)
}
