/*
 * Draws a 4x4 grid in which word1 runs down one column and word2 across one row, crossing at the
 * cell each marks with '*'. updateData stores both words, setInputData supplies the text shown in
 * the crossing cell, and clearPanel empties both words. The grid is sized from bgRectF, which
 * onLayout sets to the view's size. Cells that neither word covers are drawn as grey rounded
 * squares.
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

class IdiomView(context: Context , attrs: AttributeSet) : View(context, attrs) {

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
    private var textYFontDiff = 0F

    init {
        textPaint.isAntiAlias = true
        textPaint.color = Color.WHITE
        textPaint.textSize = DensityUtils.dp2px(27F).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        val fontMetric = textPaint.fontMetrics
        // Half the font box height minus its descent is the offset from the box centre to the
        // baseline; drawText adds it to a cell's centre y so glyphs sit vertically centred.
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
        // Translucent overlay that onDraw paints over the whole view after the panel has been
        // cleared.
        finishBgPaint.color = 0x55000000
        textBg = context.resources.getDrawable(R.drawable.idiom_text_bg, null)
        inputTextBg = context.resources.getDrawable(R.drawable.idiom_input_text_bg, null)
    }

    /**
     * Set by updateData, so a new view with empty words shows no overlay, while a later clearPanel
     * does.
     */
    private var isDataInit = false

    private fun drawText(canvas: Canvas) {
        val rect = Rect()
        // Four cells and three 5dp gaps fill the width; at 400px wide with 5dp = 15px, wordWidth =
        // (400 - 45) / 4 = 88.75 and each step x1Gap = 103.75.
        val wordWidth = (bgRectF.width() - DensityUtils.dp2px(5F) * 3) / 4
        val x1Gap = DensityUtils.dp2px(5F) + wordWidth
        val y1Gap = DensityUtils.dp2px(5F) + wordWidth
        // The star's index in word1 picks the row word2 occupies, and the star's index in word2
        // picks the column word1 occupies.
        val star1X = word1.indexOf('*')
        val star2X = word2.indexOf('*')
        // With word1 "AB*D" and word2 "*XYZ", column 0 and row 2 are skipped and 9 grey cells
        // remain; when both words are empty nothing is skipped and all 16 show.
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
            canvas.drawRoundRect(
                RectF(rect),
                DensityUtils.dp2px(10F).toFloat(), DensityUtils.dp2px(10F).toFloat(),
                emptyPaint
            )
        }
        // word1 goes top to bottom in column star2X, so its '*' lands in row star1X, the cell
        // word2 leaves blank.
        for ((index, c) in word1.withIndex()) {
            val x = 0 + star2X * x1Gap.toFloat()
            val y = 0 + index * y1Gap.toFloat()
            val gap = 0F
            rect.top = (y - gap).toInt() + DensityUtils.dp2px(1F)
            rect.bottom = (y + wordWidth + gap).toInt() - DensityUtils.dp2px(2F)
            rect.left = (x - gap).toInt() + DensityUtils.dp2px(2F)
            rect.right = (x + wordWidth + gap).toInt() - DensityUtils.dp2px(2F)
            // The crossing cell shows inputText in bold instead of the star.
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
        // word2 goes left to right in row star1X; its '*' is skipped because word1 already drew
        // that cell.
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
     * With both words empty and updateData called before, onDraw adds the overlay over a bare
     * grid.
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

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Left and top stay 0, so bgRectF spans the view in its own coordinates.
        bgRectF.bottom = height.toFloat()
        bgRectF.right = width.toFloat()
    }

    /**
     * Only word1's '*' cell shows this text, and it is kept across updateData calls until
     * replaced.
     */
    fun setInputData(input: String) {
        inputText = input
        invalidate()
    }

    fun updateData(word1: String, word2: String) {
        isDataInit = true
        this.word1 = word1
        this.word2 = word2
        invalidate()
    }
}
