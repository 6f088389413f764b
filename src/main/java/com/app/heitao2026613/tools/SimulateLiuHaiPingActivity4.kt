package com.app.heitao2026613.tools

import com.lzf.easyfloat.interfaces.OnFloatCallbacks

/**
 * 浮窗回调，沿用接口的默认实现
 */
class SimulateFloatCallbacks : OnFloatCallbacks
