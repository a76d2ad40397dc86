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

/**
 * Lists unfinished stock-in records for Constants.STORE_NO, ten per page; the same request shape
 * as the finished list, but posted to STORE_IN_LIST.
 */
class StoreInUnfinishFrag : BaseFragment() {
    var adapter: StoreInRecordAdapter? = null
    var page = 1
    val size = 10
    /**
     * Never set false in this class, so onSuccess always takes the rebuild branch and page stays
     * 1.
     */
    var isRefresh = true

    override fun initView(inflater: LayoutInflater?): View {
        return inflater!!.inflate(R.layout.frag_store_in_unfinish,null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        downLoadStoreOutList()
    }

    /**
     * Shares the "refresh_quick_store" tag with the finished list, so one post reloads both; num
     * is ignored.
     */
    @Subscriber(tag = "refresh_quick_store", mode = ThreadMode.MAIN)
    internal fun refresh(num:Int){
        downLoadStoreOutList()
    }


    private fun downLoadStoreOutList() {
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
                            // Empty data hides the list for good, since no path here makes it
                            // visible again.
                            if (data.size == 0) {
                                mRecyclerView.visibility = View.GONE
                                mIvStoreInEmpty.visibility = View.VISIBLE
                            }
                            adapter = StoreInRecordAdapter(activity, data)
                            mRecyclerView.layoutManager = LinearLayoutManager(activity)
                            mRecyclerView.itemAnimator = DefaultItemAnimator()
                            mRecyclerView.adapter = adapter
                            refreshLayout.finishRefresh()
                        } else {
                            // Requires a prior refresh to have built the adapter, otherwise it
                            // throws.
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
