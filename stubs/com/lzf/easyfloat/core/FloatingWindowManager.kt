// Stand-in for com.lzf.easyfloat.core.FloatingWindowManager (EasyFloat, not served): the floats shown, by tag.
package com.lzf.easyfloat.core

object FloatingWindowManager {
    private const val DEFAULT_TAG = "default"

    @JvmField
    val map = mutableMapOf<String, FloatingWindowHelper>()

    @JvmStatic
    fun getFloat(tag: String?): FloatingWindowHelper? = map[tag ?: DEFAULT_TAG]

    /** Adds the float's window; a float already shown under the same tag is left as it is. */
    @JvmStatic
    fun create(helper: FloatingWindowHelper) {
        val tag = helper.config.floatTag ?: DEFAULT_TAG
        if (map.containsKey(tag)) {
            helper.config.callbacks?.createdResult(false, "Tag exists", null)
            return
        }
        helper.createWindow()
        map[tag] = helper
    }
}
