// Stand-in for com.lzf.easyfloat.enums.ShowPattern (EasyFloat, not served).
package com.lzf.easyfloat.enums

enum class ShowPattern { CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME }
