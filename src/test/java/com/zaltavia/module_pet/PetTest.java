/*
 * Drives the pet module's activities and fragments under Robolectric and checks what they show and
 * which screen they open next. Activities are launched with an optional serializable extra under
 * the key "obj". Routed fragments are fetched by path through provided and attached with show, and
 * navigation is verified by reading the next started intent. Screens that load data are awaited
 * with waitFor until the expected row count appears. Paging is pushed by incrementing the view
 * model's page field and calling refreshData. The pet tests read one save back from several
 * places: the mine and home adapters, the EventBus event, saved preferences and the skin4 home.
 */
package com.zaltavia.module_pet;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.noMoreData;
import static com.zaltavia.core.TestSupport.provided;
import static com.zaltavia.core.TestSupport.show;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.common.event.EventMessage;
import com.zaltavia.module_mine.activity.WebViewActivity;
import com.zaltavia.module_pet.data.Pet_GoodsDetailsData;
import com.zaltavia.module_pet.data.Pet_HomeNewData;
import com.zaltavia.module_pet.data.Pet_MyPetInfoData;
import com.zaltavia.module_pet.fragment.PetClassroomKnowledgeListFragment;
import com.zaltavia.module_pet.fragment.Pet_HomeFragment;
import com.zaltavia.module_pet.fragment.Pet_MineFragment;
import com.zaltavia.module_pet.fragment.Pet_StoreListFragment;
import com.zaltavia.module_pet.fragment.Pet_WallpaperFragment;
import com.zaltavia.module_wallpaper.activity.WallpaperDetailActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zaltavia.utils.sp.SPUtils;
import com.stx.xhb.androidx.XBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

public class PetTest extends AppTestCase {

    /**
     * Adds the "obj" extra only when an object is given, so a screen opened with null gets no
     * extra at all rather than a null one.
     */
    private static Intent intent(Class<? extends Activity> type, java.io.Serializable obj) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        return obj == null ? intent : intent.putExtra("obj", obj);
    }

    /**
     * setup takes the activity through create, start and resume before returning it, so its views
     * exist and its first loads have begun.
     */
    private static <T extends Activity> T start(Class<T> type, java.io.Serializable obj) {
        return Robolectric.buildActivity(type, intent(type, obj)).setup().get();
    }

    /**
     * Consumes one entry from the started-activity queue, so each call has to be paired with
     * exactly one click that starts a screen.
     */
    private static String startedClass() throws InterruptedException {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Each click is followed at once by a read of the next started activity, keeping clicks and
     * queue reads in step.
     */
    @Test
    public void menuOpensEachArea() throws Exception {
        Pet_MainAllActivity menu = start(Pet_MainAllActivity.class, null);
        menu.findViewById(R.id.btn1).performClick();
        assertEquals(Pet_HomeMainActivity.class.getName(), startedClass());
        menu.findViewById(R.id.btn6).performClick();
        assertEquals(Pet_MineActivity.class.getName(), startedClass());
    }

    /**
     * The home tab first lists 8 cat breeds. Tapping the dog button swaps in the dog list, and
     * tapping its first row opens WebViewActivity with a "url" extra under a fixed article prefix.
     */
    @Test
    public void homeTabListsBreedsByCategoryAndOpensTheirArticles() throws Exception {
        Fragment home = show(provided("/moduleCore_Pet/Pet_HomeFragment"));
        RecyclerView breeds = home.requireView().findViewById(R.id.mRecycleView);
        // The breed list fills asynchronously, so the test polls for the full count of 8 before
        // reading any row.
        waitFor(() -> items(breeds) == 8);
        TextView first = breeds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_title);
        assertEquals("布偶猫", first.getText().toString());

        home.requireView().findViewById(R.id.btn_dog).performClick();
        // The dog list is detected by the first title no longer being the cat list's first entry,
        // rather than by a row count.
        waitFor(() -> !((TextView) breeds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_title))
                .getText().toString().equals("布偶猫"));
        breeds.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("http://webapp.petdict.com/embed/blog/"));
    }

    /**
     * The handbook is opened with the boxed Integer 1 as its "obj" extra. With that value the dog
     * marker view is visible, and tapping the cat button brings the cat list back, detected by its
     * first title.
     */
    @Test
    public void handbookShowsTheCategoryItIsOpenedWith() throws Exception {
        Pet_IllustratedHandbookActivity handbook = start(Pet_IllustratedHandbookActivity.class, 1);
        RecyclerView breeds = handbook.findViewById(R.id.mRecycleView);
        waitFor(() -> items(breeds) == 8);
        assertEquals(View.VISIBLE, handbook.findViewById(R.id.view_dog).getVisibility());

        handbook.findViewById(R.id.btn_cat).performClick();
        waitFor(() -> "布偶猫".equals(((TextView) breeds.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_title)).getText().toString()));
    }

    /**
     * The classroom opens on a knowledge pager with 4 pages. The question pager is looked up again
     * inside each poll because it may not be present or have an adapter until the second title is
     * tapped. It is expected to end with 3 pages.
     */
    @Test
    public void classroomSwitchesBetweenKnowledgeAndQuestions() throws Exception {
        Pet_ClassroomActivity classroom = start(Pet_ClassroomActivity.class, null);
        ViewPager knowledge = classroom.findViewById(R.id.viewpager_k);
        waitFor(() -> knowledge.getAdapter() != null && knowledge.getAdapter().getCount() == 4);

        classroom.findViewById(R.id.btn_title_2).performClick();
        waitFor(() -> {
            ViewPager questions = classroom.findViewById(R.id.viewpager_q);
            return questions != null && questions.getAdapter() != null && questions.getAdapter().getCount() == 3;
        });
        // findViewById on the pager returns the first matching descendant, so this counts the rows
        // of the first question list found, which should reach 10.
        waitFor(() -> items(((ViewPager) classroom.findViewById(R.id.viewpager_q)).findViewById(R.id.mRecycleView)) == 10);
    }

    /**
     * Category "11" is read in pages of 10. Page 1 gives 10 rows, page 2 gives 20, and page 3 adds
     * only 5 for 25. That short page is what turns the no-more-data flag on, and 25 distinct ids
     * show that appended pages never repeat items.
     */
    @Test
    public void knowledgeListPagesUntilTheLastPage() throws Exception {
        PetClassroomKnowledgeListFragment page = show(PetClassroomKnowledgeListFragment.newInstance("11"));
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.rfs_root);
        waitFor(() -> page.getAdapter().getData().size() == 10);
        assertFalse(noMoreData(refresh));

        // Incrementing page before refreshData makes the view model fetch the next page, and the
        // adapter grows instead of being replaced.
        page.viewModel.page++;
        page.viewModel.refreshData();
        waitFor(() -> page.getAdapter().getData().size() == 20);
        page.viewModel.page++;
        page.viewModel.refreshData();
        waitFor(() -> page.getAdapter().getData().size() == 25);
        assertEquals(25, page.getAdapter().getData().stream().map(item -> item.getId()).distinct().count());
        assertTrue(noMoreData(refresh));
    }

    /**
     * The store pager has 6 tabs. instantiateItem on the adapter returns the fragment for tab 1,
     * which setCurrentItem has already created, so the test reads that tab's own list.
     */
    @Test
    public void storeTabsSearchTheirOwnGoods() throws Exception {
        Fragment store = show(provided("/moduleCore_Pet/Pet_StoreFragment"));
        ViewPager pager = store.requireView().findViewById(R.id.viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        Pet_StoreListFragment staple = (Pet_StoreListFragment) pager.getAdapter().instantiateItem(pager, 1);
        // Tab 1 loads 8 goods, and every title must contain the tab's keyword, showing that the
        // tab searches by its own term.
        waitFor(() -> staple.getAdapter().getData().size() == 8);
        assertTrue(staple.getAdapter().getData().stream().allMatch(item -> item.getTitle().contains("粮")));
    }

    /**
     * With an empty category the store list loads 20 goods per page, and a second page brings it
     * to 30 distinct ids. Tapping the first row starts the details screen with that row's id as
     * the "obj" extra.
     */
    @Test
    public void storeListPagesThroughAllGoodsAndOpensDetails() throws Exception {
        Pet_StoreListFragment all = show(Pet_StoreListFragment.newInstance(""));
        waitFor(() -> all.getAdapter().getData().size() == 20);
        all.mViewModel.page++;
        all.mViewModel.refreshData();
        waitFor(() -> all.getAdapter().getData().size() == 30);
        assertEquals(30, all.getAdapter().getData().stream().map(item -> item.getId()).distinct().count());

        RecyclerView list = all.requireView().findViewById(R.id.mRecycleView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted();
        assertEquals(Pet_StoreDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(all.getAdapter().getData().get(0).getId(), details.getSerializableExtra("obj"));
    }

    /**
     * The store screen is reached through its route, and the resulting intent is started by hand.
     * Waiting for RefreshState.None as well as the row count makes sure no refresh or load is
     * still running before the next pull.
     */
    @Test
    public void storeListPullsUpToItsEndAndRefreshesAsOftenAsPulled() throws Exception {
        ARouter.getInstance().build("/moduleCore_Pet/Pet_StoreActivity").navigation();
        Activity store = TestSupport.start(nextStarted());
        SmartRefreshLayout refresh = store.findViewById(R.id.rfs_root);
        RecyclerView list = store.findViewById(R.id.mRecycleView);
        waitFor(() -> items(list) == 20 && refresh.getState() == RefreshState.None);
        // The loop runs twice to show that a refresh resets paging. Load-more takes the list from
        // 20 to 30 and sets no-more-data, and refresh drops it back to 20 and clears the flag, so
        // the second load-more works again.
        for (int pull = 0; pull < 2; pull++) {
            refresh.autoLoadMore();
            waitFor(() -> items(list) == 30 && refresh.getState() == RefreshState.None);
            assertTrue(noMoreData(refresh));
            refresh.autoRefresh();
            waitFor(() -> items(list) == 20 && refresh.getState() == RefreshState.None);
            assertFalse(noMoreData(refresh));
        }
    }

    /**
     * Goods id "38021417" is shown with a title prefix and a price of "59.9". Pay opens a dialog,
     * and the dialog's own pay button starts the order screen and dismisses the dialog.
     */
    @Test
    public void goodsDetailsShowTheGoodsAndOfferPayment() throws Exception {
        Pet_StoreDetailsActivity details = start(Pet_StoreDetailsActivity.class, "38021417");
        TextView title = details.findViewById(R.id.item_title);
        waitFor(() -> title.getText().toString().startsWith("全价成猫猫粮"));
        assertEquals("59.9", ((TextView) details.findViewById(R.id.tv_price)).getText().toString());

        details.findViewById(R.id.btn_pay).performClick();
        // Idling the main looper runs the posted work, so the dialog is showing before
        // getLatestDialog reads it.
        shadowOf(details.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_pay).performClick();
        Intent order = nextStarted();
        assertEquals(Pet_ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    /**
     * The order total shows the double 8.5 as text, not the "10.00" string field. The address form
     * is opened for a result, filled in and saved, and saving finishes it. Paying is then refused
     * with an out-of-stock toast.
     */
    @Test
    public void confirmOrderTakesTheAddressButCannotPay() throws Exception {
        Pet_GoodsDetailsData goods = new Pet_GoodsDetailsData("1", "猫粮", "好吃", "", "10.00", 8.5, "");
        Pet_ConfirmOrderActivity order = start(Pet_ConfirmOrderActivity.class, goods);
        assertEquals("8.5", ((TextView) order.findViewById(R.id.tv_price_all)).getText().toString());
        order.findViewById(R.id.btn_add_addess).performClick();
        Intent form = shadowOf(order).getNextStartedActivityForResult().intent;

        Pet_AddAddressActivity address = (Pet_AddAddressActivity) TestSupport.start(form);
        ((EditText) address.findViewById(R.id.et_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) address.findViewById(R.id.et_address)).setText("幸福路1号");
        address.findViewById(R.id.btn_save).performClick();
        assertTrue(address.isFinishing());
        // The form's result is delivered by hand with receiveResult, which passes the form's
        // result intent to the order screen's onActivityResult. That is what fills tv_address and
        // reveals address_info.
        shadowOf(order).receiveResult(form, Activity.RESULT_OK, shadowOf(address).getResultIntent());

        assertEquals("幸福路1号", ((TextView) order.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.VISIBLE, order.findViewById(R.id.address_info).getVisibility());
        order.findViewById(R.id.btn_pay).performClick();
        assertEquals("库存不足无法购买！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The wallpaper list loads 20 per page. Page 2 brings it to 40 without ending the list, and
     * page 3 brings nothing new but sets no-more-data.
     */
    @Test
    public void wallpaperTabPagesUntilTheListEnds() throws Exception {
        Pet_WallpaperFragment page = (Pet_WallpaperFragment) show(provided("/moduleCore_Pet/Pet_WallpaperFragment"));
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.rfs_root);
        waitFor(() -> page.getAdapter().getData().size() == 20);
        page.mViewModel.page++;
        page.mViewModel.refreshData();
        waitFor(() -> page.getAdapter().getData().size() == 40);
        assertFalse(noMoreData(refresh));
        page.mViewModel.page++;
        page.mViewModel.refreshData();
        // The size stays at 40 after the last page, so the test waits on the no-more-data flag
        // instead of a count.
        waitFor(() -> noMoreData(refresh));
        assertEquals(40, page.getAdapter().getData().size());

        RecyclerView list = page.requireView().findViewById(R.id.mRecycleView);
        // Tapping the first wallpaper opens the wallpaper module's detail screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WallpaperDetailActivity.class.getName(), startedClass());
    }

    /**
     * The settings and order buttons each start their screen. The order screen is then built with
     * no extra, which only checks that it comes up without throwing.
     */
    @Test
    public void mineTabOpensSettingsAndOrders() throws Exception {
        Fragment mine = show(provided("/moduleCore_Pet/Pet_MineFragment"));
        mine.requireView().findViewById(R.id.btn_set).performClick();
        assertEquals(Pet_SetActivity.class.getName(), startedClass());
        mine.requireView().findViewById(R.id.btn_order_quary).performClick();
        assertEquals(Pet_MyOrderActivity.class.getName(), startedClass());
        start(Pet_MyOrderActivity.class, null);
    }

    /**
     * About us opens the web page screen, and the update button answers with a non-empty toast.
     */
    @Test
    public void settingsOpenTheirPages() throws Exception {
        Pet_SetActivity settings = start(Pet_SetActivity.class, null);
        settings.findViewById(R.id.btn_about_us).performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        settings.findViewById(R.id.btn_updata).performClick();
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    /** Collects the pet events that the add-pet screen posts. */
    public static class Listener {
        /**
         * Holds the most recent event received and stays null until one is posted.
         */
        EventMessage<Pet_MyPetInfoData> last;

        @Subscribe
        public void onEvent(EventMessage<Pet_MyPetInfoData> message) {
            last = message;
        }
    }

    /**
     * The listener is registered only around the save, so it records just that save's event.
     * EventBus delivers on the posting thread by default, so the event has arrived by the time
     * performClick returns. The save must post code 13000 with position -1, add one row to the
     * mine list, and store the name under "skin4_pet_information". The skin4 home shown afterwards
     * reads that name back.
     */
    @Test
    public void addedPetReachesTheListsAndTheSkin4Home() throws Exception {
        Fragment mine = show(provided("/moduleCore_Pet/Pet_MineFragment"));
        RecyclerView pets = mine.requireView().findViewById(R.id.m_pet_rv);
        int before = items(pets);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);

        Pet_AddPetMainActivity add = start(Pet_AddPetMainActivity.class, null);
        ((EditText) add.findViewById(R.id.et_pet_name)).setText("团子");
        ((EditText) add.findViewById(R.id.et_pet_type)).setText("布偶猫");
        add.findViewById(R.id.btn_save).performClick();
        EventBus.getDefault().unregister(listener);

        assertEquals(13000, listener.last.getCode());
        assertEquals(-1, listener.last.getData().getPosition());
        assertEquals(before + 1, items(pets));
        assertTrue(SPUtils.getInstance().get("skin4_pet_information", "").contains("团子"));

        Fragment skin4 = show(provided("/moduleCore_Pet/Skin4_Pet_MainFragment"));
        assertEquals("团子", ((TextView) skin4.requireView().findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Two pets are added, and the list then reads newest first: "团子" at row 0 and "豆豆" at row 1.
     * Measuring and laying out the home pet list after each save creates the view holders that
     * findViewHolderForAdapterPosition needs.
     */
    @Test
    public void editingAnOlderPetChangesThatPetOnlyInBothLists() throws Exception {
        Pet_HomeFragment home = (Pet_HomeFragment) show(provided("/moduleCore_Pet/Pet_HomeFragment"));
        Pet_MineFragment mine = (Pet_MineFragment) show(provided("/moduleCore_Pet/Pet_MineFragment"));
        RecyclerView pets = home.requireView().findViewById(R.id.vp_pet_info);
        for (String name : new String[]{"豆豆", "团子"}) {
            Pet_AddPetMainActivity add = start(Pet_AddPetMainActivity.class, null);
            ((EditText) add.findViewById(R.id.et_pet_name)).setText(name);
            add.findViewById(R.id.btn_save).performClick();
            pets.measure(0, 0);
            pets.layout(0, 0, 1080, 300);
        }
        // Row 1 is the older pet, and tapping it opens the add-pet screen again to edit that pet.
        pets.findViewHolderForAdapterPosition(1).itemView.performClick();
        Pet_AddPetMainActivity edit = (Pet_AddPetMainActivity) TestSupport.start(nextStarted());
        ((EditText) edit.findViewById(R.id.et_pet_name)).setText("豆豆二号");
        edit.findViewById(R.id.btn_save).performClick();

        // Both the home and mine adapters must show the renamed pet in its own place, with "团子"
        // untouched, followed by an entry with an empty name.
        for (java.util.List<Pet_MyPetInfoData> list : Arrays.asList(home.getPetInfoAdapter().getData(), mine.getPetInfoAdapter().getData())) {
            assertEquals(Arrays.asList("团子", "豆豆二号", ""), list.stream().map(Pet_MyPetInfoData::getName).collect(Collectors.toList()));
        }
    }

    /**
     * The skin4 home lists 8 bundled entries and is laid out tall so that row 0 has a holder to
     * tap. The detail screen shows the "obj" extra as its title and a banner whose inner ViewPager
     * has 2 pages.
     */
    @Test
    public void skin4HomeListsTheBundledEntriesAndOpensThem() throws Exception {
        Fragment skin4 = show(provided("/moduleCore_Pet/Skin4_Pet_MainFragment"));
        RecyclerView list = skin4.requireView().findViewById(R.id.recycler);
        assertEquals(8, items(list));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(Skin4_Pet_DetailActivity.class.getName(), detail.getComponent().getClassName());

        Skin4_Pet_DetailActivity page = (Skin4_Pet_DetailActivity) TestSupport.start(detail);
        assertEquals(detail.getSerializableExtra("obj"), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((ViewPager) ((XBanner) page.findViewById(R.id.xbanner)).getChildAt(0)).getAdapter().getCount());
    }

    /**
     * Tapping the first cat image starts the recipe screen with "1" as its extra, and that screen
     * shows the matching recipe title.
     */
    @Test
    public void skin4FoodOpensTheRecipeTapped() throws Exception {
        Fragment food = show(provided("/moduleCore_Pet/Skin4_Pet_FoodFragment"));
        food.requireView().findViewById(R.id.iv_cat1).performClick();
        Intent recipe = nextStarted();
        assertEquals("1", recipe.getSerializableExtra("obj"));
        Activity page = TestSupport.start(recipe);
        assertEquals("新手试吃食谱", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * The article body is HTML, and the content view shows its rendered text. trim drops the line
     * breaks that paragraph rendering appends. The knowledge details screen is then only started
     * with no extra.
     */
    @Test
    public void newsDetailShowsTheArticle() {
        Pet_HomeNewData news = new Pet_HomeNewData("1", "猫咪趣闻", Collections.singletonList("/a.jpg"), "<p>猫咪爱睡觉</p>", 3, 1);
        Pet_DetailsActivity page = start(Pet_DetailsActivity.class, news);
        assertEquals("猫咪爱睡觉", ((TextView) page.findViewById(R.id.tv_content)).getText().toString().trim());
        start(Pte_KnowlegeDetailsActivity.class, null);
    }
}
