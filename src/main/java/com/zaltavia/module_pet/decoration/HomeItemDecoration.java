/*
 * Reads the cell's span index from StaggeredGridLayoutManager.LayoutParams, so the list must use
 * that layout manager or the cast fails.
 */
package com.zaltavia.module_pet.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Even spacing around the cells of a staggered grid with spanCount columns. */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public HomeItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // Example with spanCount 2 and spacing 20: column 0 gets left 20 and right 10, column 1
        // gets left 10 and right 20. Every gap beside and between cells is 20.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
        // The first spanCount items get a top edge; below them each cell's bottom spacing makes
        // the gap.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = spacing;
        }
    }
}
