package app.progress

/** Told how much of a request body has been written, out of its whole length. */
interface ProgressListener {
    fun onProgress(bytesWritten: Long, contentLength: Long)
}

/** Brings one progress report to the listener (run on the main thread). */
class ProgressUpdate(private val listener: ProgressListener, private val bytesWritten: Long, private val contentLength: Long) : Runnable {
    override fun run() = listener.onProgress(bytesWritten, contentLength)
}
