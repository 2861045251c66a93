/*
 * Lays out a 4x4 grid for two words that cross: word1 fills one column top to bottom and word2 one
 * row left to right. Each word's '*' index fixes where the other word goes. updateData sets the
 * words, setInputData sets the text for the shared cell, and clearPanel blanks them. Cell size
 * comes from bgRectF, which onLayout fills with the view's width and height. Uncovered cells are
 * painted with the emptyBg drawable, and letters are drawn in a dark colour on textBg.
 */
package com.zaltavia.game_guess_idiom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.zaltavia.game_guess_idiom.R
import com.zaltavia.utils.DensityUtils

class IdiomView1(context: Context , attrs: AttributeSet) : View(context, attrs) {

    private val textPaint = Paint()
    private val inputTextPaint = Paint()
    private val rectPaint = Paint()
    private val emptyPaint = Paint()
    private val finishBgPaint = Paint()
    private val bgRectF = RectF()
    private var word1 = ""
    private var word2 = ""
    private var inputText = ""
    private lateinit var textBg: Drawable
    private lateinit var inputTextBg: Drawable
    private lateinit var emptyBg: Drawable
    private var textYFontDiff = 0F

    init {
        textPaint.isAntiAlias = true
        textPaint.color = 0xFF4A1100.toInt()
        textPaint.textSize = DensityUtils.dp2px(27F).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        val fontMetric = textPaint.fontMetrics
        // The baseline offset that centres text vertically: half of bottom minus top, minus
        // bottom; drawText adds it to each cell's centre y.
        textYFontDiff = (fontMetric.bottom - fontMetric.top) / 2 - fontMetric.bottom
        inputTextPaint.isAntiAlias = true
        inputTextPaint.color = Color.WHITE
        inputTextPaint.textSize = DensityUtils.dp2px(27F).toFloat()
        inputTextPaint.textAlign = Paint.Align.CENTER
        inputTextPaint.typeface = Typeface.DEFAULT_BOLD
        rectPaint.isAntiAlias = true
        rectPaint.color = 0xFFD66027.toInt()
        rectPaint.strokeWidth = 5F
        rectPaint.style = Paint.Style.STROKE
        emptyPaint.isAntiAlias = true
        emptyPaint.color = 0xFFE7E7E7.toInt()
        finishBgPaint.isAntiAlias = true
        // Translucent fill drawn across the view by onDraw once both words are empty after an
        // updateData.
        finishBgPaint.color = 0x55000000
        textBg = context.resources.getDrawable(R.drawable.idiom_text_bg1, null)
        inputTextBg = context.resources.getDrawable(R.drawable.idiom_input_text_bg1, null)
        emptyBg = context.resources.getDrawable(R.drawable.idiom_empty_bg1, null)
    }

    /**
     * Becomes true on the first updateData, which keeps the overlay away from a view that has
     * never had words.
     */
    private var isDataInit = false

    private fun drawText(canvas: Canvas) {
        val rect = Rect()
        // Width minus three 5dp gaps, split four ways; at 360px with 5dp = 10px this gives
        // wordWidth = 82.5 and a step of 92.5 per cell.
        val wordWidth = (bgRectF.width() - DensityUtils.dp2px(5F) * 3) / 4
        val x1Gap = DensityUtils.dp2px(5F) + wordWidth
        val y1Gap = DensityUtils.dp2px(5F) + wordWidth
        // Row of word2 comes from the star in word1, and column of word1 from the star in word2.
        val star1X = word1.indexOf('*')
        val star2X = word2.indexOf('*')
        // Skips every cell in word1's column and word2's row, leaving 9 background cells when both
        // words are set and all 16 when both are empty.
        for (i in 0..15) {
            val iX = i % 4
            val iY = i / 4
            if (word2.isNotEmpty() && iX == star2X) {
                continue
            }
            if (word1.isNotEmpty() && iY == star1X) {
                continue
            }
            var x = 0 + iX * x1Gap.toFloat()
            var y = 0 + iY * y1Gap.toFloat()
            val gap = 0F
            rect.top = (y - gap).toInt()
            rect.bottom = (y + wordWidth + gap).toInt()
            rect.left = (x - gap).toInt()
            rect.right = (x + wordWidth + gap).toInt()
            // Background cells use the full cell bounds, without the letter-cell insets below.
            emptyBg.bounds = rect
            emptyBg.draw(canvas)
            canvas.drawText(
                "",
                DensityUtils.dp2px(10F).toFloat(),
                DensityUtils.dp2px(10F).toFloat(),
                emptyPaint
            )
        }
        // Column star2X, rows 0 to length - 1; the '*' falls on row star1X, matching the crossing.
        for ((index, c) in word1.withIndex()) {
            val x = 0 + star2X * x1Gap.toFloat()
            val y = 0 + index * y1Gap.toFloat()
            val gap = 0F
            // Letter cells shrink by 1dp at the top and 2dp at the other edges inside their grid
            // square.
            rect.top = (y - gap).toInt() + DensityUtils.dp2px(1F)
            rect.bottom = (y + wordWidth + gap).toInt() - DensityUtils.dp2px(2F)
            rect.left = (x - gap).toInt() + DensityUtils.dp2px(2F)
            rect.right = (x + wordWidth + gap).toInt() - DensityUtils.dp2px(2F)
            // The shared cell uses inputTextBg and draws the entered text, in bold white, where
            // the star would be.
            if (c == '*') {
                inputTextBg.bounds = rect
                inputTextBg.draw(canvas)
                canvas.drawText(
                    inputText,
                    x + wordWidth / 2,
                    y + wordWidth / 2 + textYFontDiff - DensityUtils.dp2px(2F),
                    inputTextPaint
                )
            } else {
                textBg.bounds = rect
                textBg.draw(canvas)
                canvas.drawText(
                    c.toString(),
                    x + wordWidth / 2,
                    y + wordWidth / 2 + textYFontDiff - DensityUtils.dp2px(2F),
                    textPaint
                )
            }
        }
        // Row star1X, columns 0 to length - 1; the star is skipped since word1's loop already
        // painted that cell.
        for ((index, c) in word2.withIndex()) {
            val x = 0 + index * x1Gap.toFloat()
            val y = 0 + star1X * y1Gap.toFloat()
            val gap = 0F
            rect.top = (y - gap).toInt() + DensityUtils.dp2px(1F)
            rect.bottom = (y + wordWidth + gap).toInt() - DensityUtils.dp2px(2F)
            rect.left = (x - gap).toInt() + DensityUtils.dp2px(2F)
            rect.right = (x + wordWidth + gap).toInt() - DensityUtils.dp2px(2F)
            if (c == '*') {
                continue;
            }
            textBg.bounds = rect
            textBg.draw(canvas)
            canvas.drawText(
                c.toString(),
                x + wordWidth / 2,
                y + wordWidth / 2 + textYFontDiff - DensityUtils.dp2px(2F),
                textPaint
            )
        }
    }

    /**
     * After this, onDraw paints all 16 background cells and, if updateData has run, the overlay on
     * top.
     */
    fun clearPanel() {
        word1 = ""
        word2 = ""
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawText(canvas)
        if (word1 == "" && word2 == "" && isDataInit) {
            canvas.drawRoundRect(bgRectF, 0F, 0F, finishBgPaint)
        }
    }

    /**
     * Only right and bottom are set, so bgRectF always starts at 0,0 in view coordinates.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bgRectF.bottom = height.toFloat()
        bgRectF.right = width.toFloat()
    }

    fun setInputData(input: String) {
        inputText = input // was dropped, so "?" was never drawn
        invalidate()
    }

    /**
     * The '*' indices in the two words must point at the same crossing cell for the grid to line
     * up.
     */
    fun updateData(word1: String, word2: String) {
        isDataInit = true
        this.word1 = word1
        this.word2 = word2
        invalidate()
    }
}
