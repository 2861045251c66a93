/*
 * Stand-in for AnyLayer's DragLayout, which is not served. The app names only its drag style c_2
 * (c_2.Bottom: drag the content downwards to dismiss). Here it is the full-screen root of a shown
 * DialogLayer: it holds the content view, dismisses on a tap outside the content when allowed, and,
 * with a drag style, lets the content follow a downward drag and dismisses the layer when it is
 * released past a third of its height or flung down; otherwise it snaps back.
 */
package per.goweii.anylayer;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DragLayout extends FrameLayout {

    /** Direction the content is dragged in to dismiss the layer. */
    public enum c_2 {
        Bottom
    }

    private final c_2 dragStyle;
    private final boolean dismissOnOutsideTap;
    private final Runnable dismiss;
    private final int touchSlop;
    private final float flingVelocity;
    private final Rect hit = new Rect();
    private View content;
    private VelocityTracker tracker;
    private float downX;
    private float downY;
    private boolean downInContent;
    private boolean dragging;

    /** dragStyle null: the content does not drag. */
    DragLayout(Context context, c_2 dragStyle, boolean dismissOnOutsideTap, Runnable dismiss) {
        super(context);
        this.dragStyle = dragStyle;
        this.dismissOnOutsideTap = dismissOnOutsideTap;
        this.dismiss = dismiss;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        flingVelocity = 800 * context.getResources().getDisplayMetrics().density;
    }

    void setContent(View content) {
        this.content = content;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            downInContent = inContent(ev);
            if (tracker == null) {
                tracker = VelocityTracker.obtain();
            } else {
                tracker.clear();
            }
        }
        if (tracker != null) {
            tracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(ev)) {
                    content.setTranslationY(Math.max(0f, ev.getY() - downY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    tracker.computeCurrentVelocity(1000);
                    if (content.getTranslationY() > content.getHeight() / 3f
                            || tracker.getYVelocity() > flingVelocity) {
                        dismiss.run();
                    } else {
                        content.setTranslationY(0f);
                    }
                } else if (!downInContent && !inContent(ev) && dismissOnOutsideTap) {
                    dismiss.run();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    content.setTranslationY(0f);
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tracker != null) {
            tracker.recycle();
            tracker = null;
        }
    }

    /** A downward move past the touch slop that began on the content and no scroller there takes. */
    private boolean startsDrag(MotionEvent ev) {
        if (dragStyle != c_2.Bottom || content == null || !downInContent) {
            return false;
        }
        float dy = ev.getY() - downY;
        if (dy <= touchSlop || dy <= Math.abs(ev.getX() - downX)
                || scrollsUpAt(content, (int) downX, (int) downY)) {
            return false;
        }
        dragging = true;
        downY = ev.getY();
        return true;
    }

    private boolean inContent(MotionEvent ev) {
        if (content == null) {
            return false;
        }
        content.getHitRect(hit);
        return hit.contains((int) ev.getX(), (int) ev.getY());
    }

    /** Whether a view under (x, y) of this layout can still scroll its content up. */
    private boolean scrollsUpAt(View view, int x, int y) {
        int[] at = new int[2];
        int[] self = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(self);
        int left = at[0] - self[0];
        int top = at[1] - self[1];
        if (view.getVisibility() != VISIBLE || x < left || y < top
                || x >= left + view.getWidth() || y >= top + view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrollsUpAt(group.getChildAt(i), x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
