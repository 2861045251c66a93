package com.zaltavia.game_turntable;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.provided;
import static com.zaltavia.core.TestSupport.show;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.zaltavia.ad.core.config.AdPlacementConfig;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.game_turntable.fragment.TurntableBiggerFragment;
import com.zaltavia.game_turntable.fragment.TurntableFragment;
import com.zaltavia.game_turntable.view.TurntableView;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import turntable.dialog.CoinRewardDialog;
import turntable.dialog.TurntableCoinDialog;

public class TurntableTest extends AppTestCase {

    /** The wheels turn for ever; frames run only as the clock moves, or show()'s idle would never end. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static String text(View page, int id) {
        return page.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void tabWheelLoadsItsAwardsAndCounters() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        View page = show(provided("/moduleGameTurntable/TurntableFragment")).requireView();
        waitFor(() -> !text(page, R.id.turntable_num).isEmpty());
        assertEquals("每天可转3次，转中的奖励立即到账", text(page, R.id.ruleHint1));
        assertEquals(6, page.<TurntableView>findViewById(R.id.turntable_view2).labels().size());
    }

    @Test
    public void recipeTaskOpensTheWheelAndTheBiggerWheelLoads() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        View home = show(provided("/moduleCaipu/HomeFragment")).requireView();
        RecyclerView common = home.findViewById(R.id.rv_common_task);
        waitFor(() -> items(common) == 4);
        common.measure(0, 0);
        common.layout(0, 0, 1080, 20000);
        common.findViewHolderForAdapterPosition(3).itemView.performClick(); // jump 4
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && opened[0].getComponent().getClassName().equals(TurntableMainActivity.class.getName()));
        AppCompatActivity main = (AppCompatActivity) TestSupport.start(opened[0]);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TurntableFragment));
        waitFor(() -> !text(main.findViewById(R.id.frame_content), R.id.turntable_num).isEmpty());

        TurntableBiggerMainActivity bigger = Robolectric.buildActivity(TurntableBiggerMainActivity.class).setup().get();
        View page = bigger.findViewById(R.id.frame_content);
        assertTrue(bigger.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TurntableBiggerFragment));
        waitFor(() -> !text(page, R.id.turntable_num).isEmpty());
    }

    @Test
    public void coinDialogsOfferTheirChoicesAfterTheirCountdowns() throws Exception {
        AdPlacementConfig.INSTANCE.init();
        Activity host = Robolectric.buildActivity(TestSupport.Host.class).setup().get();
        List<String> choices = new ArrayList<>();
        CoinRewardDialog.INSTANCE.showCoinRewardDialog(host, "88", (multiple, ecpm) -> choices.add(multiple + " " + ecpm));
        Dialog coin = ShadowDialog.getLatestDialog();
        View acquire = coin.findViewById(R.id.tv_acquire);
        assertEquals(View.GONE, acquire.getVisibility());
        waitFor(() -> acquire.getVisibility() == View.VISIBLE); // after 3 s
        coin.findViewById(R.id.fl_double).performClick();
        waitFor(() -> choices.contains("true " + TTAdNative.STAND_IN_ECPM));
        CoinRewardDialog.INSTANCE.showCoinRewardDialog(host, "88", (multiple, ecpm) -> choices.add(multiple + " " + ecpm));
        Dialog second = ShadowDialog.getLatestDialog();
        View secondAcquire = second.findViewById(R.id.tv_acquire);
        waitFor(() -> secondAcquire.getVisibility() == View.VISIBLE);
        secondAcquire.performClick();
        assertEquals("false 0", choices.get(1));

        boolean[] closed = new boolean[1];
        TurntableCoinDialog.INSTANCE.showTurntableCoinDialog(host, "88", () -> closed[0] = true);
        Dialog countdown = ShadowDialog.getLatestDialog();
        View close = countdown.findViewById(R.id.iv_close);
        assertEquals(View.GONE, close.getVisibility());
        waitFor(() -> "1".equals(countdown.<TextView>findViewById(R.id.tv_count_down).getText().toString()));
        waitFor(() -> close.getVisibility() == View.VISIBLE);
        close.performClick();
        assertTrue(closed[0] && !countdown.isShowing());
    }
}
