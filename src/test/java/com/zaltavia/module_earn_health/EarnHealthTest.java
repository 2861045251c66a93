/*
 * Drives the earn-health screen under Robolectric against the test server, one tab per test. Each
 * test signs in, launches the main activity on a chosen tab, clicks views and polls with waitFor
 * until the screen or the server-side coin balance changes. Paying actions go through the shared
 * skin dialog, whose acquire button acquireAfter presses. Balances are read before and after, so
 * assertions are relative rather than absolute. Expected amounts include the doubling that the
 * inline comments credit to the video.
 */
package com.zaltavia.module_earn_health;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.server;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zaltavia.ad.core.config.AdPlacementConfig;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_earn_health.fragment.HealthFragment;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;

import app.route.ActivityLauncher;
import earn.health.eat.SkinDialog;

public class EarnHealthTest extends AppTestCase {

    /** Signs in and opens earn-health on a tab, as the recipe tasks do. The server keeps the user's day between tests. */
    private static Activity open(int tab) throws Exception {
        // Sign-in comes first so TokenManager holds the token that coins() sends to the server.
        // The ad placement config is initialised before the screen is routed to.
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        AdPlacementConfig.INSTANCE.init();
        // The index picks the pager page, as the first test checks with getCurrentItem. The routed
        // intent is then taken from the started-activity queue and brought up.
        ActivityLauncher.navigateWithIndex("/moduleGameEarnHealth/EarnHealthMainActivity", tab);
        return TestSupport.start(nextStarted());
    }

    private static String text(Activity screen, int id) {
        // The cast is unchecked, so id must name a TextView in this activity. An id that is absent
        // gives null and a NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int coins() {
        // Reads what the server booked for the current token, not what the screen shows, so a
        // display-only change cannot pass a coin check.
        return server().healthCoins(TokenManager.INSTANCE.getToken());
    }

    /** Takes the reward of the skin dialog that opens after the call (the object outlives a test). */
    private static void acquireAfter(Runnable click) throws InterruptedException {
        // The dialog held before the click is the marker. Waiting for a different instance keeps
        // the acquire click off a stale dialog left by an earlier test.
        Dialog earlier = SkinDialog.INSTANCE.getCurrentDialog();
        click.run();
        waitFor(() -> SkinDialog.INSTANCE.getCurrentDialog() != earlier);
        SkinDialog.INSTANCE.getCurrentDialog().findViewById(R.id.fl_acquire).performClick();
    }

    @Test
    public void earnHealthOpensOnTheTabGivenAndIsATab() throws Exception {
        Activity health = open(2);
        ViewPager pager = health.findViewById(R.id.view_pager);
        // Tab 2 is the sport page. Its jump row showing its start label proves the page has loaded
        // its data.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, ((TabLayout) health.findViewById(R.id.tab)).getTabCount());
        waitFor(() -> text(health, R.id.tv_jump_complete).equals("去运动"));
        // The same fragment type is also served through this provider route, so it can be embedded
        // as a tab elsewhere.
        assertTrue(TestSupport.provided("/moduleGameEarnHealth/EarnHealthFragment") instanceof HealthFragment);
    }

    @Test
    public void drinkTabAddsACupThroughTheRewardAndOpensHistoryAndTips() throws Exception {
        Activity health = open(0);
        // Waits for the count to load first, since Integer.parseInt on the empty initial text
        // would throw NumberFormatException.
        waitFor(() -> text(health, R.id.tv_today_cup_number).length() > 0);
        int cups = Integer.parseInt(text(health, R.id.tv_today_cup_number));
        int before = coins();
        acquireAfter(() -> health.findViewById(R.id.iv_drink_add).performClick());
        waitFor(() -> text(health, R.id.tv_today_cup_number).equals(String.valueOf(cups + 1)));
        assertEquals(before + 200, coins()); // 100 a cup, twice for the video
        assertEquals("第1天", text(health, R.id.tv_days));

        health.findViewById(R.id.iv_record).performClick();
        // The record dialog is the latest shown. Its list holds one row per cup today, so with
        // cups = 2 before the add it waits for 3 rows.
        RecyclerView records = ShadowDialog.getLatestDialog().findViewById(R.id.record_recycle);
        waitFor(() -> items(records) == cups + 1);
        health.findViewById(R.id.iv_tips).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        // Opening the tip shows its close control, which is how expansion is detected.
        tips.findViewById(R.id.iv_tip_open).performClick();
        assertEquals(View.VISIBLE, tips.findViewById(R.id.iv_tip_close).getVisibility());
    }

    @Test
    public void mealSheetBooksTheMealClickedAndTheTabClaimsTheMealOfTheHour() throws Exception {
        Activity health = open(1);
        TextView title = health.findViewById(R.id.tv_eat_title);
        TextView waitTitle = health.findViewById(R.id.tv_eat_no_title);
        waitFor(() -> title.length() > 0);
        int before = coins();
        health.findViewById(R.id.iv_clock).performClick();
        Dialog meals = ShadowDialog.getLatestDialog();
        // The title is blanked so the later wait only passes once the tab redraws from the sheet's
        // event, not on the text it already had.
        title.setText("");
        meals.findViewById(R.id.tv_breakfast_complete).performClick(); // breakfast is open or past at any hour
        waitFor(() -> text(meals, R.id.tv_breakfast_complete).equals("已领取"));
        assertEquals(before + 200, coins()); // breakfast's, not the night snack's 250
        assertNotEquals("已领取", text(meals, R.id.tv_night_complete));
        // The tab redraws from the sheet's event, its window closed if it was breakfast's.
        waitFor(() -> title.length() > 0 || waitTitle.getText().toString().contains("早餐"));
        View claim = health.findViewById(R.id.fl_can_acquire);
        if (claim.getVisibility() == View.VISIBLE) { // another meal's hour: claim it on the tab
            claim.performClick();
            // A claim swaps the claim view for the claimed one. Only "more than breakfast's 200"
            // is asserted, since the amount depends on which meal's hour it is.
            waitFor(() -> health.findViewById(R.id.fl_no_acquire).getVisibility() == View.VISIBLE);
            assertTrue(coins() > before + 200);
        }
    }

    @Test
    public void sportStartsOneAtATimeAndPaysOnceItsTimeIsUp() throws Exception {
        Activity health = open(2);
        TextView jump = health.findViewById(R.id.tv_jump_complete);
        waitFor(() -> jump.getText().toString().equals("去运动"));
        jump.performClick();
        waitFor(() -> jump.getText().toString().equals("运动中"));
        assertEquals(View.VISIBLE, health.findViewById(R.id.ll_ing).getVisibility());
        // While the jump runs, a second sport is refused with this toast rather than started.
        health.findViewById(R.id.tv_football_complete).performClick();
        assertEquals("正在进行一项运动，请稍后再来", ShadowToast.getTextOfLatestToast());

        // Read after starting, so the later difference counts only the completion reward.
        int before = coins();
        Thread.sleep(3000); // the server's 3 s of jumping
        waitFor(() -> jump.getText().toString().startsWith("领取")); // the countdown ends and reloads
        acquireAfter(jump::performClick);
        waitFor(() -> jump.getText().toString().equals("已完成"));
        assertEquals(before + 600, coins()); // 300, twice for the video
        // Completing the jump leaves the football row at its start label, so one sport's
        // completion does not mark another.
        assertEquals("去运动", text(health, R.id.tv_football_complete));
    }
}
