package com.zaltavia.module_ggl;

import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.module_caipu.adapter.CommonTaskAdapter;
import com.zaltavia.module_ggl.data.ScratchCardIcon;
import com.zaltavia.module_ggl.fragment.GglFragment;
import com.zaltavia.module_ggl.view.NewScratchView;
import com.zaltavia.module_ggl.view.NinePalaceView;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.module_login.LoginTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The scratch card and its rules. */
public class GglTest extends AppTestCase {

    private static void stroke(View view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }

    /** A card of id n shows 3 copies of one icon, 4 - n of them (1 from id 4 on) flagged as the reward, 3 icons shown. */
    private static void assertCard(NinePalaceView nine, int id) {
        List<ScratchCardIcon> icons = nine.getMItemCardIcons();
        int reward = 0, shown = 0, winners = 0;
        for (ScratchCardIcon icon : icons) {
            reward += icon.getReward() ? 1 : 0;
            shown += icon.getShow() ? 1 : 0;
            winners += icon.getResId() == nine.getMRewardCardIcon().getResId() ? 1 : 0;
        }
        assertEquals(9, icons.size());
        assertEquals(Math.max(1, 4 - id), reward);
        assertEquals(3, shown);
        assertEquals(3, winners);
    }

    @Test // the recipe tasks' jump 3 opens the card; cards are scratched, booked and reloaded until none are left
    public void scratchesCardsUntilNoneAreLeft() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        new CommonTaskAdapter(new ArrayList<>()).jumpTo(3);
        FragmentActivity screen = (FragmentActivity) TestSupport.start(TestSupport.nextStarted());
        GglFragment card = (GglFragment) screen.getSupportFragmentManager().findFragmentById(R.id.ggl_container);
        View root = card.requireView();
        NinePalaceView nine = root.findViewById(R.id.nine_palace);
        int[] amounts = {300, 100, 30, 10};
        int balance = 0;
        for (int i = 0; i < 4; i++) {
            int left = 4 - i;
            waitFor(() -> card.gameValue != null && card.gameValue.getBalance_count() == left && nine.getVisibility() == View.VISIBLE);
            assertEquals(i + 1, card.gameValue.getId());
            assertEquals("剩余免费卡 " + left + " 张", ((TextView) root.findViewById(R.id.tv_free_cards)).getText().toString());
            assertCard(nine, i + 1);
            NewScratchView scratch = nine.findViewById(R.id.scratchView);
            waitFor(() -> !scratch.isRevealed());
            stroke(scratch, 100);
            // The shown icons pulse forever from the first touch; Robolectric's idling never gets past an endless view animation.
            for (View prize : nine.getMPrizeViews()) {
                prize.clearAnimation();
            }
            Dialog[] skin = new Dialog[1];
            waitFor(() -> (skin[0] = ShadowDialog.getLatestDialog()) != null && skin[0].isShowing() && skin[0].findViewById(R.id.fl_acquire) != null);
            skin[0].findViewById(R.id.fl_acquire).performClick(); // the reward video, then the booking
            balance += amounts[i];
            String expected = String.valueOf(balance);
            waitFor(() -> expected.equals(((TextView) root.findViewById(R.id.tv_balance)).getText().toString()));
        }
        waitFor(() -> card.gameValue.getBalance_count() == 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_cards_view).getVisibility());
    }

    @Test // the share cleared counts pixels whose alpha is 0, whatever their colour bytes
    public void clearedShareCountsTransparentPixels() {
        Bitmap cover = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        cover.eraseColor(0xFF0000FF); // opaque, two colour bytes 0
        for (int x = 0; x < 4; x++) {
            cover.setPixel(x, 0, x < 2 ? 0x00FF0000 : 0xFF0000FF); // two scratched, transparent
        }
        assertEquals(0.25f, new NewScratchView(RuntimeEnvironment.getApplication()).getTransparentPixelPercent(cover), 0.001f);
    }

    @Test // the provider at /moduleGameGgl/GglFragment makes the card as a tab, without the back button
    public void tabShowsTheCard() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        GglFragment card = (GglFragment) TestSupport.show(TestSupport.provided("/moduleGameGgl/GglFragment"));
        waitFor(() -> card.gameValue != null);
        assertEquals(View.GONE, card.requireView().findViewById(R.id.back).getVisibility());
        assertEquals(View.GONE, card.requireView().findViewById(R.id.loading_view).getVisibility());
    }
}
