/*
 * Spins the turntable wheels under Robolectric with frames paused, then reads the stop from the
 * wheel face's rotation. The coins the test server booked are checked against the wheel's amounts.
 * The tab wheel is spun until its spins run out, and each stop is claimed through the claim and
 * reward dialogs. The recipe home's fourth task opens the wheel screen, and the bigger wheel books
 * a spin straight away. The last test drives the two coin dialogs through their countdowns. spin
 * expects an idle wheel, and shown polls until a showing dialog holds a given view, which tells
 * the claim and reward dialogs apart.
 */
package com.zaltavia.game_turntable;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.provided;
import static com.zaltavia.core.TestSupport.server;
import static com.zaltavia.core.TestSupport.show;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.zaltavia.ad.core.config.AdPlacementConfig;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.game_turntable.fragment.TurntableBiggerFragment;
import com.zaltavia.game_turntable.fragment.TurntableFragment;
import com.zaltavia.game_turntable.view.TurntableRelativeLayout;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import turntable.dialog.CoinRewardDialog;
import turntable.dialog.TurntableCoinDialog;

public class TurntableTest extends AppTestCase {

    /** The game wheel's amounts in turntable.json; only 50, 20 and 10 (sectors 1, 3, 5) have a rate. */
    private static final int[] AMOUNTS = {1000, 50, 500, 20, 200, 10};

    /** The wheels turn for ever; frames run only as the clock moves, or show()'s idle would never end. */
    @Before
    public void pauseFrames() {
        // With frames paused, animation steps run only as the clock is moved, so idling can end
        // while the wheel keeps turning.
        ShadowChoreographer.setPaused(true);
    }

    /** Taps the wheel's button and lets it turn: 500 ms up to speed, the stop asked 1500 ms on, then slowing down. */
    private static void spin(View page) throws InterruptedException {
        TurntableRelativeLayout wheel = page.findViewById(R.id.turntable_Layout);
        // The start button is reached through the wheel's own field and tapped directly.
        wheel.mTurntableStartView.performClick();
        // Robolectric turns the steady turn's endless repeat into one; the wheel turns at speed until told where to stop.
        waitFor(() -> ReflectionHelpers.getField(wheel, "mMiddleAnim") != null);
        // The repeat count is set on the animator by reflection, since it has no setter reachable
        // from here.
        ReflectionHelpers.setField(ReflectionHelpers.getField(wheel, "mMiddleAnim"), "mRepeatCount", ValueAnimator.INFINITE);
        // 3000 ms covers the 500 ms ramp-up, the stop requested 1500 ms later and the slow-down;
        // waitFor runs until the clock passes that point.
        long stopped = SystemClock.uptimeMillis() + 3000;
        waitFor(() -> SystemClock.uptimeMillis() > stopped);
    }

    private static Dialog shown(int id) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        // Each poll keeps the latest dialog in the array so it can be returned once it shows and
        // contains the id.
        waitFor(() -> (found[0] = ShadowDialog.getLatestDialog()) != null && found[0].isShowing() && found[0].findViewById(id) != null);
        return found[0];
    }

    private static String text(View page, int id) {
        return page.<TextView>findViewById(id).getText().toString();
    }

    /** The sector the wheel's face stopped on, checking it stopped on that sector's centre. */
    private static int stoppedSector(View page, int sectors) {
        // Example with 6 sectors: unit is 60°.
        float unit = 360f / sectors;
        // % 360 drops whole turns from the accumulated rotation.
        float angle = page.findViewById(R.id.turntable_view2).getRotation() % 360;
        // A face at 270° gives (360 - 270) / 60 = 1.5, which truncates to sector 1.
        int sector = (int) ((360 - angle) / unit);
        // The centre check for sector 1 needs 360 - 60 - 30 = 270, so a face stopped off-centre
        // fails, within 0.01°.
        assertEquals(360 - sector * unit - unit / 2, angle, 0.01);
        return sector;
    }

    @Test
    public void tabWheelStopsOnThePickedAwardBooksItAndSaysWhenNoSpinsAreLeft() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        String token = TokenManager.INSTANCE.getToken();
        View page = show(provided("/moduleGameTurntable/TurntableFragment")).requireView();
        // The spin count appears once the wheel's data has loaded.
        waitFor(() -> !text(page, R.id.turntable_num).isEmpty());
        TurntableRelativeLayout wheel = page.findViewById(R.id.turntable_Layout);
        // The ecpm constant is parsed as a double and truncated to an int; it is added to every
        // claimed amount.
        int ecpm = (int) Double.parseDouble(TTAdNative.STAND_IN_ECPM);
        List<Integer> stops = new ArrayList<>();
        // One pass per remaining spin, starting from the count shown before the loop.
        for (int left = Integer.parseInt(text(page, R.id.turntable_num)); left > 0; left--) {
            int before = server().turntableCoins(token);
            spin(page);
            Dialog claim = shown(R.id.fl_acquire); // skin reward config type 1: claim through the reward video
            int sector = stoppedSector(page, AMOUNTS.length);
            stops.add(sector);
            claim.findViewById(R.id.fl_acquire).performClick();
            Dialog reward = shown(R.id.tv_acquire);
            // The reward shows the sector's amount plus the ecpm, for example sector 3 gives 20 +
            // ecpm.
            assertEquals("+" + (AMOUNTS[sector] + ecpm), reward.<TextView>findViewById(R.id.tv_amount).getText().toString());
            // The server must have booked exactly that sum for this spin.
            assertEquals(before + AMOUNTS[sector] + ecpm, server().turntableCoins(token));
            // A fresh final copy, because the lambda below cannot capture the changing loop
            // variable.
            int expectedLeft = left - 1;
            waitFor(() -> text(page, R.id.turntable_num).equals(String.valueOf(expectedLeft)));
            assertEquals(String.valueOf(server().turntableCoins(token)), text(page, R.id.coin_view));
            reward.findViewById(R.id.tv_acquire).performClick();
        }
        assertTrue(stops.stream().allMatch(s -> s % 2 == 1)); // sectors whose rate is 0 are never picked
        int booked = server().turntableCoins(token);
        // With no spins left, tapping start only shows the toast and books nothing.
        wheel.mTurntableStartView.performClick();
        assertEquals("今日次数已用完，请明天再来！", ShadowToast.getTextOfLatestToast());
        assertEquals(booked, server().turntableCoins(token));
    }

    @Test
    public void recipeTaskOpensTheWheelAndTheBiggerWheelBooksASpin() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        View home = show(provided("/moduleCaipu/HomeFragment")).requireView();
        RecyclerView common = home.findViewById(R.id.rv_common_task);
        waitFor(() -> items(common) == 4);
        // The list is measured and laid out by hand so the view holders exist for
        // findViewHolderForAdapterPosition.
        common.measure(0, 0);
        common.layout(0, 0, 1080, 20000);
        common.findViewHolderForAdapterPosition(3).itemView.performClick(); // jump 4
        Intent[] opened = new Intent[1];
        // Started activities are consumed until the turntable screen's intent turns up.
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(TurntableMainActivity.class.getName()));
        AppCompatActivity main = (AppCompatActivity) TestSupport.start(opened[0]);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TurntableFragment));
        waitFor(() -> !text(main.findViewById(R.id.frame_content), R.id.turntable_num).isEmpty());

        String token = TokenManager.INSTANCE.getToken();
        // The bigger wheel is built directly rather than through a route.
        TurntableBiggerMainActivity bigger = Robolectric.buildActivity(TurntableBiggerMainActivity.class).setup().get();
        View page = bigger.findViewById(R.id.frame_content);
        assertTrue(bigger.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TurntableBiggerFragment));
        waitFor(() -> !text(page, R.id.turntable_num).isEmpty());
        int left = Integer.parseInt(text(page, R.id.turntable_num));
        int before = server().turntableCoins(token);
        spin(page);
        Dialog reward = shown(R.id.tv_acquire);
        // The bigger wheel has 4 sectors: a stop on sector 1 books 300, and any other stop books
        // 100.
        int sector = stoppedSector(page, 4);
        assertEquals(sector == 1 ? 300 : 100, server().turntableCoins(token) - before);
        // The spin count drops by one as soon as the reward dialog shows.
        assertEquals(String.valueOf(left - 1), text(page, R.id.turntable_num));
        // The reward dialog stays open after the booking.
        assertTrue(reward.isShowing());
    }

    @Test
    public void coinDialogsOfferTheirChoicesAfterTheirCountdowns() throws Exception {
        // The dialogs run on a bare host activity without a sign-in, with only the ad placements
        // loaded.
        AdPlacementConfig.INSTANCE.init();
        Activity host = Robolectric.buildActivity(TestSupport.Host.class).setup().get();
        List<String> choices = new ArrayList<>();
        // The callback records each choice as "multiple ecpm".
        CoinRewardDialog.INSTANCE.showCoinRewardDialog(host, "88", (multiple, ecpm) -> choices.add(multiple + " " + ecpm));
        Dialog coin = ShadowDialog.getLatestDialog();
        View acquire = coin.findViewById(R.id.tv_acquire);
        // The claim button stays hidden until the 3 s countdown ends.
        assertEquals(View.GONE, acquire.getVisibility());
        waitFor(() -> acquire.getVisibility() == View.VISIBLE); // after 3 s
        coin.findViewById(R.id.fl_double).performClick();
        // Doubling reports true with the ecpm constant once the video has run.
        waitFor(() -> choices.contains("true " + TTAdNative.STAND_IN_ECPM));
        CoinRewardDialog.INSTANCE.showCoinRewardDialog(host, "88", (multiple, ecpm) -> choices.add(multiple + " " + ecpm));
        Dialog second = ShadowDialog.getLatestDialog();
        View secondAcquire = second.findViewById(R.id.tv_acquire);
        waitFor(() -> secondAcquire.getVisibility() == View.VISIBLE);
        secondAcquire.performClick();
        // Taking the coins without doubling reports false with ecpm 0 as the second choice.
        assertEquals("false 0", choices.get(1));

        boolean[] closed = new boolean[1];
        TurntableCoinDialog.INSTANCE.showTurntableCoinDialog(host, "88", () -> closed[0] = true);
        Dialog countdown = ShadowDialog.getLatestDialog();
        View close = countdown.findViewById(R.id.iv_close);
        assertEquals(View.GONE, close.getVisibility());
        // The countdown text must reach 1 before the close button appears.
        waitFor(() -> "1".equals(countdown.<TextView>findViewById(R.id.tv_count_down).getText().toString()));
        waitFor(() -> close.getVisibility() == View.VISIBLE);
        close.performClick();
        // Closing both hides the dialog and runs the close callback.
        assertTrue(closed[0] && !countdown.isShowing());
    }
}
