/*
 * Plays the idiom guessing game against the test server in several modes. The reward mode counts
 * answers, books coins and stops once the day's three are used. The route-opened reward screen
 * books nothing for an app id without a reward. The skin hub and skins 2 to 4 each have their own
 * counters and dialogs. Every test signs in a fresh user through signIn with its own device id, so
 * the per-user day count starts clean. pick waits for a word, identified by its first option,
 * before tapping, which keeps taps in step with the asynchronous word loads. acquireReward waits
 * for a new dialog object from the shared reward dialog before claiming.
 */
package com.zaltavia.game_guess_idiom;

import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.server;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.umeng.socialize.UMShareAPI;
import com.zaltavia.ad.core.config.AdPlacementConfig;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.utils.sp.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.route.ActivityLauncher;
import guess.idiom.dialog.AdRewardDialog;

public class GuessIdiomTest extends AppTestCase {

    /**
     * Option ids of the reward-mode and crossword layouts, in the order pick scans them.
     */
    private static final int[] ANSWERS = {R.id.idiom_answer_1, R.id.idiom_answer_2, R.id.idiom_answer_3, R.id.idiom_answer_4};

    /** Signs a new user in on a device of its own (the idiom host counts each user's day); returns the user id. */
    static String signIn(String openId) throws Exception {
        // ANDROID_ID is set to the open id so each user counts as a separate device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, openId);
        // The share profile supplies the open id, a union id derived from it and a display name
        // for the login.
        UMShareAPI.setProfile(TestSupport.profile(openId, openId + "-union", "答题用户"));
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        // Ad placements are loaded after the sign-in and before any reward dialog is opened.
        AdPlacementConfig.INSTANCE.init();
        // The user id is returned as text, the form the server's coin lookups take.
        return String.valueOf(TokenManager.INSTANCE.getUseID());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the answer showing the text, once the word whose options start with first is shown. */
    static void pick(View root, int[] ids, String first, String answer) throws InterruptedException {
        // Matching the first option identifies the current word, so options left from the previous
        // word are never tapped.
        waitFor(() -> text(root, ids[0]).equals(first));
        for (int id : ids) {
            if (text(root, id).equals(answer)) {
                View option = root.findViewById(id);
                (option.hasOnClickListeners() ? option : (View) option.getParent()).performClick();
                return;
            }
        }
        // Fails the test when no option shows the expected text.
        throw new AssertionError("no answer " + answer);
    }

    /** Takes the reward in the reward dialog that a right answer opens (the object outlives a test). */
    static void acquireReward() throws InterruptedException {
        // The reward dialog object keeps its last dialog across answers and tests, so only a
        // different dialog means a new reward opened.
        Dialog earlier = AdRewardDialog.INSTANCE.getCurrentDialog();
        waitFor(() -> AdRewardDialog.INSTANCE.getCurrentDialog() != earlier);
        AdRewardDialog.INSTANCE.getCurrentDialog().findViewById(R.id.fl_acquire).performClick();
    }

    @Test
    public void rewardModeCountsAndBooksAnswersUntilTheDayEnds() throws Exception {
        String user = signIn("idiom-reward");
        // This first screen stays on word 1 and is only answered at the end, after the day is used
        // up.
        View late = TestSupport.show(TestSupport.provided("/moduleGameGuessIdiom/GuessIdiomFragment")).requireView();
        waitFor(() -> text(late, R.id.idiom_answer_1).equals("诺"));
        // The second screen is the one played; its counter starts at question 1 with three answers
        // left and no coins.
        View game = TestSupport.show(TestSupport.provided("/moduleGameGuessIdiom/GuessIdiomFragment")).requireView();
        waitFor(() -> text(game, R.id.idiom_answer_index).equals("第1题"));
        assertEquals("剩余次数: 3", text(game, R.id.idiom_answer_left));
        assertEquals("0", text(game, R.id.coin_view));

        // Word 2 (一*一意, *想事成): 意 is not in both idioms.
        pick(game, ANSWERS, "心", "意");
        // The wrong-answer dialog's examine button starts a page that shows both idioms of the
        // word.
        ShadowDialog.getLatestDialog().findViewById(R.id.examine_btn).performClick();
        Activity page = TestSupport.start(nextStarted());
        assertEquals("一心一意", text(page.findViewById(R.id.idiom_1), R.id.word));
        assertEquals("心想事成", text(page.findViewById(R.id.idiom_2), R.id.word));
        page.findViewById(R.id.continue_btn).performClick();
        // Continue closes that page with RESULT_OK; the game then drops the remaining count to 2
        // and books no coins.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        waitFor(() -> text(game, R.id.idiom_answer_left).equals("剩余次数: 2"));
        assertEquals("第2题", text(game, R.id.idiom_answer_index));
        assertEquals(0, server().idiomCoins(user));

        // Word 3 (一*当先, *到成功), multiple 1: the reward video books the amount once.
        pick(game, ANSWERS, "牛", "马");
        // Word 3 books 30 coins at multiple 1, both on screen and on the server.
        acquireReward();
        waitFor(() -> text(game, R.id.coin_view).equals("30"));
        assertEquals(30, server().idiomCoins(user));
        assertEquals("第3题", text(game, R.id.idiom_answer_index));

        // Word 4 (*长地久, 一手遮*), multiple 2: the double dialog's video books twice the amount.
        pick(game, ANSWERS, "天", "天");
        // Word 4 has multiple 2: the double button's video books twice the amount, 100, taking the
        // total from 30 to 130.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double).performClick();
        waitFor(() -> server().idiomCoins(user) == 130);
        // After the third counted answer, the finished layout replaces the answer area.
        waitFor(() -> game.findViewById(R.id.idiom_game_finished_layout).getVisibility() == View.VISIBLE);
        assertEquals("恭喜完成3道成语题\n明日再战！", text(game, R.id.idiom_game_finish_tips));
        assertEquals(View.GONE, game.findViewById(R.id.cons_answer).getVisibility());

        // The screen opened earlier still shows word 1: its answer now finds the day used up.
        pick(late, ANSWERS, "诺", "诺");
        // The late screen's right answer is refused with the used-up toast, and the balance stays
        // at 130.
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_btn).performClick();
        waitFor(() -> "今日已抢完，请明日再来".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(130, server().idiomCoins(user));
    }

    @Test
    public void rewardScreenOpensFromItsRouteAndAnUnconfiguredAppBooksNothing() throws Exception {
        String user = signIn("idiom-unconfigured");
        // App id 8 is the one the test expects to have no reward set up, so the claim should end
        // in the '未配置' toast.
        TokenManager.INSTANCE.saveAppId("8");
        ActivityLauncher.navigate("/moduleGameGuessIdiom/GuessIdiomMainActivity");
        Activity screen = TestSupport.start(nextStarted());
        View game = screen.findViewById(R.id.frame_content);
        waitFor(() -> text(game, R.id.idiom_answer_left).equals("剩余次数: 3"));
        // Opened as its own activity, the game shows its back button.
        assertEquals(View.VISIBLE, game.findViewById(R.id.btnBack).getVisibility());
        pick(game, ANSWERS, "诺", "言");
        acquireReward();
        waitFor(() -> "未配置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server().idiomCoins(user));
        // The game still moves on to the next word, while the remaining count stays at 3.
        waitFor(() -> text(game, R.id.idiom_answer_1).equals("心"));
        assertEquals("剩余次数: 3", text(game, R.id.idiom_answer_left));

        // recordNavigation collects the postcards of later route jumps, which navigatedTo then
        // searches for the withdraw route.
        List<Postcard> jumps = TestSupport.recordNavigation();
        game.findViewById(R.id.btnWithdraw).performClick();
        TestSupport.navigatedTo(jumps, "/moduleWithdraw/WithdrawActivity");
    }

    /**
     * Option ids used by the skin hub and by skins 2 and 4.
     */
    private static final int[] SKIN = {R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4};

    @Test
    public void skinHubMarksTheBlankTileOnceAWordAndOpensTheOtherSkins() throws Exception {
        signIn("idiom-skin");
        View hub = TestSupport.show(TestSupport.provided("/moduleGameGuessIdiom/GuessIdiomSkinFragment")).requireView();
        pick(hub, SKIN, "诺", "诺");
        pick(hub, SKIN, "诺", "言"); // inside the 1500 ms before the next word: ignored
        // The blank tile keeps the first pick's text, because the second pick is ignored.
        TextView blank = hub.findViewById(R.id.tv_title2);
        assertEquals("诺", blank.getText().toString());
        // A right answer colours the tile #F08516.
        assertEquals(Color.parseColor("#F08516"), blank.getCurrentTextColor());
        assertEquals("推荐玩法", text(hub, R.id.tv_recommend));
        pick(hub, SKIN, "心", "心");
        // Answering the next word right gives the same tile #40BD58, so its colour follows the
        // current word.
        assertEquals(Color.parseColor("#40BD58"), blank.getCurrentTextColor());
        // The second skin icon starts the skin 2 activity.
        hub.findViewById(R.id.iv_icon2).performClick();
        assertEquals(GuessIdiomSkinMain2Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void skin2CountsEachPickAndSkipsWithoutCounting() throws Exception {
        signIn("idiom-skin2");
        ActivityLauncher.navigate("/moduleGameGuessIdiom/GuessIdiomSKinMain2Activity");
        View page = TestSupport.start(nextStarted()).findViewById(R.id.frame_content);
        // One wrong pick and one right pick give 1 right, 1 wrong and a 50% rate.
        pick(page, SKIN, "诺", "信");
        pick(page, SKIN, "心", "心");
        waitFor(() -> text(page, R.id.tv_answer1).equals("牛"));
        assertEquals("1", text(page, R.id.tv_right_num));
        assertEquals("1", text(page, R.id.tv_error));
        assertEquals("50%", text(page, R.id.tv_rate));
        // Next skips word 3: the saved answer count is 2, the two picks, and the rate stays 50%,
        // so a skip counts as neither right nor wrong.
        page.findViewById(R.id.ll_next).performClick();
        waitFor(() -> text(page, R.id.tv_answer1).equals("天"));
        assertEquals(2, (int) SPUtils.getInstance().get("answer_skin_sum", 0));
        assertEquals("50%", text(page, R.id.tv_rate));
    }

    @Test
    public void skin3CrosswordGoesOnAfterWrongAndRightAnswers() throws Exception {
        signIn("idiom-skin3");
        ActivityLauncher.navigate("/moduleGameGuessIdiom/GuessIdiomSKinMain3Activity");
        View page = TestSupport.start(nextStarted()).findViewById(R.id.frame_content);
        // The wrong pick's dialog continue button moves the crossword on.
        pick(page, ANSWERS, "诺", "语");
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_btn).performClick();
        pick(page, ANSWERS, "心", "心");
        waitFor(() -> text(page, R.id.idiom_answer_1).equals("牛"));
        // This skin shows no coin count and sends no finish with the user's token to the server.
        assertEquals("", text(page, R.id.coin_view));
        assertTrue(server().idiomFinishes().stream().noneMatch(f -> f.get("token").getAsString().equals(TokenManager.INSTANCE.getToken())));
    }

    @Test
    public void skin4TabOpensTheVerdictDialogsAndKeepsTheRate() throws Exception {
        signIn("idiom-skin4");
        View page = TestSupport.show(TestSupport.provided("/moduleGameGuessIdiom/GuessIdiomSkin4Fragment")).requireView();
        // Each pick opens a verdict dialog closed through iv_close; one of the two counts as
        // wrong, giving 1 error and a 50% rate.
        pick(page, SKIN, "诺", "诺");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        pick(page, SKIN, "心", "心");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        waitFor(() -> text(page, R.id.tv_answer1).equals("牛"));
        assertEquals("1", text(page, R.id.tv_error));
        assertEquals("50%", text(page, R.id.tv_rate));
    }
}
