/*
 * Gives every item half the spacing on each of its four sides, so two neighbours end up one full
 * spacing apart. An odd value loses a pixel: 5 gives 2 per side.
 */
package com.zaltavia.module_caipu.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the sub-category names of a classification section. */
class ClassfyItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
    }
}
