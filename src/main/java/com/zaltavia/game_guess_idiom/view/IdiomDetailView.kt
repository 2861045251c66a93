/*
 * A FrameLayout that inflates the idiom detail layout into itself and fills its text views from an
 * IdiomResult.WordDetails through setData. The shorter constructors chain down to the
 * four-argument one, so every construction path inflates the layout exactly once.
 */
package com.zaltavia.game_guess_idiom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zaltavia.game_guess_idiom.R
import com.zaltavia.game_guess_idiom.data.IdiomResult
import kotlinx.android.synthetic.main.layout_idiom_detail.view.*

class IdiomDetailView : FrameLayout {

    // Each shorter constructor fills in null attrs and zero style values and delegates down the
    // chain.
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        // Attaching to this view makes the synthetic word, pronunciation and other text views
        // resolvable in setData.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_idiom_detail, this, true)
    }

    fun setData(idiomDetail: IdiomResult.WordDetails?) {
        // A null detail leaves every field showing its previous text, while each null field inside
        // a detail becomes an empty string.
        if (idiomDetail != null) {
            word.text = idiomDetail.word ?: ""
            pronunciation.text = idiomDetail.pronunciation ?: ""
            interpretation.text = idiomDetail.interpretation ?: ""
            origin.text = idiomDetail.origin ?: ""
            example.text = idiomDetail.example ?: ""
            similarWord.text = idiomDetail.similarWord ?: ""
            antonymWord.text = idiomDetail.antonymWord ?: ""
        }
    }
}
