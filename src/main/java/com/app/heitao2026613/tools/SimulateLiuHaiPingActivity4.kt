package com.app.heitao2026613.tools

import floatcallback.FloatCallbacks

/**
 * 浮窗回调，沿用接口的默认实现
 */
class SimulateFloatCallbacks : FloatCallbacks
