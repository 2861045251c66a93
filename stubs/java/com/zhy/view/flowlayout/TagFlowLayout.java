/* Stand-in for flowlayout's TagFlowLayout: a flow of the adapter's tags; a tap reports the tag's position. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(this::fill);
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fill() {
        removeAllViews();
        TagAdapter raw = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            int position = i;
            // Unlike the library's TagFlowLayout, which toggles a tag's checked state on a tap, a
            // tap here selects no tag.
            tag.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }
}
