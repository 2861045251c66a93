/*
 * Runs the ad module's dialogs, loaders and reward flows under Robolectric, with RxJava
 * computation timers sent to a TestScheduler so that browse countdowns move only when a test calls
 * tick. IO work runs inline on the calling thread. Each dialog test first loads real ad objects
 * through the SDK classes, blocking in waitFor until the listener fills a list. It then shows a
 * singleton dialog with one ad, clicks its views and reads its text and visibility. Reward tests
 * hand in small recorder classes and compare the recorded callbacks, in order, with the expected
 * sequence.
 */
package com.zaltavia.module_ad;

import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.zaltavia.ad.core.config.AdPlacementConfig;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.R;
import com.zaltavia.core.TestSupport;
import com.zaltavia.module_ad.manager.DialogNativeExpressManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.skindialog.SkinAdDialog;
import ad.skindialog.SkinAdDialog2;
import ad.skindialog.SkinAdDialog3;
import ad.skindialog.SkinAdDialog4;
import ad.skindialog.SkinRewardDialog;
import app.ads.init.AdSdkInitializer;
import app.ads.launcher.AdLauncher;
import app.build.ad.manager.RewardAdManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import reward.gold.dialog.GoldRewardDialog;
import skin.dialog.SkinSpzDialog;

public class AdTest extends AppTestCase {

    /**
     * Virtual clock for every computation-scheduler timer in the dialogs. Its time only moves
     * through advanceTimeBy in tick, so the seconds counted are exactly the seconds a test asks
     * for.
     */
    private final TestScheduler clock = new TestScheduler();
    private Activity host;

    @Before
    public void setUp() {
        // The handler ignores the default scheduler and always returns the test clock. Any
        // interval built on Schedulers.computation() therefore waits for tick. IO chains become
        // trampoline, so a load finishes before the call that starts it returns.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Placement ids such as getAdvertId, gdtNativeId and getRewardId are read later in the
        // tests, so the config is initialised before any of them.
        AdPlacementConfig.INSTANCE.init();
        // setup() takes the activity through create, start and resume, so dialogs can be shown on
        // it.
        host = Robolectric.buildActivity(TestSupport.Host.class).setup().get();
    }

    @After
    public void resetSchedulers() {
        // Clears both scheduler handlers so the virtual clock and trampoline do not carry over
        // into other test classes.
        RxJavaPlugins.reset();
    }

    private static void idle(long millis) {
        // Runs main-looper tasks posted with a delay of up to millis. idle(0) runs only what is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the browse timers tick for that many seconds. */
    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Results a timer posts back to the main thread are applied here, before the caller's
        // assertions read the views.
        idle(0);
    }

    private static String text(Dialog dialog, int id) {
        // Throws if the id is missing from the dialog or is not a TextView, which fails the
        // calling test at once.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private List<TTFeedAd> feedAds() throws InterruptedException {
        List<TTFeedAd> ads = new ArrayList<>();
        // Asks for three feed ads. onError records nothing, so a failed load leaves the list empty
        // and waitFor keeps polling.
        AdSdkInitializer.INSTANCE.getAdManager().createAdNative(host).loadFeedAd(
                new AdSlot.Builder().setCodeId(AdPlacementConfig.getAdvertId()).setAdCount(3).build(),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> loaded) {
                        ads.addAll(loaded);
                    }
                });
        // Returns as soon as any ads arrive. The tests read indexes 0 and 1, so they depend on a
        // single callback delivering at least two.
        waitFor(() -> !ads.isEmpty());
        return ads;
    }

    private List<NativeUnifiedADData> gdtAds() throws InterruptedException {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        // Requests two unified native ads. The tests use index 0 as a non-app ad and index 1 as an
        // app ad.
        new NativeUnifiedAD(host, AdPlacementConfig.gdtNativeId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> loaded) {
                ads.addAll(loaded);
            }

            @Override
            public void onNoAD(AdError error) {
            }
        }).loadData(2);
        waitFor(() -> !ads.isEmpty());
        return ads;
    }

    @Test
    public void landingPageAdDialogCountsTheSecondsBrowsedAfterTheTap() throws Exception {
        // The two feed-ad tests depend on the first ad reporting interaction type 3 and the second
        // type 4. Each dialog is exercised with the matching ad.
        TTFeedAd ad = feedAds().get(0);
        assertEquals(3, ad.getInteractionType());
        // The 3 is the number of seconds to browse, which the countdown label repeats before
        // anything is tapped.
        SkinAdDialog.INSTANCE.showRewardDialog(host, 3, true, ad);
        Dialog dialog = SkinAdDialog.INSTANCE.getDialog();
        idle(0);
        assertEquals("浏览3s", text(dialog, R.id.tv_count_down));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fl_layout_csj).getVisibility());

        dialog.findViewById(R.id.fl_down).performClick();
        // Two seconds of looper time let the tap's delayed posts change the button label. The
        // browse counter still reads nothing until the virtual clock moves.
        idle(2000);
        assertEquals("继续浏览", text(dialog, R.id.tv_down));
        tick(2);
        // After two virtual seconds the label shows 2 elapsed, and 3 − 2 = 1 second is left.
        assertEquals("已浏览2s，剩余", text(dialog, R.id.tv_has));
        assertEquals("1s", text(dialog, R.id.tv_need));
        tick(1);
        // The third second reaches the target of 3, so the tips frame is hidden and the
        // singleton's countdown reads 0.
        assertEquals(View.GONE, dialog.findViewById(R.id.fl_tips).getVisibility());
        assertEquals(0, SkinAdDialog.INSTANCE.getCountdown());

        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadAdDialogCountsOnlyOnceTheAppIsInstalled() throws Exception {
        TTFeedAd ad = feedAds().get(1);
        assertEquals(4, ad.getInteractionType());
        SkinAdDialog2.INSTANCE.showDialog(host, 2, false, ad);
        Dialog dialog = SkinAdDialog2.INSTANCE.getDialog();
        TextView button = dialog.findViewById(R.id.tv_down);

        button.performClick();
        // The first tap on an app-download ad shows the download progress, 50, in the button
        // instead of starting the count.
        assertEquals("50", button.getText().toString());
        tick(1);
        // A virtual second passes while the app is not yet installed, and the elapsed label stays
        // at 0.
        assertEquals("已浏览0s，剩余", text(dialog, R.id.tv_has));
        idle(0);
        // Idling delivers the install result, and the button switches to its continue label.
        assertEquals("继续体验", button.getText().toString());

        button.performClick();
        // With the install done, the second tap starts the count, and two seconds meet the target
        // of 2 passed above.
        tick(2);
        // At the target, getElapsedSeconds reads 0 while the label keeps 2s.
        assertEquals(0, SkinAdDialog2.INSTANCE.getElapsedSeconds());
        assertEquals("已浏览2s，剩余", text(dialog, R.id.tv_has));
        assertEquals(View.GONE, dialog.findViewById(R.id.fl_tips).getVisibility());
    }

    @Test
    public void gdtAdDialogCountsAfterTheClickAndKeepsTheCountWhenClosed() throws Exception {
        NativeUnifiedADData ad = gdtAds().get(0);
        assertFalse(ad.isAppAd());
        SkinAdDialog3.INSTANCE.show(host, 5, false, ad);
        Dialog dialog = SkinAdDialog3.INSTANCE.getShowDialog();
        dialog.findViewById(R.id.fl_down).performClick();
        idle(2000);
        // The tips frame is visible here, so the browse count has started after the click.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fl_tips).getVisibility());
        tick(2);
        // Target 5 minus the 2 seconds counted leaves 3.
        assertEquals("3s", text(dialog, R.id.tv_need));
        dialog.findViewById(R.id.iv_close).performClick();
        // Two more virtual seconds pass after the close.
        tick(2);
        // The count stays at 2, so closing stops the counting but keeps the number.
        assertEquals(2, SkinAdDialog3.INSTANCE.getCountSecond());
        // SkinAdDialog3 is a singleton whose count outlives this test, so the count is put back to
        // 0 for later tests.
        SkinAdDialog3.INSTANCE.setCountSecond(0);
    }

    @Test
    public void gdtAppAdDialogFollowsTheDownloadThenCounts() throws Exception {
        NativeUnifiedADData ad = gdtAds().get(1);
        assertTrue(ad.isAppAd());
        // A target of 1 second is passed, so a single tick after the download completes the task.
        SkinAdDialog4.INSTANCE.showAdDialog(host, 1, false, ad);
        Dialog dialog = SkinAdDialog4.INSTANCE.getDialog();
        idle(0);
        dialog.findViewById(R.id.fl).performClick();
        // The tap on the app ad shows download progress. The idle that follows delivers the
        // install result, the continue label and a toast.
        assertEquals("50%", text(dialog, R.id.tv_down));
        idle(0);
        assertEquals("继续体验", text(dialog, R.id.tv_down));
        assertEquals("安装完成，打开试玩几秒即可领奖~", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.fl).performClick();
        // The second tap, made after the install, starts browsing and changes the label at once.
        assertEquals("继续浏览", text(dialog, R.id.tv_down));
        tick(1);
        // One second reaches the target of 1, so the tips frame is hidden.
        assertEquals("已浏览1s，剩余", text(dialog, R.id.tv_has));
        assertEquals(View.GONE, dialog.findViewById(R.id.fl_tips).getVisibility());
    }

    /** Collects what a reward dialog hands its user. */
    private static class Reward implements SkinRewardDialog.RewardListener, SkinSpzDialog.Callback2 {
        /**
         * Remains null until the dialog pays through getEcpm. The tests use null to mean "not paid
         * yet".
         */
        String ecpm;
        /**
         * Set only by close(), which the sleep dialog calls from its close icon.
         */
        boolean closed;

        @Override
        public void getEcpm(String ecpm) {
            this.ecpm = ecpm;
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void jokeRewardDialogPaysTheEcpmOfTheWatchedVideo() throws Exception {
        Reward reward = new Reward();
        SkinRewardDialog.INSTANCE.showRewardDialog(host, true, reward);
        Dialog dialog = SkinRewardDialog.INSTANCE.getRewardDialog();
        // The acquire button is tapped only after the banner ad has loaded and made its frame
        // visible.
        waitFor(() -> dialog.findViewById(R.id.fl_banner).getVisibility() == View.VISIBLE);

        // With no ad manager, tapping acquire has to leave the dialog open and pay nothing.
        AdSdkInitializer.INSTANCE.setAdManager(null);
        dialog.findViewById(R.id.fl_acquire).performClick();
        assertTrue(dialog.isShowing());
        assertNull(reward.ecpm);
        // The SDK's manager is restored, so the next tap can play the video and report its ecpm.
        AdSdkInitializer.INSTANCE.setAdManager(TTAdSdk.getAdManager());
        dialog.findViewById(R.id.fl_acquire).performClick();
        waitFor(() -> reward.ecpm != null);
        assertEquals(TTAdNative.STAND_IN_ECPM, reward.ecpm);
        // The pay path dismisses the dialog without calling close on the listener.
        assertFalse(dialog.isShowing());
        assertFalse(reward.closed);
    }

    @Test
    public void sleepRewardDialogPaysOrCloses() throws Exception {
        Reward reward = new Reward();
        SkinSpzDialog.INSTANCE.show(host, true, reward);
        Dialog dialog = SkinSpzDialog.INSTANCE.getDialog();
        // Waits until the ad frame is shown before tapping acquire, as the joke dialog test does
        // with its banner.
        waitFor(() -> dialog.findViewById(R.id.fl_layout_csj).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.fl_acquire).performClick();
        waitFor(() -> reward.ecpm != null);
        assertFalse(dialog.isShowing());

        // The second show passes false. Its close icon reports through close instead of paying.
        SkinSpzDialog.INSTANCE.show(host, false, reward);
        SkinSpzDialog.INSTANCE.getDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(reward.closed);
    }

    /** Records what a reward video reports. */
    private static class Video implements RewardAdManager.RewardAdListener {
        /**
         * Callbacks are recorded in arrival order. onAdVideoBarClick and onAdSkip record nothing,
         * so they never change the count that waitFor watches.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdVideoBarClick() {
        }

        @Override
        public void onError() {
            events.add("error");
        }

        @Override
        public void onAdComplete() {
            events.add("complete");
        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onAdClose(String ecpm) {
            events.add("close " + ecpm);
        }

        @Override
        public void onReward(boolean isReward) {
            events.add("reward " + isReward);
        }
    }

    @Test
    public void rewardVideoReportsTheRewardAndTheEcpmOrAnError() throws Exception {
        Video video = new Video();
        RewardAdManager.showRewardAd(host, AdPlacementConfig.getRewardId(), video);
        // A full play gives exactly four events: show, complete, reward with true, and close
        // carrying the ecpm.
        waitFor(() -> video.events.size() == 4);
        assertEquals(List.of("show", "complete", "reward true", "close " + TTAdNative.STAND_IN_ECPM), video.events);

        Video unplaced = new Video();
        // An empty placement id makes the manager report only onError.
        RewardAdManager.showRewardAd(host, "", unplaced);
        waitFor(() -> !unplaced.events.isEmpty());
        assertEquals(List.of("error"), unplaced.events);
    }

    @Test
    public void rewardLauncherReportsASigmobVideosRewardOnceAtClose() throws Exception {
        List<String> events = new ArrayList<>();
        // These listener methods have no @Override. The test relies on their names matching the
        // RewardListener methods for the events to be recorded.
        AdLauncher.INSTANCE.showRewardAd(host, "sigmob-reward", new AdLauncher.RewardListener() {
            public void onAdShow() {
                events.add("show");
            }

            public void onReward() {
                events.add("reward");
            }

            public void onAdClose() {
                events.add("close");
            }

            public void onAdComplete() {
                events.add("complete");
            }

            public void onError() {
                events.add("error");
            }
        });
        waitFor(() -> events.contains("close"));
        // The reward event appears once, after complete and before close.
        assertEquals(List.of("show", "complete", "reward", "close"), events);
    }

    @Test
    public void templateAdFallsBackToGdtThenFails() throws Exception {
        List<String> results = new ArrayList<>();
        DialogNativeExpressManager.AdListener listener = new DialogNativeExpressManager.AdListener() {
            public void onGdtSuccess() {
                results.add("gdt");
            }

            public void onCsjSuccess(TTNativeExpressAd ad) {
                results.add("csj");
            }

            public void fail() {
                results.add("fail");
            }
        };
        // The manager is handed four containers. The assertions read the last one after a CSJ load
        // and the first one after a GDT load.
        FrameLayout[] views = {new FrameLayout(host), new FrameLayout(host), new FrameLayout(host), new FrameLayout(host)};
        DialogNativeExpressManager manager = new DialogNativeExpressManager(host);
        manager.setResultListener(listener);
        manager.loadAd(views[0], views[1], views[2], views[3]);
        waitFor(() -> results.size() == 1);
        // The CSJ success places its ad view as the single child of the fourth container.
        assertEquals(1, views[3].getChildCount());

        // With no ad manager, the next load falls back to GDT and makes the first container
        // visible.
        AdSdkInitializer.INSTANCE.setAdManager(null);
        manager.loadAd(views[0], views[1], views[2], views[3]);
        waitFor(() -> results.size() == 2);
        assertEquals(View.VISIBLE, views[0].getVisibility());
        assertEquals(List.of("csj", "gdt"), results);
    }

    @Test
    public void goldRewardDialogShowsProgressAndAllowsThreeSkips() {
        // Every MediaPlayer the dialog creates reports a 300 ms duration and prepares with no
        // delay, so its sound can play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        List<String> heard = new ArrayList<>();
        GoldRewardDialog.Listener listener = new GoldRewardDialog.Listener() {
            public void onDoubleRewardClicked(GoldRewardDialog dialog) {
                heard.add("double");
            }

            public void onDismissed() {
                heard.add("dismissed");
            }
        };
        GoldRewardDialog first = new GoldRewardDialog.Builder(host).awardAmount(50).currentAmount(345).showDouble(true)
                .listener(listener).build();
        first.show();
        // The assertions fit amounts kept in hundredths. 50 shows as 0.50, and 345 of the 400
        // behind the 4 goal gives 86.25, which the bar shows as 86.
        assertEquals("0.50", text(first, R.id.reward_amount));
        assertEquals("4元", text(first, R.id.goldMoneyTv));
        assertEquals(86, ((ProgressBar) first.findViewById(R.id.goldProgressbar)).getProgress());
        first.findViewById(R.id.double_reward).performClick();
        first.findViewById(R.id.continue_btn).performClick();
        // The double button reports to the listener without dismissing. Continue then dismisses
        // and reports onDismissed.
        assertEquals(List.of("double", "dismissed"), heard);

        // Builds a fresh dialog on each pass. The skip count outlives each instance, so passes 1–3
        // dismiss on continue and pass 4 stays showing.
        for (int skip = 1; skip <= 4; skip++) {
            GoldRewardDialog dialog = new GoldRewardDialog.Builder(host).listener(listener).build();
            dialog.show();
            // A builder without showDouble(true) hides the double-reward layout.
            assertEquals(View.GONE, dialog.findViewById(R.id.double_reward_layout).getVisibility());
            dialog.findViewById(R.id.continue_btn).performClick();
            assertEquals(skip <= 3, !dialog.isShowing());
        }
    }
}
