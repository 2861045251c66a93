package com.zaltavia.module_ggl;

import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.zaltavia.core.TestSupport;
import com.zaltavia.module_ggl.view.NewScratchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The scratch view's reveal rule (R4), drawn for real (native graphics). Not an AppTestCase: its sandbox must not
 * start a second stand-in server, whose address would replace the other tests' one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchRevealTest {

    private static void stroke(View view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }

    @Test // R4: the cover comes off once half of it is scratched (transparent pixels, not zero bytes), not before
    public void revealsAtHalfCleared() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(TestSupport.Host.class).setup().get();
        NewScratchView view = new NewScratchView(host);
        host.setContentView(view, new FrameLayout.LayoutParams(1000, 1000));
        view.setCoverResId(R.drawable.ggk_cover_01);
        view.setRewardResId(R.drawable.ggk_pic_01);
        boolean[] revealed = new boolean[1];
        float[] percent = new float[1];
        view.setRevealListener(new NewScratchView.IRevealListener() {
            public void onRevealed(NewScratchView v) {
                revealed[0] = true;
            }

            public void onRevealPercentChangedListener(NewScratchView v, float p) {
                percent[0] = p;
                v.needRevealed();
            }

            public void onTouchDown(NewScratchView v) {
            }
        });
        waitFor(() -> view.getWidth() == 1000);
        view.startDraw();
        view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888))); // the cover, drawn
        stroke(view, 108);
        waitFor(() -> percent[0] > 0.15f);
        stroke(view, 324);
        waitFor(() -> percent[0] > 0.35f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(percent[0] < 0.5f);
        assertFalse(revealed[0]);
        stroke(view, 540);
        waitFor(() -> revealed[0]);
        assertTrue(view.isRevealed());
    }
}
