/*
 * Exercises the wallpaper module's screens under Robolectric against the test server's data: the
 * channel tabs and picker dialog, a list page that opens a detail activity, the second home with
 * its selected and classify pages, a paging grid, and the detail screen's controls. Each test
 * reaches its screen either through a routed fragment shown by TestSupport or by building an
 * activity whose obj extra carries the argument. It then waits for the network-backed lists to
 * fill before asserting. Lists are measured and laid out by hand wherever a view holder must be
 * clicked.
 */
package com.zaltavia.module_wallpaper;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.provided;
import static com.zaltavia.core.TestSupport.show;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.module_wallpaper.activity.Wallpaper2SelectedActivity;
import com.zaltavia.module_wallpaper.activity.WallpaperActivity;
import com.zaltavia.module_wallpaper.activity.WallpaperDetailActivity;
import com.zaltavia.module_wallpaper.adapter.Wallpaper2SelectedListAdapter;
import com.zaltavia.module_wallpaper.adapter.WallpaperSelectedListAdapter;
import com.zaltavia.module_wallpaper.data.WallpaperListData;
import com.zaltavia.module_wallpaper.fragment.Wallpaper2ClassifyFragment;
import com.zaltavia.module_wallpaper.fragment.Wallpaper2HomeFragment;
import com.zaltavia.module_wallpaper.fragment.WallpaperSelectedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

public class WallpaperTest extends AppTestCase {

    /**
     * Collects each page title of the pager's adapter as a string, in order; it needs an adapter
     * to be set and throws if any title is null.
     */
    private static List<String> titles(ViewPager pager) {
        return java.util.stream.IntStream.range(0, pager.getAdapter().getCount())
                .mapToObj(i -> pager.getAdapter().getPageTitle(i).toString()).collect(Collectors.toList());
    }

    @Test
    public void channelTabsLeaveOutOneChannelAndThePickerLandsOnTheChosenOne() throws Exception {
        Fragment home = show(provided("/moduleWallpaper/WallpaperFragment"));
        ViewPager pager = home.requireView().findViewById(R.id.viewpager);
        // The adapter is checked for null first, so the wait does not throw while the pager has no
        // adapter yet.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 9);
        assertTrue(!titles(pager).contains("美女模特"));

        RecyclerView firstPage = pager.findViewById(R.id.mRecyclerView);
        waitFor(() -> items(firstPage) > 0);

        home.requireView().findViewById(R.id.btnMore).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView channels = picker.findViewById(R.id.mRecyclerView);
        // The dialog's list gets no layout pass here, so it is measured and laid out by hand to
        // create the holders read below.
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 2000);
        int pets = 6; // 萌宠动物 stands seventh in the full list, after 美女模特
        assertEquals("萌宠动物", ((TextView) channels.findViewHolderForAdapterPosition(pets).itemView
                .findViewById(R.id.item_name)).getText().toString());
        // Titles are compared rather than positions: the picker keeps 美女模特, so its position 6
        // matches tab 5 in the pager that leaves that channel out.
        channels.findViewHolderForAdapterPosition(pets).itemView.performClick();
        assertEquals("萌宠动物", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    @Test
    public void listPageStartsAtTheFirstWallpaperAndOpensDetails() throws Exception {
        com.zaltavia.module_wallpaper.fragment.WallpaperListFragment page =
                show(com.zaltavia.module_wallpaper.fragment.WallpaperListFragment.newInstanceWithParam("36"));
        RecyclerView list = page.requireView().findViewById(R.id.mRecyclerView);
        waitFor(() -> items(list) >= 10);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The obj extra is read as a Serializable and cast to String, so the detail screen
        // receives the picture's address, not a data object.
        assertTrue(((String) detail.getSerializableExtra("obj")).endsWith("/36/360001.jpg"));
    }

    @Test
    public void secondHomeHasTheSelectedAndClassifyPages() throws Exception {
        assertTrue(Robolectric.buildActivity(WallpaperActivity.class).setup().get()
                .getSupportFragmentManager().getFragments().get(0) instanceof Wallpaper2HomeFragment);
        Fragment home = show(provided("/moduleWallpaper/Wallpaper2HomeFragment"));
        ViewPager pager = home.requireView().findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager's pages are children of the home fragment, so they are found in its child
        // fragment manager by type rather than by position.
        Fragment selectedPage = home.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof WallpaperSelectedFragment).findFirst().get();
        RecyclerView selected = selectedPage.requireView().findViewById(R.id.mRecyclerView);
        WallpaperSelectedListAdapter adapter = (WallpaperSelectedListAdapter) selected.getAdapter();
        waitFor(() -> adapter.getData().size() == 11);
        assertTrue(adapter.getData().get(0).getImg_1280_1024().isEmpty());

        pager.setCurrentItem(1);
        Fragment classifyPage = home.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof Wallpaper2ClassifyFragment).findFirst().get();
        ViewPager classify = classifyPage.requireView().findViewById(R.id.viewpager);
        // The classify page's inner pager gets an adapter only once its channels arrive, hence the
        // wait before counting seven tabs.
        waitFor(() -> classify.getAdapter() != null);
        assertEquals(7, classify.getAdapter().getCount());
        assertTrue(!titles(classify).contains("小清新"));
    }

    @Test
    public void selectedGridPagesWithoutRepeats() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wallpaper2SelectedActivity.class).putExtra("obj", "9");
        Wallpaper2SelectedActivity activity = Robolectric.buildActivity(Wallpaper2SelectedActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        Wallpaper2SelectedListAdapter adapter = (Wallpaper2SelectedListAdapter) grid.getAdapter();
        // Pages arrive 15 at a time: the loads give 15, then 30, then only 6 more for 36. The
        // distinct count below proves no address repeats across pages.
        waitFor(() -> adapter.getData().size() == 15);
        // Each load-more is triggered only after the previous page has arrived, hence a wait
        // between calls.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 30);
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 36);
        assertEquals(36, adapter.getData().stream().map(WallpaperListData.BusData::getImg_1280_1024).distinct().count());
    }

    @Test
    public void detailTogglesItsControlsAndSaysWhenThePictureCannotBeSet() throws Exception {
        // Robolectric 4.18.1 cannot shadow WallpaperManager at SDK 35, so the picture given is one
        // that cannot be loaded, and the failure path is what runs.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtra("obj", missing.getAbsolutePath());
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();

        // The first tap on the background hides the controls, seen as the setting button going
        // GONE; the second tap toggles them back before the button is pressed.
        detail.findViewById(R.id.iv_bg).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.tv_setting_wallpaper).getVisibility());
        detail.findViewById(R.id.iv_bg).performClick();
        detail.findViewById(R.id.tv_setting_wallpaper).performClick();
        // Awaited with waitFor, so the failure toast may come after the click returns.
        waitFor(() -> "壁纸设置失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
