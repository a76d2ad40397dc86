/*
 * Lists stock-out orders a page at a time. Pull-to-refresh, load-more and the "refresh_store_out"
 * event set page and isRefresh and then call downLoadStoreOutList. It posts the store number, page
 * and size, and its callback reads isRefresh to choose between building a new adapter and
 * appending to the current one. The add button opens StoreChooseAct.
 */
package cn.lanletor.toolsproject.activity

import android.content.Intent
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.adapter.StoreOutRecordAdapter
import cn.lanletor.toolsproject.base.BaseActivity
import cn.lanletor.toolsproject.bean.CommonRequest
import cn.lanletor.toolsproject.bean.StoreOutDataParser
import cn.lanletor.toolsproject.listener.OnRequestDataListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.act_store_out_record.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * 出库单记录
 */

class GoodOutStockRecordAct : BaseActivity(), OnRefreshListener, OnLoadmoreListener {
    /**
     * 1-based page index: refresh resets it to 1 and each load-more adds 1.
     */
    var page = 1
    val size = 10
    var adapter: StoreOutRecordAdapter? = null
    /**
     * Read in the callback when the response arrives, so it must be set before each request is
     * sent.
     */
    var isRefresh = true
    override fun getGetLayoutId(): Int = R.layout.act_store_out_record

    override fun initData() {
        refreshLayout.let {
            it.setEnableAutoLoadmore(true) // 上拉加载更多
            it.setEnableRefresh(true) // 是否启用下拉刷新功能
            it.setOnRefreshListener(this)
            it.setOnLoadmoreListener(this)
        }
        // The first load uses the field defaults, page 1 with isRefresh true, so it builds the
        // adapter.
        downLoadStoreOutList()
        mBtnAddStockOut.setOnClickListener {
            startActivity(Intent(this, StoreChooseAct::class.java))
        }
    }
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        isRefresh = true
        downLoadStoreOutList()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // For example, after the first page the next load-more sends page 2 with size 10.
        page += 1
        isRefresh = false
        downLoadStoreOutList()
    }

    /**
     * Runs on the main thread for "refresh_store_out" events and reloads from page 1, as a pull
     * to refresh does.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_store_out")
    internal fun refresh(num: Int) {
        onRefresh(null)
    }
    // =================================接口部分======================================

    private fun downLoadStoreOutList() {
        val request = CommonRequest()
        val requestData = CommonRequest.DataBean()
        requestData.setSendStoreNo(Constants.STORE_NO)
        requestData.setPage(page)
        requestData.setSize(size)
        request.setData(requestData)
        NetWorkUtilsK.doPostData(Constants.STORE_OUT_LIST(), refreshLayout = refreshLayout, listener = object : OnRequestDataListener<ArrayList<StoreOutDataParser>> {
            override fun onSuccess(data: ArrayList<StoreOutDataParser>) {
                // A refresh response replaces the adapter and resets the layout; load-more results
                // are appended to the adapter built by the latest refresh.
                if (isRefresh) {
                    // An empty first page hides the list and shows the empty image; a later first
                    // page with data switches them back.
                    mRecyclerView.visibility = if (data.size == 0) View.GONE else View.VISIBLE
                    mIvStoreOutEmpty.visibility = if (data.size == 0) View.VISIBLE else View.GONE
                    // A new adapter per refresh drops any rows appended from earlier pages.
                    adapter = StoreOutRecordAdapter(this@GoodOutStockRecordAct, data)
                    mRecyclerView.layoutManager = LinearLayoutManager(applicationContext)
                    mRecyclerView.itemAnimator = DefaultItemAnimator()
                    mRecyclerView.adapter = adapter
                } else
                    adapter!!.appendAll(data)
            }
        }, params = request)
    }
}
