package com.baidu.bdtask.ui.utils

import android.graphics.Color
import android.text.TextUtils

object ColorUtils {

    /**
     * 解析"#RRGGBB"/"#AARRGGBB"形式的颜色，空串或格式错误时返回defaultColor
     */
    fun parseColor(color: String?, defaultColor: Int): Int {
        if (TextUtils.isEmpty(color)) {
            return defaultColor
        }
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }
}
