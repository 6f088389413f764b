/*
 * Builds a request through chain, chooses an OkHttp client and enqueues the call with a
 * ResponseCallback that holds the HttpManager and the caller's callback. The shared client is used
 * as is unless at least one timeout is positive; then a copied client with per-request timeouts is
 * built. chain must be set before intercept, which fills response and call.
 */
package app.progress

import java.util.concurrent.TimeUnit

import callback.RequestCallback

import http.HttpManager
import http.HttpRequest
import http.ResponseCallback

import okhttp3.Call
import okhttp3.Request

/**
 * 设置超时时间
 */
class TimeoutInterceptor {

    //本次请求的Call
    lateinit var call: Call
    //连接超时时间（毫秒）
    var connectTimeout: Long = 0
    //进行写操作的最大时间限制
    var writeTimeout: Long = 0
    //进行读操作的最大时间限制
    var readTimeout: Long = 0
    //构建出的请求
    var response: Request? = null
    //用于构建请求
    lateinit var chain: HttpRequest

    fun intercept(songMap: RequestCallback) {

        //构建本次请求
        response = chain.build(chain.prepare(chain.create(), songMap))

        //获取当前拦截器的读、写、连接超时时间
        val connectTimeout = this.connectTimeout
        val writeTimeout = this.writeTimeout
        val readTimeout = this.readTimeout

        // Zero or negative values all count as "not set".
        if (connectTimeout <= 0 && writeTimeout <= 0 && readTimeout <= 0) {
            //若都没有设置超时时间则不用修改超时时间，直接使用现有的 okHttpClient
            call = HttpManager.getInstance(null).client.newCall(response!!)
        } else {
            //设置默认的超时时间，连接超时时间默认为10s，写入超时时间默认为10s，读取超时时间默认为10s。
            this.connectTimeout = if (connectTimeout > 0) connectTimeout else 10000
            this.writeTimeout = if (writeTimeout > 0) writeTimeout else 10000
            this.readTimeout = if (readTimeout > 0) readTimeout else 10000

            //获取或创建一个 okHttpClient 实例
            val client = HttpManager.getInstance(null).client

            //复制当前 okHttpClient 的全部配置
            val builder = client.newBuilder()

            //基于上面获取的 okHttpClient 构建一个新的 okHttpClient 携带新的超时时间
            val unit = TimeUnit.MILLISECONDS
            builder.connectTimeout(this.connectTimeout, unit)
            builder.writeTimeout(this.writeTimeout, unit)
            builder.readTimeout(this.readTimeout, unit)
            // The derived client is built for this one call only, so the shared client keeps its
            // own timeouts.
            this.call = builder.build().newCall(response!!)

        }

        //获取网络管理实例
        val songList = HttpManager.getInstance(null)
        //异步发起请求
        this.call.enqueue(ResponseCallback(songList, songMap))

    }

}
