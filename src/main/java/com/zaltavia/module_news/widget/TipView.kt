package com.zaltavia.module_news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** The strip over the news list that tells how many stories a refresh brought; it hides after 2 s. */
class TipView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun show(text: String) {
        this.text = text
        visibility = View.VISIBLE
        postDelayed({ visibility = View.GONE }, 2000)
    }
}
