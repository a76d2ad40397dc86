/*
 * Callback that receives the data of a successful request, already parsed into type T.
 */
package cn.lanletor.toolsproject.listener

interface OnRequestDataListener<T> {

    /**
     * 返回
     */
    fun onSuccess(data: T)
}
