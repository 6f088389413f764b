/*
 * Wraps another request body so that upload progress is reported while it is sent: writeTo routes
 * the delegate's bytes through a ProgressSink, which adds up the bytes and passes a ProgressUpdate
 * with the running total and total length to HttpManager's deliver. Both delegate and listener are
 * lateinit and must be assigned before the body is used.
 */
package app.progress

import java.io.IOException

import http.HttpManager

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * 带进度的RequestBody
 */
class ProgressRequestBody : RequestBody() {
    //实际待包装请求体
    lateinit var delegate: RequestBody

    //进度回调接口
    lateinit var listener: ProgressListener

   //重写调用实际的请求体的相应方法
    override fun contentLength(): Long {
        try {
            return delegate.contentLength()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // A length of -1 tells OkHttp the size is unknown, so a failing delegate does not stop the
        // upload.
        return -1
    }

    //重写调用实际的请求体的相应方法
    override fun contentType(): MediaType? {
        return this.delegate.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val progressSink = ProgressSink(sink)
         // 包装完成的sink
        val bufferedSink: BufferedSink = progressSink.buffer()
        //写入
        delegate.writeTo(bufferedSink)
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush()
    }

    /**
     * 包装Sink，记录写入进度.
     */
    inner class ProgressSink(delegate: Sink) :
        ForwardingSink(delegate) {
        //当前写入字节数
        var bytesWritten = 0L

        /**
         * The total keeps growing over calls, e.g. writes of 8192 and then 1000 bytes report 8192
         * and then 9192, each against a freshly queried contentLength.
         */
        override fun write(  source: Buffer, byteCount: Long) {
            //这个方法会被多次调用，每次回调本次写入的字节数，计算总的字节数
            super.write(source, byteCount)

            //增加当前写入的字节
            bytesWritten += byteCount

            //回调
            HttpManager.getInstance(null).deliver(ProgressUpdate(listener, bytesWritten, this@ProgressRequestBody.contentLength()))

        }

    }
}
