/*
 * Tests the recipe module through its home tab, search screen, classification tab and recipe
 * details, mostly after signing in. home() signs in, shows the home fragment from its route and
 * waits until the category pager has an adapter; later steps build on that. Coin rewards are
 * checked on the server through recipeCoins with the saved token, not only on screen. Every load
 * is asynchronous, so the tests poll list sizes and labels with waitFor before asserting.
 */
package com.zaltavia.module_caipu;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.navigatedTo;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.provided;
import static com.zaltavia.core.TestSupport.show;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.alibaba.android.arouter.facade.Postcard;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_caipu.adapter.HomeAdapter;
import com.zaltavia.module_caipu.req.CategoryReq;
import com.zaltavia.module_common.data.CategoryData;
import com.zaltavia.module_caipu.databinding.HeaderMenuDetailsBinding;
import com.zaltavia.module_caipu.databinding.ItemHomeBinding;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.module_login.LoginTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.route.ActivityLauncher;

public class CaipuTest extends AppTestCase {

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment home() throws Exception {
        // The home fragment's data depends on a signed-in user, so sign-in comes before the
        // fragment is shown.
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        Fragment home = show(provided("/moduleCaipu/HomeFragment"));
        // The categories arrive asynchronously, and the pager gets its adapter only once they have
        // loaded.
        waitFor(() -> home.getView().<ViewPager>findViewById(R.id.viewpager).getAdapter() != null);
        return home;
    }

    @Test
    public void homeTabShowsCategoriesThatPageDownAndSwitch() throws Exception {
        ViewPager pager = home().requireView().findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("家常菜", pager.getAdapter().getPageTitle(0));
        RecyclerView list = pager.findViewById(R.id.recview);
        waitFor(() -> items(list) == 10);
        // Loading more in the first category appends its second page, taking the list from 10 rows
        // to 14.
        pager.<SmartRefreshLayout>findViewById(R.id.refview).autoLoadMore();
        waitFor(() -> items(list) == 14); // the second page of 家常菜
        pager.setCurrentItem(1);
        // Page 1 is checked only after the pager holds more than one child, so getChildAt(1)
        // exists.
        waitFor(() -> pager.getChildCount() > 1 && items(pager.getChildAt(1).findViewById(R.id.recview)) == 5);
        pager.setCurrentItem(3); // 视频: the video recipes, drawn with the video mark
        // After jumping to item 3, the test takes the pager's last child as that page.
        RecyclerView videos = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.recview);
        waitFor(() -> items(videos) == 3);
        ItemHomeBinding video = DataBindingUtil.getBinding(row(videos, 0));
        assertTrue(video.getBusData().isVideo());
    }

    /** The first-reading task's row on a newly shown home tab, once the task list is there. */
    private static View readingTask(View page) throws InterruptedException {
        RecyclerView recommend = page.findViewById(R.id.rv_recommend_task);
        // Three recommended tasks are shown, and the reading task is the first of them.
        waitFor(() -> items(recommend) == 3);
        return row(recommend, 0).findViewById(R.id.ll_recommend_task);
    }

    private static String label(View task) {
        return task.<TextView>findViewById(R.id.tv_recommend_task_complete).getText().toString();
    }

    /** The shown dialog whose message is the given text. */
    private static AlertDialog dialog(String message) {
        // Looks only at shown AlertDialogs whose message matches. It returns null when none does,
        // so waitFor can poll until the dialog appears.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && message.equals(d.<TextView>findViewById(android.R.id.message).getText().toString())).findFirst().orElse(null);
    }

    @Test
    public void readingTaskPaysOnceARecipeIsReadStaysDoneAndTaskListsNavigate() throws Exception {
        TestSupport.oneCallAtATime(); // the wallet's answer lands before the day's sign-in pays
        View page = home().requireView();
        waitFor(() -> dialog("已连续签到1天") != null);
        String token = TokenManager.INSTANCE.getToken();
        waitFor(() -> page.<TextView>findViewById(R.id.tv_coins).getText().toString().equals("10")); // the day's sign-in
        // The server holds the same 10 coins that the label shows after the day's sign-in.
        assertEquals(10, TestSupport.server().recipeCoins(token));
        TestSupport.watchCalls();
        assertEquals("去完成", label(readingTask(page)));
        RecyclerView recipes = page.findViewById(R.id.recview);
        waitFor(() -> items(recipes) == 10);
        // Opening the first recipe starts its details screen, where reading earns coins.
        row(recipes, 0).performClick();
        TestSupport.start(nextStarted());
        // The balance goes from 10 to 110: two reading rounds of 50 coins each.
        waitFor(() -> TestSupport.server().recipeCoins(token) == 110); // the day's two reading rounds
        // A freshly shown home fragment draws the task's current state. Tapping it claims the
        // task's reward, from 110 to 410.
        readingTask(show(provided("/moduleCaipu/HomeFragment")).requireView()).performClick();
        waitFor(() -> TestSupport.server().recipeCoins(token) == 410);
        View done = readingTask(show(provided("/moduleCaipu/HomeFragment")).requireView());
        assertNotEquals("去完成", label(done)); // drawn as finished
        // Tapping the finished task again pays nothing: the balance stays at 410 and a toast
        // appears instead.
        done.performClick();
        waitFor(() -> "今日已抢完，请明日再来".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(410, TestSupport.server().recipeCoins(token));
        RecyclerView recommend = page.findViewById(R.id.rv_recommend_task);
        // Accepting the gift dialog adds 500, from 410 to 910.
        dialog("送你一份新人礼包").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> TestSupport.server().recipeCoins(token) == 910);

        // From here, navigation is recorded, so the jumps below can be checked by route.
        List<Postcard> jumps = TestSupport.recordNavigation();
        row(recommend, 2).findViewById(R.id.ll_recommend_task).performClick();
        navigatedTo(jumps, "/moduleGameGuessIdiom/GuessIdiomMainActivity");
        row(page.findViewById(R.id.rv_common_task), 1).performClick();
        navigatedTo(jumps, "/moduleInvitation/InvitationActivity");
    }

    private static Activity search() throws Exception {
        // Each call shows a new home tab, signs in again and opens a new search screen.
        home().requireView().findViewById(R.id.et_search).performClick();
        return TestSupport.start(nextStarted());
    }

    private static void type(Activity search, String words) {
        search.<EditText>findViewById(R.id.etSearch).setText(words);
        search.findViewById(R.id.btnSearch).performClick();
    }

    @Test
    public void searchKeepsAndClearsHistoryAndSaysWhenNothingMatches() throws Exception {
        Activity search = search();
        ViewGroup history = search.findViewById(R.id.flowHistory);
        // Five hot search words load before anything is typed.
        waitFor(() -> search.<ViewGroup>findViewById(R.id.flowHot).getChildCount() == 5);
        type(search, "红烧");
        RecyclerView results = search.findViewById(R.id.recview);
        waitFor(() -> items(results) == 4); // the header and 红烧肉, 红烧茄子, 红烧排骨视频
        SmartRefreshLayout refresh = search.findViewById(R.id.refview);
        waitFor(() -> refresh.getState() == RefreshState.None); // autoRefresh starts nothing while the last one settles
        type(search, "火锅");
        waitFor(() -> "未搜索到火锅的内容".equals(search.<TextView>findViewById(R.id.tvNoContent).getText().toString()));
        // Two searches leave two history entries, and the newest one is first.
        assertEquals(2, history.getChildCount());
        assertEquals("火锅", ((TextView) history.getChildAt(0)).getText().toString());

        Activity again = search();
        // A new search screen still shows both entries, so the history is kept outside the
        // activity.
        assertEquals(2, again.<ViewGroup>findViewById(R.id.flowHistory).getChildCount());
        again.findViewById(R.id.btnDel).performClick();
        // After the delete, the next search screen opens with an empty history.
        assertEquals(0, search().<ViewGroup>findViewById(R.id.flowHistory).getChildCount());
    }

    @Test
    public void categorySearchListsItsRecipesWithTheAdRowWhereLoadHelperPutsIt() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get()); // puts the ad slots in force
        ActivityLauncher.navigate("/moduleHome/SearchActivity", new CategoryReq(null, "家常菜", 1, 1, 1));
        RecyclerView list = TestSupport.start(nextStarted()).findViewById(R.id.recview);
        List<CategoryData.BusData> rows = ((HomeAdapter) list.getAdapter()).getData();
        // Eleven rows: the ten recipes plus one ad row.
        waitFor(() -> rows.size() == 11);
        assertEquals(List.of("红烧肉", "鱼香肉丝", "宫保鸡丁", "麻婆豆腐", "糖醋排骨", "回锅肉", "ad", // one ad after six new rows
                "西红柿炒鸡蛋", "酸辣土豆丝", "可乐鸡翅", "土豆炖牛肉"), rows.stream().map(r -> r.isAd() ? "ad" : r.getTitle()).collect(Collectors.toList()));
    }

    @Test
    public void classificationMarksTheChosenCuisineAndDetailsShowCommentsAndPayReading() throws Exception {
        View page = show(provided("/moduleCaipu/ClassifyFragment")).requireView();
        RecyclerView menu = page.findViewById(R.id.rv_menu);
        waitFor(() -> items(menu) == 3 && items(page.findViewById(R.id.rv_content)) == 3);
        // Tapping the second cuisine draws its title bold. The first cuisine's title is drawn in
        // normal weight.
        row(menu, 1).performClick();
        TextView title = row(menu, 1).findViewById(R.id.itemTitle);
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, row(menu, 0).<TextView>findViewById(R.id.itemTitle).getTypeface().getStyle());

        // home() signs in here, and the reading payment checked at the end is credited to this
        // session's token.
        RecyclerView list = home().requireView().findViewById(R.id.recview);
        waitFor(() -> items(list) == 10);
        row(list, 0).performClick();
        Activity details = TestSupport.start(nextStarted());
        RecyclerView comments = details.findViewById(R.id.rv_comments);
        waitFor(() -> items(comments) == 3); // the header and two comments
        // The header binding sits on the first child of the first comments row, not on the row
        // itself.
        HeaderMenuDetailsBinding header = DataBindingUtil.getBinding(((ViewGroup) row(comments, 0)).getChildAt(0));
        waitFor(() -> "红烧肉".equals(header.tvTitle.getText().toString()));
        String token = TokenManager.INSTANCE.getToken();
        waitFor(() -> TestSupport.server().recipeCoins(token) == 110); // the sign-in and two reading rounds of 5 s, 50 coins each
    }
}
