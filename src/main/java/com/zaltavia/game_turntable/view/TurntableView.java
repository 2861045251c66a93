/*
 * Draws a square wheel face from a list of awards, split into equal sectors whose colours
 * alternate, with each sector's label written along its middle line. setParts replaces the list
 * and asks for a redraw. labels builds the texts that onDraw writes.
 */
package com.zaltavia.game_turntable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.zaltavia.game_turntable.data.AwardData;
import com.zaltavia.utils.DensityUtils;
import com.zaltavia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel's face: one sector per award, the first starting at the top and the others following
 * clockwise, each labelled with its amount, in coins (awardType 1) or cash. TurntableRelativeLayout turns it.
 */
public class TurntableView extends View {

    /**
     * Indexed by the sector's parity, so with an odd count the first and last sectors share a
     * colour.
     */
    private static final int[] COLOURS = {Color.parseColor("#FFE7B7"), Color.parseColor("#FF8A5B")};

    private final List<AwardData> parts = new ArrayList<>();
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public TurntableView(Context context) {
        super(context);
        textPaint.setColor(Color.parseColor("#B14619"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dp2px(16f));
    }

    public void setParts(List<AwardData> awards) {
        parts.clear();
        parts.addAll(awards);
        invalidate();
    }

    /** The sectors' labels, first sector first: what the wheel shows. */
    public List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (AwardData award : parts) {
            Integer type = award.getAwardType();
            // A null type, or any type other than 1, gets the cash suffix.
            labels.add(award.getAmount() + (type != null && type == 1 ? "金币" : "元"));
        }
        return labels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. A 1080 px wide screen gives 1080 * 274 / 180 = 1644 px,
        // multiplying before dividing so integer truncation happens only once.
        int size = ScreenUtils.getScreenWidth() * 274 / 180;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no awards, nothing is drawn.
        if (parts.isEmpty()) {
            return;
        }
        float unit = 360f / parts.size();
        bounds.set(0, 0, getWidth(), getHeight());
        List<String> labels = labels();
        for (int i = 0; i < parts.size(); i++) {
            sectorPaint.setColor(COLOURS[i % 2]);
            // Arc angles run clockwise from the 3 o'clock position, so -90 puts sector 0 at the
            // top. With 6 awards, unit is 60 and sector 1 spans -30 to 30.
            canvas.drawArc(bounds, -90 + i * unit, unit, true, sectorPaint);
            canvas.save();
            // The label is drawn upright near the top, a sixth of the height down, then rotated
            // about the centre into the sector's middle: 30 degrees for sector 0 of 6.
            canvas.rotate(i * unit + unit / 2, getWidth() / 2f, getHeight() / 2f);
            canvas.drawText(labels.get(i), getWidth() / 2f, getHeight() / 6f, textPaint);
            canvas.restore();
        }
    }
}
