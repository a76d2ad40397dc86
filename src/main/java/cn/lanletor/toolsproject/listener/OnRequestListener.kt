/*
 * Callback pair that gets either the raw response string or an error message text.
 */
package cn.lanletor.toolsproject.listener

interface OnRequestListener {

    /**
     * 返回
     */
    fun onSuccess(t:String)

    /**
     * 异常
     */
    fun onError(errorMsg: String)
}
