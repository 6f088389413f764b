package app.progress

import java.io.IOException

import http.HttpManager

import ufe9du62fufed5ufed9.ufeedufecdufeabufec9_2
import ufe9du62fufed5ufed9.ufed5ufe8fufeadufe8e_2
import ufe9du62fufed5ufed9.ufe99u644ufea9u62c_2
import ufe9du62fufed5ufed9.u62bu64au63au647

import ufeabu62cufeb5ufe95.u63au637u62fu633_2
import ufeabu62cufeb5ufe95.ufec1u648ufee1u636_2

/**
 * 带进度的RequestBody
 */
class ProgressRequestBody : ufec1u648ufee1u636_2() {
    //实际待包装请求体
    lateinit var delegate: ufec1u648ufee1u636_2

    //进度回调接口
    lateinit var listener: ProgressListener

   //重写调用实际的请求体的相应方法
    override fun ﻝبـق(): Long {
        try {
            return delegate.ﻝبـق()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // When the delegate throws IOException the trace is printed and -1 is returned, so callers
        // get -1 instead of an exception.
        return -1
    }

    //重写调用实际的请求体的相应方法
    override fun ﺯﺵتﻝ(): u63au637u62fu633_2? {
        return this.delegate.ﺯﺵتﻝ()
    }

    /**
     * A fresh ProgressSink is made on every write pass, so bytesWritten restarts at zero each time
     * the body is written.
     */
    override fun ﺵﺱﻭع(sink: ufe99u644ufea9u62c_2) {
        val progressSink = ProgressSink(sink)
         // 包装完成的sink
        val bufferedSink: ufe99u644ufea9u62c_2 = ufed5ufe8fufeadufe8e_2(progressSink)
        //写入
        delegate!!.ﺵﺱﻭع(bufferedSink)
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush()
    }

    /**
     * 包装Sink，记录写入进度.
     */
    inner class ProgressSink(delegate: ufe99u644ufea9u62c_2) :
        ufeedufecdufeabufec9_2(delegate) {
        //当前写入字节数
        var bytesWritten = 0L

        /**
         * Bytes go to the wrapped sink before the total grows. Each call posts the running sum, so
         * writes of 100 then 50 bytes report 100, then 150. The total size is asked for again on
         * every call.
         */
        override fun غﻝزث(  source: u62bu64au63au647, byteCount: Long) {
            //这个方法会被多次调用，每次回调本次写入的字节数，计算总的字节数
            ﺙلﺩج.غﻝزث(source, byteCount)

            //增加当前写入的字节
            bytesWritten += byteCount

            //回调
            HttpManager.getInstance(null).executors.callbackExecutor().execute(ProgressUpdate(listener, bytesWritten, this@ProgressRequestBody.ﻝبـق()))

        }

    }
}
