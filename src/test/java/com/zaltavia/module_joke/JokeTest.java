/*
 * Drives the joke module's screens in Robolectric and checks what they show and book. The tests
 * cover the skin joke page's award, which is claimed through a reward dialog and then a coin
 * dialog, a joke's details with comments, votes and the comment box, the home fragment's almanac
 * header and joke list, the main screen, and the repository's almanac call. Two singletons outlive
 * a single test: the reward dialog holder and the user's coin total on the server. So the award
 * test compares against values read just before its click rather than against fixed numbers.
 */
package com.zaltavia.module_joke;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.server;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavia.ad.core.config.AdPlacementConfig;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_joke.data.AlanacData;
import com.zaltavia.module_joke.data.CrossTalkData;
import com.zaltavia.module_joke.data.Item;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.utils.GsonUtil;
import com.zaltavia.utils.ResUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ad.skindialog.SkinRewardDialog;
import app.core.joke.data.repository.JokeRepository;
import app.route.ActivityLauncher;

public class JokeTest extends AppTestCase {

    /**
     * Finds the view by id under the activity and casts it to TextView, so a wrong id fails with a
     * null or cast error rather than a wrong string.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void skinJokePageClaimsItsAwardThroughTheRewardVideo() throws Exception {
        // Signs in first so a token exists; the coins checked below are read per token, and the
        // award is booked against it.
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        // Ad placements are initialised before the page opens, because the claim below goes
        // through the reward dialog.
        AdPlacementConfig.INSTANCE.init();
        // The extra argument 3 is what the page reports as its award index on the next line.
        ActivityLauncher.navigate("/moduleCoreJOKE/SkinJokeActivity", 3);
        SkinJokeActivity page = (SkinJokeActivity) TestSupport.start(nextStarted());
        assertEquals(3, page.getAwardIndex());
        // The claim button is used only after content has loaded and the button has become
        // clickable, since both arrive asynchronously.
        waitFor(() -> text(page, R.id.tv_content).length() > 0);
        TextView claim = page.findViewById(R.id.tv_acquire_award);
        waitFor(claim::isClickable);

        // Keeping the previous dialog lets the wait below tell the dialog this click opens apart
        // from one left over from another test.
        Dialog earlier = SkinRewardDialog.INSTANCE.getRewardDialog(); // the object outlives a test
        // The expected total is this reading plus 300, so awards booked elsewhere earlier do not
        // change the outcome.
        int before = server().coins(TokenManager.INSTANCE.getToken()); // other areas' awards share the user's coins
        claim.performClick();
        waitFor(() -> SkinRewardDialog.INSTANCE.getRewardDialog() != earlier);
        Dialog video = SkinRewardDialog.INSTANCE.getRewardDialog();
        // Clicking the acquire area in the reward dialog books the award; the wait polls the
        // server until the total grows by exactly 300.
        video.findViewById(R.id.fl_acquire).performClick();
        waitFor(() -> server().coins(TokenManager.INSTANCE.getToken()) == before + 300);
        // The latest dialog is polled until it is the one holding the amount view, so a dialog
        // shown in between is not mistaken for the coin dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_amount) != null);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("+300金币", ((TextView) coins.findViewById(R.id.tv_amount)).getText().toString());
        coins.findViewById(R.id.tv_acquire).performClick();
        // Claimed: the page asks again and counts down the server's wait.
        waitFor(() -> text(page, R.id.tv_acquire_award).endsWith("s"));
        // Once the countdown text appears, the claim button must also have stopped taking clicks.
        assertFalse(claim.isClickable());
    }

    @Test
    public void jokeDetailsShowCommentsTogglesLikesAndRefusesAnEmptyComment() throws Exception {
        // The first item of the bundled asset is reused, and its counts are overwritten so the
        // expected numbers below are fixed: 10 likes, 3 dislikes, 12 comments.
        Item item = GsonUtil.GsonToBean(ResUtils.getAssets("joy-data.json"), CrossTalkData.class).getItems().get(0);
        item.setZan("10");
        item.setCai("3");
        item.setComment("12");
        item.setTime("12-16");
        // The item itself is passed to the details screen; the header must show its content
        // unchanged.
        ActivityLauncher.startActivity(RuntimeEnvironment.getApplication(), ContentDetailsActivity.class, item);
        Activity details = TestSupport.start(nextStarted());
        assertEquals(item.getContent(), text(details, R.id.header_content));
        RecyclerView list = details.findViewById(R.id.mRecyclerView);
        waitFor(() -> items(list) == 13); // the header and 12 comments

        // The asserted end state is 10 likes and 4 dislikes: after a like and then a dislike, the
        // like count is back at its starting value and only the dislike has counted (3 + 1).
        details.findViewById(R.id.img_zan).performClick();
        details.findViewById(R.id.img_cai).performClick();
        assertEquals("10", text(details, R.id.tv_zan));
        assertEquals("4", text(details, R.id.tv_cai));

        // Publishing with an empty field must only show the prompt toast; after text is entered
        // the second toast appears and the field is cleared.
        details.findViewById(R.id.btnPublish).performClick();
        assertEquals("喜欢就留下你的评论！", ShadowToast.getTextOfLatestToast());
        EditText field = details.findViewById(R.id.etSearch);
        field.setText("好笑");
        details.findViewById(R.id.btnPublish).performClick();
        assertEquals("评论审核中...", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());
    }

    /**
     * Measuring and laying the list out at 1080 by 20000 makes it bind view holders; without a
     * layout the holder lookup returns null and reading itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void jokesTabListsJokesUnderTheAlmanacLikesAndOpensDetails() throws Exception {
        // The home fragment is created from its route path and shown, and its root view is used
        // for all lookups.
        View home = TestSupport.show(TestSupport.provided("/moduleCoreJOKE/HomeFragment")).requireView();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitFor(() -> items(list) == 41); // the almanac header and 40 jokes
        // LocalDate.now().toString() is ISO form (for example 2024-03-05), so the header date must
        // begin with today's date in that form.
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_date)).getText().toString().startsWith(java.time.LocalDate.now().toString()));
        // Position 1 is the first joke, because position 0 holds the almanac header.
        View joke = row(list, 1);
        int likes = Integer.parseInt(((TextView) joke.findViewById(R.id.tv_zan)).getText().toString());
        int dislikes = Integer.parseInt(((TextView) joke.findViewById(R.id.tv_cai)).getText().toString());
        // Dislike first, then like on a freshly bound row. With 5 likes and 2 dislikes, for
        // example, the expected end is 6 likes and 2 dislikes.
        joke.findViewById(R.id.img_cai).performClick();
        row(list, 1).findViewById(R.id.img_zan).performClick(); // liking takes the dislike back
        // The row is looked up again after the clicks because the adapter may have rebound the
        // position to another view.
        joke = row(list, 1);
        assertEquals(String.valueOf(likes + 1), ((TextView) joke.findViewById(R.id.tv_zan)).getText().toString());
        assertEquals(String.valueOf(dislikes), ((TextView) joke.findViewById(R.id.tv_cai)).getText().toString());
        // The details screen opened from the row must show the same text and the like count as
        // changed on the list, so the vote travels with the item.
        joke.performClick();
        Activity details = TestSupport.start(nextStarted());
        assertEquals(((TextView) joke.findViewById(R.id.txt_content)).getText().toString(), text(details, R.id.header_content));
        assertEquals(String.valueOf(likes + 1), text(details, R.id.tv_zan));
    }

    @Test
    public void jokeMainScreenShowsTheHome() throws Exception {
        // The main screen hosts the home list, so it settles at the same 41 rows: the header and
        // 40 jokes.
        ActivityLauncher.navigate("/moduleCoreJOKE/MainActivity");
        Activity main = TestSupport.start(nextStarted());
        waitFor(() -> items(main.findViewById(R.id.recyclerView)) == 41);
    }

    @Test
    public void almanacOfTheDayForTheJokeHeader() throws Exception {
        // A one-slot array serves as a writable holder, since the lambda may only capture
        // effectively final locals.
        AlanacData[] day = new AlanacData[1];
        // The result arrives asynchronously through the subscription; the wait below polls until
        // it has been stored.
        new JokeRepository(RuntimeEnvironment.getApplication()).getAlanacData().subscribe(a -> day[0] = a);
        waitFor(() -> day[0] != null);
        // The solar-date field must be today's ISO date, and the list read through getYi must not
        // be empty.
        assertEquals(java.time.LocalDate.now().toString(), day[0].getResult().getYangli());
        assertFalse(day[0].getResult().getYi().isEmpty());
    }
}
