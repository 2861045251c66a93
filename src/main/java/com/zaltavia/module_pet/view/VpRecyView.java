/*
 * The constructor installs its own horizontal LinearLayoutManager and attaches a PagerSnapHelper,
 * so a fling settles on a single item. Each time scrolling goes idle, the snapped view's adapter
 * position is passed to the listener, if one is set.
 */
package com.zaltavia.module_pet.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal list that moves one whole page at a time and says which page it came to rest on. */
public class VpRecyView extends RecyclerView {

    public interface onPagerChageListener {
        void onPagerChage(int position);
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private onPagerChageListener listener;

    public VpRecyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnPagerChageListener(onPagerChageListener listener) {
        this.listener = listener;
    }

    public void setOnPagerPosition(int position) {
        scrollToPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // findSnapView returns null when nothing is laid out, so an empty list reports nothing.
        // Every idle state reports, even when the page did not change.
        if (state == SCROLL_STATE_IDLE && listener != null && snapHelper.findSnapView(layoutManager) != null) {
            listener.onPagerChage(layoutManager.getPosition(snapHelper.findSnapView(layoutManager)));
        }
    }
}
