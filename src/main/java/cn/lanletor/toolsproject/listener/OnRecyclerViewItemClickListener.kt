package cn.lanletor.toolsproject.listener

import android.view.View

/**
 * Callback for a RecyclerView item tap; T is the element type of the adapter's data, passed back
 * together with its position.
 */
interface OnRecyclerViewItemClickListener<T> {

    /**
     *  RecyclerView的item点击事件
     *
     * @param view  被点击的view, 可通过view.context获取上下文，view.resources获取资源对象
     * @param viewType ，RecyclerView的Item类型，就是getItemViewType后返回的int类型的值
     * @param data,数据类型
     * @param position;在这个item的位置
     */

    fun onItemClick(view: View, viewType: Int,data: T, position: Int)
}
