package app.progress

import java.util.concurrent.TimeUnit

import callback.SongMapType

import http.HttpManager
import http.ResponseCallback

import u630ufea5u646u62e.u628ufe99u630u646_2

import u646u628ufef1ufe99.ufeddu641ufef1u647_2

import ufeabu62cufeb5ufe95.ufea9u630u62dufebd_2
import ufeabu62cufeb5ufe95.ufecdu63au62cufea1_2

/**
 * 设置超时时间
 */
class TimeoutInterceptor {

    //本次请求的Call
    lateinit var call: u63au632u633ufed5.u62bu64au63au647
    //连接超时时间（毫秒）
    var connectTimeout: Long = 0
    //进行写操作的最大时间限制
    var writeTimeout: Long = 0
    //进行读操作的最大时间限制
    var readTimeout: Long = 0
    //构建出的请求
    var response: ufea9u630u62dufebd_2? = null
    //用于构建请求
    lateinit var chain: StringObjectMapType

    /**
     * Both branches assign call before it is enqueued at the end, so every path sends exactly one
     * asynchronous request.
     */
    fun intercept(songMap: SongMapType) {

        //构建本次请求
        response = chain!!.build(chain!!.prepare(this.chain!!.create(), songMap))

        //获取当前拦截器的读、写、连接超时时间
        val connectTimeout = this.connectTimeout
        val writeTimeout = this.writeTimeout
        val readTimeout = this.readTimeout

        // The shared client is reused only when all three timeouts are zero or negative. Any
        // single positive value leads to a separate client.
        if (connectTimeout <= 0 && writeTimeout <= 0 && readTimeout <= 0) {
            //若都没有设置超时时间则不用修改超时时间，直接使用现有的 okHttpClient
            call = HttpManager.getInstance(null).client.ﻝبـق(response!!)
        } else {
            //设置默认的超时时间，连接超时时间默认为10s，写入超时时间默认为10s，读取超时时间默认为10s。
            this.connectTimeout = if (connectTimeout > 0) connectTimeout else 10000
            // Unset values fall back to 10000 ms and are written back to the fields. Setting
            // connectTimeout to 3000 with the others at 0 stores 3000, 10000 and 10000.
            this.writeTimeout = if (writeTimeout > 0) writeTimeout else 10000
            this.readTimeout = if (readTimeout > 0) readTimeout else 10000

            //获取或创建一个 okHttpClient 实例
            val client = HttpManager.getInstance(null).client

            //复制当前 okHttpClient 的全部配置
            val builder = ufecdu63au62cufea1_2.ufeddu628u640u642_2()
            // Every setting of the shared client is copied so the new client differs only in the
            // timeouts set below.
            builder.ﻝبـق = client.ﺙلﺩج
            builder.ﺯﺵتﻝ = client.ﻝجﻭق
            ufeddu641ufef1u647_2.ﺕفات(client.فمضﺝ, builder.بﺙذن)
            ufeddu641ufef1u647_2.ﺕفات(client.ﻭﻍﺫﻉ, builder.ﺵﺱﻭع)
            builder.ثيغه = client.غﻝزث
            builder.ﺙلﺩج = client.ﺹﻅﻍز
            builder.ﻝجﻭق = client.ﺝمحﺯ
            builder.فمضﺝ = client.فﻍﺥﻙ
            builder.ﻭﻍﺫﻉ = client.ﺯكعض
            builder.غﻝزث = client.ﻝفﻱه
            builder.ﺹﻅﻍز = client.ﺵبهﺩ
            builder.ﺝمحﺯ = client.ﻍبﺯﺫ
            builder.فﻍﺥﻙ = client.ﻕﺏﺭﺎ
            builder.ﺯكعض = client.غطدس
            builder.ﻝفﻱه = client.سيقﻉ
            builder.ﺵبهﺩ = client.ﻍغجﺡ
            builder.ﻍبﺯﺫ = client.يﺭسل
            builder.ﻕﺏﺭﺎ = client.ﺩذحﺽ
            builder.غطدس = client.ﺯظﺕح
            builder.سيقﻉ = client.ﻙﺫتك
            builder.ﻍغجﺡ = client.ﻁوﻡض
            builder.يﺭسل = client.طكزﺹ
            builder.ﺩذحﺽ = client.ﺵكـﻅ
            builder.ﺯظﺕح = client.ﺕفات
            builder.ﻙﺫتك = client.صرفج
            builder.ﻁوﻡض = client.ضتﻭذ

            //基于上面获取的 okHttpClient 构建一个新的 okHttpClient 携带新的超时时间
            val unit = TimeUnit.MILLISECONDS
            // These run after the copy so they replace the copied timeouts. All three values are
            // in milliseconds.
            builder.ﺩذحﺽ = u628ufe99u630u646_2.ﺯﺵتﻝ(this.connectTimeout, unit)
            builder.ﺯظﺕح = u628ufe99u630u646_2.ﺯﺵتﻝ(this.writeTimeout, unit)
            builder.يﺭسل = u628ufe99u630u646_2.ﺯﺵتﻝ(this.readTimeout, unit)
            // The new client is local to this request and is not stored in HttpManager.
            this.call = ufecdu63au62cufea1_2(builder).ﻝبـق(response!!)

        }

        //获取网络管理实例
        val songList = HttpManager.getInstance(null)
        //异步发起请求
        this.call.ثيغه(ResponseCallback(songList, songMap))

    }

}
