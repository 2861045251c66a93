/*
 * Image view that hands itself to PressScaleHelper.attach with 0.98f and 150 from every
 * constructor, so each way of creating or inflating it gets the same setup; change all three
 * together.
 */
package com.zaltavia.module_ggl.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.widget.press.util.PressScaleHelper

class ImagePressView : AppCompatImageView {
    constructor(context: Context) : super(context) {
        PressScaleHelper.attach(this, 0.98f, 150)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        PressScaleHelper.attach(this, 0.98f, 150)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        PressScaleHelper.attach(this, 0.98f, 150)
    }
}
