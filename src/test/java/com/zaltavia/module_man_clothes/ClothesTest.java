/*
 * Runs the men's clothes module in Robolectric, covering each tab fragment, subcategory paging,
 * goods details, the spec sheet, the order and address forms, payment, settings and the host
 * activities. The helpers share one approach: text reads a TextView under a root, list forces a
 * RecyclerView to measure and lay out so its rows are bound, tap clicks a bound row, and open
 * starts a screen with an extra through ActivityLauncher and returns the started activity. Data
 * loads asynchronously, so each test waits for a row count or text before clicking. Payment checks
 * read the server's order list and compare against its size taken before the click.
 */
package com.zaltavia.module_man_clothes;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.provided;
import static com.zaltavia.core.TestSupport.server;
import static com.zaltavia.core.TestSupport.show;
import static com.zaltavia.core.TestSupport.start;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.module_man_clothes.activity.*;
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData.Subcategories;
import com.zaltavia.utils.sp.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.route.ActivityLauncher;

public class ClothesTest extends AppTestCase {

    /**
     * Looks the id up under any root, so one helper serves activities and dialogs alike.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Uses the window's decor view as the root, the same root used for dialog sheets below.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Without a layout a RecyclerView binds no rows; the 1080 by 20000 box is tall enough for
     * every row these tests read to get a holder.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /**
     * Lays the list out first; a position that still has no bound holder makes the lookup return
     * null and the click throw.
     */
    private static void tap(View root, int listId, int position) {
        list(root, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Accepts null as the extra for screens that need none, such as settings and the address form.
     */
    private static Activity open(Class<?> screen, java.io.Serializable obj) throws Exception {
        ActivityLauncher.startActivity(RuntimeEnvironment.getApplication(), screen, obj);
        return start(nextStarted());
    }

    @Test
    public void storeTabFillsItsSectionsAndASectionOpensItsTitledList() throws Exception {
        View store = show(provided("/moduleManClothes/ManClothesStoreFragment")).requireView();
        // The test waits only for the fourth section; the first three are then read directly, so
        // they must be filled by the time the fourth is.
        waitFor(() -> items(list(store, R.id.recycler4)) == 4);
        assertEquals(4, items(list(store, R.id.recycler1))); // the first entry is not shown
        assertEquals(9, items(list(store, R.id.recycler2)));
        assertEquals(6, items(list(store, R.id.recycler3)));
        waitFor(() -> items(list(store, R.id.recycler5)) == 47); // its own call: page 1 of 50 holds every goods item
        // The first entry of the third section must open the group list titled with that entry's
        // own name.
        tap(store, R.id.recycler3, 0);
        Activity group = start(nextStarted());
        assertEquals("商务风", text(group, R.id.tv_title)); // an entry's own name, not a blank
    }

    @Test
    public void subcategoryListPagesUntilAnEmptyPageAndOpensDetails() throws Exception {
        // Opens the group list for subcategory "12", with an empty third field.
        Activity group = open(ClothesGroupListActivity.class, new Subcategories("12", "短袖T恤", ""));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(group.getWindow().getDecorView(), R.id.recycler).getAdapter();
        // Paging trace: the first page gives 10 items and the second adds 3 (13). The third
        // request returns nothing, which moves load-more to End and leaves the size at 13.
        waitFor(() -> adapter.getData().size() == 10);
        // Forcing the loading state is what asks for the next page; the waits below observe each
        // page's result.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 13);
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(13, adapter.getData().size());
        tap(group.getWindow().getDecorView(), R.id.recycler, 0);
        Intent details = nextStarted();
        assertEquals(ClothesGoodsDetailActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the goods id as the string extra "obj", here "1001" for the
        // first row.
        assertEquals("1001", details.getStringExtra("obj"));
    }

    @Test
    public void detailsShowNotesAndTheChoiceSheetChargesTheVipPriceAndRefusesLessThanOne() throws Exception {
        Activity details = open(ClothesGoodsDetailActivity.class, "1005"); // 19.9 VIP, 39.80 before
        waitFor(() -> text(details, R.id.tv_goods_title).length() > 0);
        // The original price must carry the strike-through paint flag, tested by a bit-and that is
        // non-zero.
        assertTrue((((TextView) details.findViewById(R.id.tv_origin_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // This row opens the notes dialog; its confirm button must dismiss it.
        details.findViewById(R.id.ll2).performClick();
        Dialog notes = ShadowDialog.getLatestDialog();
        notes.findViewById(R.id.tv_confirm).performClick();
        assertFalse(notes.isShowing());
        // The buy-notes link starts the notice screen.
        details.findViewById(R.id.tv_buy_notes).performClick();
        assertEquals(ClothesNoticeActivity.class.getName(), nextStarted().getComponent().getClassName());

        details.findViewById(R.id.tv_buy).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet shows the VIP price, 19.9, not the 39.80 original.
        assertEquals("19.9", text(sheet.getWindow().getDecorView(), R.id.tv_price));
        // Confirming with no colour or size chosen must be refused with a toast.
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        // Reducing from 1 keeps the quantity at 1, so it never drops below one.
        sheet.findViewById(R.id.iv_reduce).performClick();
        assertEquals("1", text(sheet.getWindow().getDecorView(), R.id.tv_sum));
        // Two adds take the quantity from 1 to 3; colour 2 and size 3 then appear as the parameter
        // line on the order screen.
        sheet.findViewById(R.id.iv_add).performClick();
        sheet.findViewById(R.id.iv_add).performClick();
        sheet.findViewById(R.id.tv_color2).performClick();
        sheet.findViewById(R.id.tv_size3).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        Intent order = nextStarted();
        assertEquals(ClothesConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The confirm screen is started from the intent the sheet produced.
        Activity confirm = start(order);
        assertEquals("颜色：白色 尺码：XL", text(confirm, R.id.tv_parameter));
        assertEquals("￥59.7", text(confirm, R.id.tv_price2)); // 19.9 x 3 in decimal
    }

    @Test
    public void orderTakesTheWrittenAddressAndPaymentBooksAnUnpaidOrder() throws Exception {
        // WeChat must look installed so payment is sent down its path.
        TestSupport.installWeChat();
        Activity details = open(ClothesGoodsDetailActivity.class, "1005");
        waitFor(() -> text(details, R.id.tv_goods_title).length() > 0);
        details.findViewById(R.id.tv_buy).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // One add gives quantity 2, so the total is 19.9 x 2 = 39.8, which the pay screen shows
        // and the order books as 3980 cents.
        sheet.findViewById(R.id.iv_add).performClick();
        sheet.findViewById(R.id.tv_color1).performClick();
        sheet.findViewById(R.id.tv_size1).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        // A controller is kept so the screen can be paused and resumed later, making it reread the
        // saved address.
        ActivityController<?> confirmScreen = Robolectric.buildActivity(ClothesConfirmOrderActivity.class, nextStarted()).setup();
        Activity confirm = confirmScreen.get();
        // With no saved address, the add-address row is shown.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_add_address).getVisibility());

        confirm.findViewById(R.id.ll_add_address).performClick();
        Activity form = start(nextStarted());
        assertFalse(form.findViewById(R.id.tv_save).isClickable()); // the untouched empty form is refused
        ((EditText) form.findViewById(R.id.et1)).setText("张三");
        ((EditText) form.findViewById(R.id.et2)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et3)).setText("北京市朝阳区一号");
        // Saving a fully filled form must finish it.
        form.findViewById(R.id.tv_save).performClick();
        assertTrue(form.isFinishing());
        // Pausing and resuming the confirm screen makes it show the address just saved.
        confirmScreen.pause().resume();
        assertEquals("北京市朝阳区一号", text(confirm, R.id.tv_address));
        // Reopened, the form is prefilled; editing one field keeps Save on.
        Activity again = open(ClothesWriteAddressActivity.class, null);
        ((EditText) again.findViewById(R.id.et1)).setText("李四");
        // A prefilled form with one field changed must still allow saving.
        assertTrue(again.findViewById(R.id.tv_save).isClickable());

        confirm.findViewById(R.id.tv_confirm).performClick();
        Activity pay = start(nextStarted());
        assertEquals("￥39.8", text(pay, R.id.tv_price));
        // The order count is taken first, so the new order is the one at index booked.
        int booked = server().zbOrders().size();
        pay.findViewById(R.id.tv_confirm).performClick();
        start(nextStarted()); // WeChat's payment screen answers unpaid
        // The result screen started after the payment answer shows the cancellation toast.
        start(nextStarted());
        assertEquals("zf_zzf_f已取消", ShadowToast.getTextOfLatestToast());
        List<JsonObject> orders = server().zbOrders();
        assertEquals(booked + 1, orders.size());
        // 3980 cents is 39.80, the quantity-2 total, and the order's state is NOTPAY.
        assertEquals(3980, orders.get(booked).get("total_fee").getAsInt());
        assertEquals("NOTPAY", orders.get(booked).get("state").getAsString());
    }

    @Test
    public void homeTabPagesGoodsAndOpensArticlesAndDetails() throws Exception {
        View home = show(provided("/moduleManClothes/ManClothesMainFragment")).requireView();
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) list(home, R.id.recycler).getAdapter();
        // The home tab's first goods page holds 10 items and the article list holds 3.
        waitFor(() -> goods.getData().size() == 10 && items(list(home, R.id.recycler_article)) == 3);
        goods.getLoadMoreModule().loadMoreToLoading();
        // One load-more brings the goods to 20, a second page of 10.
        waitFor(() -> goods.getData().size() == 20);
        tap(home, R.id.recycler_article, 1);
        Activity article = start(nextStarted());
        // The second article carries its link as the "obj" extra.
        assertEquals("https://web.example/clothes/article/2", article.getIntent().getStringExtra("obj"));
        // Position 11 comes from the second page, so rows added by paging open details too.
        tap(home, R.id.recycler, 11);
        assertEquals(ClothesGoodsDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void classifyTabSwitchesCategoriesAndOpensASubcategory() throws Exception {
        View classify = show(provided("/moduleManClothes/ManClothesClassifyFragment")).requireView();
        // The default category's sub list holds 4 entries; tapping the third title switches it to
        // 6.
        waitFor(() -> items(list(classify, R.id.recycler_sub)) == 4);
        tap(classify, R.id.recycler_title, 2);
        waitFor(() -> items(list(classify, R.id.recycler_sub)) == 6);
        tap(classify, R.id.recycler_sub, 1);
        Activity group = start(nextStarted());
        // The group screen is titled with the tapped subcategory's name.
        assertEquals("街头风", text(group, R.id.tv_title));
    }

    @Test
    public void mineTabOpensOrdersCouponsAddressAndSettings() throws Exception {
        View mine = show(provided("/moduleManClothes/ManClothesMineFragment")).requireView();
        mine.findViewById(R.id.ll_wait_pay).performClick();
        Activity orders = start(nextStarted());
        // The wait-pay entry opens the orders screen with the tab at index 1 selected.
        assertEquals(1, ((TabLayout) orders.findViewById(R.id.tab)).getSelectedTabPosition());
        mine.findViewById(R.id.ll_coupon).performClick();
        assertEquals(ClothesCouponActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.findViewById(R.id.ll_address).performClick();
        assertEquals(ClothesWriteAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.findViewById(R.id.ll_setting).performClick();
        assertEquals(ClothesSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingsChecksForUpdatesOpensAboutAndLogsOut() throws Exception {
        // A nickname is stored first so the logout's clearing of it can be seen.
        SPUtils.getInstance("login_data_file").put("nickname", "本地测试用户");
        Activity settings = open(ClothesSettingActivity.class, null);
        settings.findViewById(R.id.ll_update).performClick();
        // The update check answers asynchronously; the toast is polled for.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        settings.findViewById(R.id.ll_about).performClick();
        // About passes its page address as the "url" extra.
        assertEquals("http://user.app.example/au", nextStarted().getStringExtra("url"));
        settings.findViewById(R.id.ll_logout).performClick();
        // The login screen is matched by class name string; logout must also clear the nickname
        // and finish settings.
        assertEquals("com.zaltavia.module_login.activivty.LoginActivity2", nextStarted().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance("login_data_file").get("nickname", ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void counselorTabReachesCustomerServiceAndHostsStartByIntent() throws Exception {
        View counselor = show(provided("/moduleManClothes/ManClothesCounselorFragment")).requireView();
        // Consulting starts a screen whose class name ends in SuggestionActivity.
        counselor.findViewById(R.id.tv_consult).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("SuggestionActivity"));
        // Each host activity, once set up, must hold a fragment in its frame_content container.
        for (Class<? extends Activity> host : List.of(ClothesStoreActivity.class, ClothesMainActivity.class,
                ClothesClassifyActivity.class, ClothesCounselorActivity.class, ClothesMineActivity.class)) {
            Activity screen = Robolectric.buildActivity(host).setup().get();
            assertTrue(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frame_content) != null);
        }
    }
}
