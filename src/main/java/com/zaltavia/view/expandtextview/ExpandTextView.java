package com.zaltavia.view.expandtextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most its collapsed lines, ending in "…", until tapped; a tap opens it in full
 * and another closes it again.
 */
public class ExpandTextView extends AppCompatTextView {
    private int collapsedLines = Integer.MAX_VALUE;
    private boolean expanded;
    private int width;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLines = getMaxLines();
        collapsedLines = maxLines >= 0 ? maxLines : Integer.MAX_VALUE;
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            expanded = !expanded;
            super.setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        });
    }

    /** The width the text is laid out in, in pixels. */
    public void initWidth(int width) {
        this.width = width;
        setMaxWidth(width);
    }

    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        super.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
    }

    /** Shows the text collapsed. */
    public void setCloseText(CharSequence text) {
        expanded = false;
        super.setMaxLines(collapsedLines);
        setText(text);
    }
}
