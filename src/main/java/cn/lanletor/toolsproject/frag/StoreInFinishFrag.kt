/*
 * Loads pages of StoreInFinishParser records for Constants.STORE_NO from the
 * Constants.STORE_IN_FINISH() URL and shows them in mRecyclerView inside refreshLayout. initData
 * wires pull-to-refresh and load-more, then fetches page 1. A refresh resets page and isRefresh,
 * and a load more bumps page and clears isRefresh. Both then call downLoadStoreInList. Its
 * callback reads isRefresh only when the response arrives, so each trigger sets the flag before
 * the request goes out.
 */
package cn.lanletor.toolsproject.frag

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import cn.lanletor.toolsproject.Constants
import cn.lanletor.toolsproject.R
import cn.lanletor.toolsproject.adapter.StoreInRecordFinishAdapter
import cn.lanletor.toolsproject.base.BaseFragment
import cn.lanletor.toolsproject.bean.CommonRequest
import cn.lanletor.toolsproject.bean.StoreInFinishParser
import cn.lanletor.toolsproject.listener.OnRequestDataListener
import cn.lanletor.toolsproject.net.NetWorkUtilsK

import kotlinx.android.synthetic.main.frag_store_in_finish.*

import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class StoreInFinishFrag : BaseFragment() {

    /**
     * Stays null until the first page-1 response builds it; every later page 1 swaps in a new
     * instance.
     */
    var adapter: StoreInRecordFinishAdapter? = null
    /**
     * One-based page sent to the server; reset to 1 by refresh and advanced by load more.
     */
    var page = 1
    val size = 10
    /**
     * Selects the branch in onSuccess: a refresh (page 1) rebuilds the list, a load more appends.
     */
    var isRefresh = true

    override fun initView(inflater: LayoutInflater?): View {
        // Inflated with no parent, so BaseFragment receives a detached root view.
        return inflater!!.inflate(R.layout.frag_store_in_finish, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        refreshLayout.setOnRefreshListener { refresh(0) }
        // The page goes up before the request, so after page 1 the first load more asks for page
        // 2.
        refreshLayout.setOnLoadmoreListener { page += 1; isRefresh = false; downLoadStoreInList() }
        // isRefresh starts true, so this first load takes the rebuild branch and creates the
        // adapter.
        downLoadStoreInList()
    }

    /**
     * Any post tagged "refresh_quick_store" reloads this list from page 1; num is not read.
     */
    @Subscriber(tag = "refresh_quick_store", mode = ThreadMode.MAIN)
    internal fun refresh(num:Int){
        page = 1
        isRefresh = true
        downLoadStoreInList()
    }


    private fun downLoadStoreInList() {
        // The request carries the store number with the current page and size, for example page 3
        // and size 10.
        val commonRequest = CommonRequest()
        val dataBean = CommonRequest.DataBean()
        dataBean.receivedStoreNo = Constants.STORE_NO
        dataBean.page = page
        dataBean.size = size
        commonRequest.data = dataBean

        val url = Constants.STORE_IN_FINISH()


        val onRequestDataListener: OnRequestDataListener<ArrayList<StoreInFinishParser>> =
                object : OnRequestDataListener<java.util.ArrayList<StoreInFinishParser>> {
                    override fun onSuccess(data: java.util.ArrayList<StoreInFinishParser>) {
                        if (isRefresh) {
                            // An empty first page hides the list and shows the empty image; a
                            // later first page with data switches them back.
                            mRecyclerView.visibility = if (data.size == 0) View.GONE else View.VISIBLE
                            mIvStoreInEmpty.visibility = if (data.size == 0) View.VISIBLE else View.GONE
                            // A fresh adapter over only this page drops all rows appended before
                            // the refresh.
                            adapter = StoreInRecordFinishAdapter(activity, data)
                            mRecyclerView.layoutManager = LinearLayoutManager(activity)
                            mRecyclerView.itemAnimator = DefaultItemAnimator()
                            mRecyclerView.adapter = adapter
                            refreshLayout.finishRefresh()
                        } else {
                            // Needs a page-1 response to have set adapter first; load more adds
                            // rows to that existing list.
                            adapter!!.appendAll(data)
                            refreshLayout.finishLoadmore()
                        }
                    }
                }
        NetWorkUtilsK.doPostData<ArrayList<StoreInFinishParser>>(
                url,
                commonRequest,
                refreshLayout,
                onRequestDataListener)
    }

}
