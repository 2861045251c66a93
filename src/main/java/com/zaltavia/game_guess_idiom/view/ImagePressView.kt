/*
 * An AppCompatImageView that applies TouchScaleUtil.applyScaleOnTouch with 0.98f and 150L from
 * each of its constructors.
 */
package com.zaltavia.game_guess_idiom.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import app.game.guessidiom.font.TouchScaleUtil

class ImagePressView : AppCompatImageView {
    /**
     * Each constructor repeats the call because each delegates to super rather than to another
     * constructor here.
     */
    constructor(context: Context) : super(context) {
        TouchScaleUtil.applyScaleOnTouch(this, 0.98f, 150L)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        TouchScaleUtil.applyScaleOnTouch(this, 0.98f, 150L)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        TouchScaleUtil.applyScaleOnTouch(this, 0.98f, 150L)
    }
}
