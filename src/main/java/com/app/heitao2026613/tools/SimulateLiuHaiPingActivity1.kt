/*
 * Holds the SimulateLiuHaiPingActivity that registers the float broadcast receiver, so that
 * broadcast handling can reach the page. It also carries its own copy of the pair-to-byte,
 * chained-XOR string decoder.
 */
package com.app.heitao2026613.tools

/**
 * 广播事件的监听，持有所属的页面
 */
class FloatReceiverListener(@JvmField val activity: SimulateLiuHaiPingActivity) {

    companion object {
        @JvmStatic
        fun stringDecrypt(encoded: String): String {
            try {
                val length = encoded.length / 2
                val chars = encoded.toCharArray()
                val bytes = ByteArray(length)
                for (index in 0 until length) {
                    val pos = index * 2
                    val high = "".indexOf(chars[pos]) shl 4
                    bytes[index] = ("".indexOf(chars[pos + 1]) or high).toByte()
                }
                // There is no key argument: the mask is fixed at 85 and the first byte is XORed
                // with 0x7d, so the same input decodes differently than in the activity.
                val mask: Byte = 85
                var previous = (bytes[0].toInt() xor 0x7d).toByte()
                bytes[0] = previous
                for (index in 1 until length) {
                    previous = (previous.toInt() xor bytes[index].toInt() xor mask.toInt()).toByte()
                    bytes[index] = previous
                }
                return String(bytes, charset(""))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
