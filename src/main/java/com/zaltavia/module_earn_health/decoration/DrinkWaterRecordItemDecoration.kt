/*
 * Spaces the rows of a RecyclerView by giving every row after the first a top offset.
 */
package com.zaltavia.module_earn_health.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps [space] px between the drink records. */
class DrinkWaterRecordItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no gap, so the list starts flush; NO_POSITION (-1) gets none either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space
        }
    }
}
