/*
 * Loads pages of StoreOutDataParser records for Constants.STORE_NO from Constants.STORE_IN_LIST()
 * and shows them in mRecyclerView under refreshLayout. The flow matches the finished list:
 * initData fetches page 1, refresh resets to page 1, and load more advances page.
 * downLoadStoreOutList posts the request. Its callback rebuilds the list or appends to it,
 * depending on isRefresh at the moment of the response.
 */
package cn.lanletor.toolsproject.frag

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.adapter.StoreInRecordAdapter
import cn.lanletor.toolsproject.base.BaseFragment
import cn.lanletor.toolsproject.bean.CommonRequest
import cn.lanletor.toolsproject.bean.StoreOutDataParser
import cn.lanletor.toolsproject.listener.OnRequestDataListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK

import kotlinx.android.synthetic.main.frag_store_in_unfinish.*

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class StoreInUnfinishFrag : BaseFragment() {
    /**
     * Null until the first page-1 response; load more relies on it already being set.
     */
    var adapter: StoreInRecordAdapter? = null
    /**
     * Current one-based page; refresh sets 1 and each load more adds 1 before fetching.
     */
    var page = 1
    val size = 10
    /**
     * Selects the branch in onSuccess: a refresh (page 1) rebuilds the list, a load more appends.
     */
    var isRefresh = true

    override fun initView(inflater: LayoutInflater?): View {
        // Inflated with no parent view for BaseFragment to use as the root.
        return inflater!!.inflate(R.layout.frag_store_in_unfinish,null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        refreshLayout.setOnRefreshListener { refresh(0) }
        // Clearing isRefresh sends the next response to the append branch; page 1 becomes 2 on the
        // first pull.
        refreshLayout.setOnLoadmoreListener { page += 1; isRefresh = false; downLoadStoreOutList() }
        // Initial fetch runs with page 1 and isRefresh true, so it builds the adapter.
        downLoadStoreOutList()
    }

    /**
     * Shares the "refresh_quick_store" tag with the finished list, so one post reloads both from
     * page 1; num is ignored.
     */
    @Subscriber(tag = "refresh_quick_store", mode = ThreadMode.MAIN)
    internal fun refresh(num:Int){
        page = 1
        isRefresh = true
        downLoadStoreOutList()
    }


    private fun downLoadStoreOutList() {
        // Same request shape as the finished list; only the URL and result type differ.
        val commonRequest = CommonRequest()
        val dataBean = CommonRequest.DataBean()
        dataBean.receivedStoreNo = Constants.STORE_NO
        dataBean.page = page
        dataBean.size = size
        commonRequest.data = dataBean

        val url = Constants.STORE_IN_LIST()


        val onRequestDataListener: OnRequestDataListener<ArrayList<StoreOutDataParser>> =
                object : OnRequestDataListener<java.util.ArrayList<StoreOutDataParser>> {
                    override fun onSuccess(data: java.util.ArrayList<StoreOutDataParser>) {
                        if (isRefresh) {
                            // An empty first page hides the list and shows the empty image; a
                            // later first page with data switches them back.
                            mRecyclerView.visibility = if (data.size == 0) View.GONE else View.VISIBLE
                            mIvStoreInEmpty.visibility = if (data.size == 0) View.VISIBLE else View.GONE
                            // A new adapter per refresh discards previously appended pages.
                            adapter = StoreInRecordAdapter(activity, data)
                            mRecyclerView.layoutManager = LinearLayoutManager(activity)
                            mRecyclerView.itemAnimator = DefaultItemAnimator()
                            mRecyclerView.adapter = adapter
                            refreshLayout.finishRefresh()
                        } else {
                            // Appends to the adapter built by an earlier page-1 response; without
                            // one, the !! throws.
                            adapter!!.appendAll(data)
                            refreshLayout.finishLoadmore()
                        }
                    }
                }
        NetWorkUtilsK.doPostData<ArrayList<StoreOutDataParser>>(
                url,
                commonRequest,
                refreshLayout,
                onRequestDataListener)
    }

}
