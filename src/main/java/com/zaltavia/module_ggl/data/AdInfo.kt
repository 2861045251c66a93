package com.zaltavia.module_ggl.data

/** The reward dialog's ad settings: dialog_style lists the animation styles (1 to 3) it may show. */
class AdInfo(val dialog_style: String = "") {
    fun isValidDialogStyle(style: String) = style in listOf("1", "2", "3")
}
