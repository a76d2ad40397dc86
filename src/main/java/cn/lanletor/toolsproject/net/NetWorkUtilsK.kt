/*
 * Wraps OkHttpUtils POST requests that send params serialized by Gson as a JSON body with a
 * sessionId header read from SpUtils, and report back through the listener interfaces. doPostJson
 * hands the raw response string or the error message to an OnRequestListener. The two reified
 * doPostData overloads unwrap a CommonParser envelope, accept it only when isStatus is true and
 * code is "0" or "200", and convert its data to T for an OnRequestDataListener. The callback paths
 * also close the shared ShapeLoadingDialog, and the overload taking a SmartRefreshLayout finishes
 * its refresh and load-more states as well.
 */
package cn.lanletor.toolsproject.net

import cn.lanletor.toolsproject.ToolsApplication
import cn.lanletor.toolsproject.bean.CommonParser
import cn.lanletor.toolsproject.listener.OnRequestDataListener
import cn.lanletor.toolsproject.listener.OnRequestListener
import cn.lanletor.toolsproject.utils.LogUtil
import cn.lanletor.toolsproject.utils.ToastUtils
import cn.lanletor.toolsproject.utils.sizetransform.SpUtils
import cn.lanletor.toolsproject.views.shapeLoading.ShapeLoadingDialog

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call
import okhttp3.MediaType

/**
 * 网络请求使用kotlin泛型简单进行封装
 */
class NetWorkUtilsK {

    companion object {

        /**
         * Must stay public: the public inline doPostData bodies are copied into callers and may
         * only reference public declarations.
         */
        const val TAG = "tools"

        /**
         * 取消网络请求
         */
        fun cancelRequest(tag: Any) {
            // OkHttpUtils cancels the calls that were registered under this same tag object.
            OkHttpUtils.getInstance().cancelTag(tag)
        }

        fun doPostJson(url: String, params: Any, listener: OnRequestListener?) {
            LogUtil.e(
                TAG,
                "\n--------------------------------------------请求start--------------------------------------------\n\n"
            )

            // Read on every call, so an id stored later applies to the next request; the default
            // is returned when no id is stored.
            val sessionId =
                SpUtils.getInstace(ToolsApplication.getContext()).getString("sessionId", "sessionId")

            // Gson turns params into the body, so a map becomes a JSON object and a bean becomes
            // its fields; execute returns at once and the outcome arrives in the callback.
            OkHttpUtils
                .postString()
                .url(url)
                .addHeader("sessionId", sessionId)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(Gson().toJson(params))
                .build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {

                        LogUtil.e(TAG, "\nonResponse：\n" + response)
                        // A null listener only skips this notification; the dialog is still closed
                        // and the end marker logged.
                        listener?.onSuccess(response)
                        ShapeLoadingDialog.cancelDialogForLoading()
                        LogUtil.e(
                            TAG,
                            "\n\n--------------------------------------------请求end--------------------------------------------"
                        )
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        LogUtil.e(TAG, "\nonError：\n" + e.message)
                        // message can be null for some exceptions; the exception's name stands in.
                        listener?.onError(e.message ?: e.toString())
                        LogUtil.e(
                            TAG,
                            "\n\n--------------------------------------------请求end--------------------------------------------"
                        )
                        ShapeLoadingDialog.cancelDialogForLoading()
                    }
                })

        }

        /**
         * 通过json提交数据，也可以通过map提交数据
         *
         * T:返回得数据类型
         * url:请求地址
         * params:json或者map格式数据
         * listener :相应接口回调
         * 在应用层写泛型的方法的时候，因为美方法执行结束后泛型就会被擦除，所以也使用侧方法中添加inline
         * 让当前方法就是一个模板函数，所以就不会出现泛型擦除了
         */
        inline fun <reified T> doPostData(
            url: String, params: Any,
            listener: OnRequestDataListener<T>?
        ) {
            LogUtil.e(
                TAG,
                "\n--------------------------------------------请求start--------------------------------------------\n\n"
            )
            val sessionId = SpUtils.getInstace(ToolsApplication.getContext())
                .getString(
                    "sessionId",
                    "SESSION_TOKEN_PLACEHOLDER"
                )
            // The request is built first and then executed with a callback, so the network work
            // and parsing happen later, not inside this method.
            val call = OkHttpUtils
                .postString()
                .url(url)
                .addHeader("sessionId", sessionId)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(Gson().toJson(params))
                .build()

            call.execute(object : StringCallback() {
                // The early returns for a null body or null data close the loading dialog first.
                override fun onResponse(response: String?, id: Int) {
                    // The try covers parsing and the listener call, so malformed JSON or an
                    // exception thrown by onSuccess ends in the catch below.
                    try {
                        if (response == null) {
                            LogUtil.e("\n请求返回数据为空\n")
                            ShapeLoadingDialog.cancelDialogForLoading()
                            return
                        }
                        // Only the envelope is parsed here; data stays in whatever generic form
                        // CommonParser holds it until T is known.
                        val paser = Gson().fromJson(response, CommonParser::class.java)

                        // For example, code "200" with isStatus true is accepted, while code "201"
                        // or isStatus false falls to the else branch.
                        if (paser.isStatus && ("0" == paser.code || "200" == paser.code)) {
                            if (paser.data == null) {
                                LogUtil.e("\ndata为空\n")
                                ShapeLoadingDialog.cancelDialogForLoading()
                                return
                            }
                            // 利用reified的T构造TypeToken，保留完整泛型信息
                            val type = object : TypeToken<T>() {}.type

                            // data is written back to JSON and re-read with the full T type, so a
                            // T such as List<Foo> yields Foo objects rather than generic maps.
                            val data = Gson().fromJson<T>(Gson().toJson(paser.data), type)

                            // A null listener or a null converted value throws here, and the catch
                            // then closes the dialog and shows the exception message.
                            listener!!.onSuccess(data!!)
                        } else {
                            LogUtil.e("\ndoPostData数据返回异常\n")
                            // A rejected envelope never reaches the listener; the dialog is still
                            // closed just below.
                            ToastUtils.showToast("数据获取失败，请稍候重试。。")
                        }

                        // Reached for both accepted and rejected envelopes; the response and end
                        // marker are logged only on this path, not after an early return.
                        ShapeLoadingDialog.cancelDialogForLoading()
                        LogUtil.e(TAG, "\nonResponse：\n" + response)
                        LogUtil.e(
                            TAG,
                            "\n\n--------------------------------------------请求end--------------------------------------------"
                        )

                    } catch (e: Exception) {
                        ShapeLoadingDialog.cancelDialogForLoading()
                        // The message may be null for some exceptions and is passed to showToast
                        // unchanged.
                        ToastUtils.showToast(e.message)
                    }

                }

                // Transport failures are only logged; the listener has no error method and is
                // never told of them.
                override fun onError(call: Call, e: Exception, id: Int) {
                    ShapeLoadingDialog.cancelDialogForLoading()
                    LogUtil.e(TAG, "\nonError：\n" + e.message)
                    LogUtil.e(
                        TAG,
                        "\n\n--------------------------------------------请求end--------------------------------------------"
                    )
                }
            })

        }

        /**
         * 通过json提交数据，也可以通过map提交数据
         *
         * T:返回得数据类型
         * url:请求地址
         * params:json或者map格式数据
         * refreshLayout ：刷新控件
         * listener :相应接口回调
         */
        inline fun <reified T> doPostData(
            url: String, params: Any, refreshLayout: SmartRefreshLayout,
            listener: OnRequestDataListener<T>?
        ) {
            // Same flow as the overload without a layout, plus finishing refreshLayout's refresh
            // and load-more states wherever a callback ends.
            LogUtil.e(
                TAG,
                "\n--------------------------------------------请求start--------------------------------------------\n\n"
            )
            val sessionId = SpUtils.getInstace(ToolsApplication.getContext())
                .getString(
                    "sessionId",
                    "sessionId"
                )

            val call = OkHttpUtils
                .postString()
                .url(url)
                .addHeader("sessionId", sessionId)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(Gson().toJson(params))
                .build()
            call.execute(object : StringCallback() {
                override fun onResponse(response: String?, id: Int) {
                    try {
                        if (response == null) {
                            LogUtil.e("\n请求返回数据为空\n")
                            // The null-body return happens before the shared finish calls below,
                            // so it has to stop the spinners itself.
                            refreshLayout.finishRefresh()
                            refreshLayout.finishLoadmore()
                            ShapeLoadingDialog.cancelDialogForLoading()
                            return
                        }

                        // Refresh and load-more are finished before parsing, so the spinner stops
                        // even when parsing fails or data is null.
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadmore()

                        val paser = Gson().fromJson(response, CommonParser::class.java)

                        if (paser.isStatus && ("0" == paser.code || "200" == paser.code)) {
                            // No refresh cleanup is needed before this return; both states were
                            // finished before parsing.
                            if (paser.data == null) {
                                LogUtil.e("\ndata为空\n")
                                ShapeLoadingDialog.cancelDialogForLoading()
                                return
                            }
                            // 利用reified的T构造TypeToken，保留完整泛型信息
                            val type = object : TypeToken<T>() {}.type

                            val data = Gson().fromJson<T>(Gson().toJson(paser.data), type)

                            listener!!.onSuccess(data!!)
                        } else {
                            LogUtil.e("\ndoPostData数据返回异常\n")
                            ToastUtils.showToast("数据获取失败，请稍候重试。。")
                        }

                        ShapeLoadingDialog.cancelDialogForLoading()
                        LogUtil.e(TAG, "\nonResponse：\n" + response)
                        LogUtil.e(
                            TAG,
                            "\n\n--------------------------------------------请求end--------------------------------------------"
                        )

                    } catch (e: Exception) {
                        // The catch does not touch refreshLayout; any exception from parsing or
                        // the listener happens after both states were already finished.
                        ShapeLoadingDialog.cancelDialogForLoading()
                        ToastUtils.showToast(e.message)
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    // On a transport error the layout is finished here, because onResponse never
                    // runs.
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadmore()
                    ShapeLoadingDialog.cancelDialogForLoading()
                    LogUtil.e(TAG, "\nonError：\n" + e.message)
                    LogUtil.e(
                        TAG,
                        "\n\n--------------------------------------------请求end--------------------------------------------"
                    )
                }
            })

        }

        /**
         * 将参数拼接成查询字符串，形如 ?key1=value1&key2=value2
         */
        private fun formatQueryString(params: HashMap<String, String>): String {
            // Keys come out in HashMap iteration order, so parameter order in the result may
            // differ from insertion order.
            val iter = params.keys.iterator()
            val stringBuilder = StringBuilder()
            stringBuilder.append("?")
            while (iter.hasNext()) {
                val key = iter.next()
                // Every pair is written with a trailing '&', e.g. {a=1, b=2} builds "?a=1&b=2&".
                stringBuilder.append(String.format("%s=%s&", key, params[key]))
            }
            var result = stringBuilder.toString()
            // Cutting the last character removes the trailing '&' ("?a=1&b=2"), or removes the
            // lone '?' when the map is empty, giving "".
            result = result.substring(0, result.length - 1)
            return result
        }

        /**
         * 将json数据解析成特定的对象
         *
         * @param jsonResult json数据
         * @param clz 字节码
         * @param <T> 泛型
         */

        fun <T> jsonToBean(jsonResult: String, clz: Class<T>): T {
            // Gson matches JSON names to the fields of clz and throws on malformed JSON; a generic
            // clz keeps only its raw class, so nested generic content is not typed.
            return Gson().fromJson(jsonResult, clz)
        }
    }
}
