/*
 * Holds the activity count and the last resumed activity that FloatLifecycleCallbacks keeps up to
 * date. It also holds setFloatVisibility, which those callbacks use to show or hide a window by
 * tag. The rest are standalone helpers: hex-to-text decoding with chained XOR, RC4 decryption of
 * hex data, dp-to-pixel conversion, ASCII case-insensitive comparison and case flipping, and a
 * coroutine start that reports failures to its completion. A regex search and a one-hop redirect
 * lookup take their constant strings from decodeString at call time.
 */
package app.floating

import android.app.Activity
import android.content.res.Resources
import android.view.View
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.experimental.xor
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import com.lzf.easyfloat.core.FloatingWindowManager as FloatStore

object FloatUtils {
    var activityCount: Int = 0
    var activityRef: WeakReference<Activity>? = null

    /**
     * Reads pairs of lowercase hex digits as bytes. Any other character gives indexOf -1 and a
     * wrong byte, and an odd final digit is ignored. The first byte is XORed with 0x26, and each
     * later byte with the previous decoded byte and the key. Example: "2741" gives bytes 0x27 and
     * 0x41. Then 0x27^0x26 = 0x01 and 0x41^0x01^0x32 = 0x72. An empty input fails on bytes[0], and
     * the catch returns "".
     */
    fun decodeString(string: String): String {
        return try {
            val length: Int = string.length / 2
            val chars: CharArray = string.toCharArray()
            val bytes = ByteArray(length)
            for (i in 0..<length) {
                val pos = i * 2
                bytes[i] = ("0123456789abcdef".indexOf(chars[pos]) shl 4 or "0123456789abcdef".indexOf(chars[pos + 1])).toByte()
            }
            val key: Int = 50
            bytes[0] = (bytes[0] xor 0x26.toByte())
            // 每个字节与前一个已解码字节及密钥异或
            for (i in 1..<length) {
                bytes.set(i, (bytes[i].toInt() xor bytes[i - 1].toInt() xor key).toByte())
            }
            String(bytes, Charsets.UTF_8 )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @Throws(UnsupportedEncodingException::class)
    @JvmStatic
    fun decryptRc4Hex(hexData: String?, key: String, charsetName: String): String? {
        // A null input is passed straight through as null rather than raising an error.
        if (null == hexData) {
            return null
        }
        val dataBytes : ByteArray
        var length = hexData.length
        var hexStr: String = hexData
        // Prepends one character built from constants so the hex text has an even number of digits
        // to pair up.
        if (length % 2 == 1) {
            // 奇数长度时在前面补一位
            length++
            var j = ""
            try {
                j = String(ByteArray(1).apply {
                    this[0] =
                        ("0123456789abcdef".indexOf(charArrayOf('6', 'b').get(0)) shl 4 or
                            "0123456789abcdef".indexOf(charArrayOf('6', 'b').get(1)))
                                    .toByte() xor '['.code.toByte()
                }, charset = Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            hexStr = j + hexStr
        }
        // 十六进制转字节
        dataBytes = ByteArray(length / 2)
        var dataIndex = 0
        var i = 0
        while (i < length) {
            // toInt(16) accepts either letter case. A non-hex pair throws NumberFormatException.
            dataBytes[dataIndex++] = hexStr.substring(i, i + 2).toInt(16).toByte()
            i += 2
        }
        // Key bytes use the platform default charset, so the same key text can give different
        // bytes on different devices.
        val rc4Key = key.toByteArray(Charset.defaultCharset())
        // RC4 密钥调度，密钥为空时不初始化状态表
        val sBox: ByteArray? = if (rc4Key.isEmpty()) null else ByteArray(256) { idx -> idx.toByte() }
        i = 0
        var j = 0
        var keyIndex = 0
        if (sBox != null) {
            // This is the RC4 key schedule: 256 swaps, with the key reused cyclically through
            // keyIndex.
            while (i < 256) {
                val keyChar = rc4Key[keyIndex].toInt() and 0xff
                j = (j + (sBox[i].toInt() and 0xFF) + keyChar) and 0xFF
                val temp = sBox[i]
                sBox[i] = sBox[j]
                sBox[j] = temp
                keyIndex = (keyIndex + 1) % rc4Key.size
                i++
            }
        }

        // RC4 生成密钥流并解密
        val resultBytes = ByteArray(dataBytes.size)
        i = 0
        j = 0
        var k = 0
        while (k < dataBytes.size) {
            i = (i + 1) and 0xFF
            j = (j + (sBox!![i].toInt() and 0xFF)) and 0xFF
            // also() reads the old sBox[j] first, then its block writes the old sBox[i] into
            // sBox[j], and the assignment stores the old sBox[j] in sBox[i], which swaps the two.
            sBox[i] = sBox[j].also { sBox[j] = sBox[i] }
            val keystreamValue = (sBox[(((sBox[i].toInt() and 0xFF)) + (sBox[j].toInt() and 0xFF)) and 0xFF].toInt() and 0xFF)

            // Decryption is an XOR with the keystream, so running the same routine on plain bytes
            // would encrypt them.
            resultBytes[k] = (dataBytes[k].toInt() xor keystreamValue).toByte()
            k++
        }
        // An unknown charsetName throws UnsupportedEncodingException, as declared above.
        return java.lang.String(resultBytes, charsetName).toString()
    }

    fun dpToPx(dp: Float): Int {
        // Uses the system display density and adds 0.5 before truncating to round. Example: 10 dp
        // at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f).toInt()
    }

    fun equalsIgnoreCase(a: String, b: String): Boolean {
        if (a === b) {
            return true
        }

        val aLength = a.length
        if (aLength != b.length) {
            return false
        }

        for (i in 0..<aLength) {
            val ca = a[i]
            val cb = b[i]
            if (ca != cb) {
                // Setting bit 0x20 and subtracting 'a' maps both cases of an ASCII letter to
                // 0..25. Example: 'Q' and 'q' both give 16. Any other character gives 26 or more,
                // or wraps below zero to a high char, so it fails the check below.
                val caUpper = ((ca.code or 0x20) - 'a'.code).toChar()
                val cbUpper = ((cb.code or 0x20) - 'a'.code).toChar()
                // 非字母或字母不同
                if (caUpper >= '\u001a' || caUpper != cbUpper) {
                    return false
                }
            }
        }

        return true
    }

    @OptIn(InternalCoroutinesApi::class)
    fun startCoroutineSafely(
        block: suspend Continuation<Any?>.() -> Any?,   // 挂起函数类型
        receiver: Continuation<Any?>,                   // 挂起函数接收者
        completion: Continuation<Any?>                  // 协程回调
    ) {
        try {
            // 创建协程并以可取消方式恢复执行
            block.createCoroutineUnintercepted(receiver, completion).intercepted()
                .resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            // 启动失败时通知回调
            completion.resumeWith(Result.failure(e))
            // The failure reaches both the completion and the caller.
            throw e // 重新抛出
        }
    }

    @JvmStatic
    fun findFirstMatch(text: String,): String {
        // 查找第一个匹配项
        decodeString("0e32722e32363e2820363e262e3236316821273234333241087e65095e45582f26574043404244454047087e65095e4535147b2c287966676641592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c134047592f265614782f2d7c6632332053592f265614782f2a7b6631303546087e65095e45582f265748314831403330616142453124").run {
            // The pattern is compiled again on every call. The first case-insensitive match is
            // returned, or "" when nothing matches.
            Pattern.compile(this, Pattern.CASE_INSENSITIVE).matcher(text).apply {
                if (find()) {
                    return group()
                }
            }
        }
        return ""
    }

    fun hasRequestBody(method: String): Boolean {
        // The comparison is case-sensitive, so "get" counts as having a body.
        return method != "GET" && method != "HEAD"
    }

    fun requireTrue(b: Boolean) {
        // The exception carries no message.
        if (!b) throw IllegalArgumentException()
    }

    @JvmStatic
    fun resolveRedirect(url: String): String {
        var redirectUrl = url
        var conn: HttpURLConnection? = null
        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.setRequestProperty(
                decodeString("533424256d7e34303928"), decodeString("6b10272137323f7c28292c2c742e2b337e3a730b0a3533396c29475c29512137477b0b0a353339775d2e4126595e5e5e217e37303c775f1e30715d2e414a51297739716a34683b5303322e3b0000351b102f692834322f2d342b252b3a51312e2b33523e7e37303c775510343a36743b440125332834337328292c2c742e2b33702e205f103f39373b7825404a20410035352129742b3134322f2d3b242927")
            )
            conn.setInstanceFollowRedirects(false)
            val headerField: String? = if (HttpURLConnection.HTTP_MOVED_TEMP == conn.getResponseCode()) {
                conn.getHeaderField(decodeString("6a113e30272f3433"))
            } else {
                ""
            }
            redirectUrl = if ((headerField == null || headerField == "")) url else headerField
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // disconnect runs whether or not the request succeeded.
            conn?.disconnect()
        }
        return redirectUrl
    }

    fun setFloatVisibility(tag: String, boolean: Boolean) {
        // needShow is true unless the stored config says false. A missing entry also gives true.
        val needShow = FloatStore.map[tag]?.config?.needShow != false
        FloatStore.getFloat(tag)?.run {
            setVisibility(if (boolean) View.VISIBLE else View.GONE, needShow)
        }
    }

    /**
     * Converts a-z to uppercase by flipping bit 0x20. A string without lowercase ASCII comes back
     * as the same instance. Example: "aB1c" becomes "AB1C".
     */
    fun toggleLowerCase(str: String): String {
        val len = str.length
        var i = 0
        // 先扫描，无需转换时直接返回原字符串
        while (i < len) {
            if (str[i] in 'a'..'z') {
                val chars = str.toCharArray()
                // 从第一个小写字母起翻转所有小写字母
                while (i < len) {
                    val c = chars[i]
                    if (c in 'a'..'z') {
                        chars[i] = (c.code xor 0x20).toChar()
                    }
                    i++
                }
                return String(chars)
            }
            i++
        }

        return str
    }

    /**
     * Converts A-Z to lowercase by flipping bit 0x20. A string without uppercase ASCII is returned
     * unchanged without copying. Example: "Ab" becomes "ab".
     */
    fun toggleUpperCase(str: String): String {
        val len = str.length
        var i = 0
        // 先扫描，无需转换时直接返回原字符串
        while (i < len) {
            if (str[i] in 'A'..'Z') {
                val chars = str.toCharArray()
                // 从第一个大写字母起翻转所有大写字母
                while (i < len) {
                    val c = chars[i]
                    if (c in 'A'..'Z') {
                        chars[i] = (c.code xor 0x20).toChar()
                    }
                    i++
                }
                return String(chars)
            }
            i++
        }

        return str
    }


}
