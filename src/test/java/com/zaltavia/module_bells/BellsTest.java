/*
 * Drives the bells module through its routes, fragments and dialogs. The flows covered are a rank
 * list leading to setting a ringtone, PK quiz rounds, a challenge screen, a channel picker and two
 * skin dialogs. PK rounds add their right answers to saved preferences, and the challenge screen
 * later reads that total. Lists and results load asynchronously, so the tests poll with waitFor
 * before reading them. row lays out a RecyclerView at a fixed size before returning a row view to
 * click.
 */
package com.zaltavia.module_bells;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_bells.widget.AllChannelDialog1;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.utils.sp.SPUtils;
import com.zaltavia.view.CustomProgressBar3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.bells.dialog.SkinDialogA;
import app.bells.dialog.SkinDialogB;
import app.route.ActivityLauncher;

public class BellsTest extends AppTestCase {

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) is unspecified on both axes. The layout that follows gives a 1080 × 20000
        // area, so every row within that height gets a bound view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so asking
        // for a position beyond the drawn area throws here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rankTabOpensARanksBellsAndSetsOneAsTheRingtone() throws Exception {
        View tab = TestSupport.show(TestSupport.provided("/moduleCoreBells/Bells2RankFragment")).requireView();
        RecyclerView ranks = tab.findViewById(R.id.recycler);
        assertEquals(4, items(ranks));
        // The second rank row starts its list screen. nextStarted takes that intent, and start
        // builds the activity from it.
        row(ranks, 1).performClick();
        Activity rank = TestSupport.start(nextStarted());
        assertEquals("飙升榜", ((TextView) rank.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView bells = rank.findViewById(R.id.recycler);
        waitFor(() -> items(bells) == 6);

        row(bells, 0).performClick();
        // Tapping a bell opens a dialog, and its setting button downloads the sound and sets it as
        // the ringtone.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_setting_coming).performClick();
        File mp3 = new File(rank.getExternalFilesDir("Rings"), "飙升铃声1.mp3");
        // The setting is done only when the default ringtone URI points at the downloaded file,
        // which is named after the bell's title.
        waitFor(() -> Uri.fromFile(mp3).equals(RingtoneManager.getActualDefaultRingtoneUri(rank, RingtoneManager.TYPE_RINGTONE)));
        // 417 × 38 = 15846 bytes.
        assertEquals(417 * 38, mp3.length()); // the stand-in CDN's sound file, downloaded whole
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Plays a PK round from its route, the first `wrong` questions answered wrong; answers the result dialog's picture. */
    private static String playPk(int wrong) throws Exception {
        ActivityLauncher.navigate("/moduleCoreBells/Skin4BellsPkActivity");
        Skin4BellsPkActivity pk = (Skin4BellsPkActivity) TestSupport.start(nextStarted());
        // The name field showing the signed-in user means the PK screen has loaded its data, so
        // the random match can begin.
        waitFor(() -> "本地测试用户".equals(text(pk, R.id.tv_name)));
        pk.findViewById(R.id.fl_random).performClick();
        for (int n = 1; n <= 10; n++) {
            int question = n;
            // Each question is answered only after the screen's counter has reached it. Without
            // this wait, a tap could land on the previous question.
            waitFor(() -> pk.getQuestionCount() == question);
            // rightAnswer % 3 + 1 turns 1 into 2, 2 into 3 and 3 into 1, so it always picks one of
            // the other two options.
            int pick = n <= wrong ? pk.getRightAnswer() % 3 + 1 : pk.getRightAnswer();
            View answer = pk.findViewById(new int[]{R.id.fl_answer1, R.id.fl_answer2, R.id.fl_answer3}[pick - 1]);
            answer.performClick();
            answer.performClick(); // a second tap in the pause before the next question counts nothing
        }
        // Each right answer is worth 10 points: with wrong = 1 the score is 90, and with 2 it is
        // 80.
        assertEquals(100 - 10 * wrong, pk.getScore());
        Dialog result = ShadowDialog.getLatestDialog();
        // The picture is read before the close, because closing the result dialog finishes the PK
        // screen.
        String picture = picture(result);
        result.findViewById(R.id.iv_close).performClick();
        assertTrue(pk.isFinishing());
        return picture;
    }

    /** The request of the picture that a dialog's background view loads. */
    private static String picture(Dialog dialog) {
        // Glide keeps its request on the view under this tag. String.valueOf turns it, or null,
        // into text the tests search for an image name.
        return String.valueOf(dialog.findViewById(R.id.iv_bg).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void pkQuizWinsAtNinetyLosesBelowAndTheChallengeShowsTheRightAnswersSaved() throws Exception {
        // PK rounds need a signed-in user, and the name check in playPk expects this user.
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        String win = playPk(1); // 9 right: 90 points
        assertTrue(win, win.contains("2-pkwin"));
        String loss = playPk(2); // 8 right: 80 points
        assertTrue(loss, loss.contains("2-pkshibai"));
        ActivityLauncher.navigate("/moduleCoreBells/Skin4BellsChallengeActivity");
        Activity challenge = TestSupport.start(nextStarted());
        assertEquals("17", text(challenge, R.id.tv_current4)); // the 9 + 8 right answers
        // The fourth bar's progress equals the saved total of 17 right answers.
        assertEquals(17, ((CustomProgressBar3) challenge.findViewById(R.id.progress4)).getProgress());
        // The third bar's target is 10, and 17 is at least 10, so it is drawn complete.
        assertEquals(View.VISIBLE, challenge.findViewById(R.id.iv3_complete).getVisibility());
        challenge.findViewById(R.id.iv4_go).performClick();
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void challengeShowsABarDoneOnceTheSavedAnswersReachItsTarget() throws Exception {
        // Saving exactly the target shows that reaching it, not only passing it, counts as done.
        SPUtils.getInstance().put("skin4_ring_right_gradle", 10); // the third bar's target
        ActivityLauncher.navigate("/moduleCoreBells/Skin4BellsChallengeActivity");
        Activity challenge = TestSupport.start(nextStarted());
        assertEquals(View.VISIBLE, challenge.findViewById(R.id.iv3_complete).getVisibility());
        assertEquals(View.VISIBLE, challenge.findViewById(R.id.iv4_go).getVisibility());
    }

    /** Whether a channel row is drawn chosen. */
    private static boolean chosen(RecyclerView channels, int position) {
        View name = row(channels, position);
        // Drawables inflated from the same resource share a ConstantState, so this identity check
        // tells whether the row uses the selected background.
        return name.getBackground().getConstantState() == name.getContext().getDrawable(R.drawable.bells_bg_5dp_channel_on).getConstantState();
    }

    @Test
    public void channelDialogHandsOnTheTappedChannelClosesAndKeepsItChosen() throws Exception {
        Activity screen = Robolectric.buildActivity(TestSupport.Host.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        // picked::add records every channel index the dialog hands on.
        AllChannelDialog1.INSTANCE.show(screen, picked::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView channels = dialog.findViewById(R.id.mRecyclerView);
        assertEquals(5, items(channels));
        row(channels, 3).performClick();
        assertEquals(List.of(3), picked);
        assertFalse(dialog.isShowing());
        AllChannelDialog1.INSTANCE.show(screen, picked::add);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        // A second show draws row 3, tapped last time, as chosen and row 0 as not chosen.
        assertTrue(chosen(again, 3));
        assertFalse(chosen(again, 0));
    }

    @Test
    public void skinDialogsShowTheirPicturesAndTheirCloseCallsTheListenerOnce() {
        Activity screen = Robolectric.buildActivity(TestSupport.Host.class).setup().get();
        // Array slots let the lambdas change the counts. Each slot must end at exactly 1.
        int[] closed = new int[2];
        new SkinDialogA().show(screen, () -> closed[0]++);
        Dialog a = ShadowDialog.getLatestDialog();
        new SkinDialogB().show(screen, () -> closed[1]++);
        Dialog b = ShadowDialog.getLatestDialog();
        assertTrue(picture(a), picture(a).contains("2-cgdc.png"));
        assertTrue(picture(b), picture(b).contains("2-cgdd.png"));
        a.findViewById(R.id.iv_close).performClick();
        b.findViewById(R.id.iv_close).performClick();
        assertArrayEquals(new int[]{1, 1}, closed);
        assertFalse(a.isShowing() || b.isShowing());
    }
}
