// Stand-in for com.lzf.easyfloat.enums.SidePattern (EasyFloat, not served).
package com.lzf.easyfloat.enums

enum class SidePattern { DEFAULT, RESULT_HORIZONTAL }
