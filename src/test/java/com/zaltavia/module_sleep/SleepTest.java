/*
 * Covers the sleep module under Robolectric: the tabbed track lists and their playback, the
 * article list and detail, the picture banner and the test grid. The page helper waits until the
 * child fragment for a category exists and has rows, then lays its list out tall so that rows can
 * be tapped. Playback is checked in two places, the shared AudioPlayer's current source and each
 * adapter row's isplay flag. ShadowMediaPlayer is given fixed media info so that any source can be
 * prepared.
 */
package com.zaltavia.module_sleep;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.provided;
import static com.zaltavia.core.TestSupport.show;
import static com.zaltavia.core.TestSupport.start;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.module_sleep.activity.SleepArticleActivity;
import com.zaltavia.module_sleep.activity.SleepArticleDetailActivity;
import com.zaltavia.module_sleep.activity.SleepMainActivity;
import com.zaltavia.module_sleep.activity.SleepTestActivity;
import com.zaltavia.module_sleep.adapter.SleepListAdapter;
import com.zaltavia.module_sleep.data.SleepArticleData;
import com.zaltavia.module_sleep.fragment.SleepListFragment;
import com.zaltavia.module_sleep.fragment.SleepMainFragment;
import com.zaltavia.module_sleep.fragment.SleepPictureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import lib.media.player.AudioPlayer;

public class SleepTest extends AppTestCase {

    /** The music page of a category in the sleep tabs, once its list has loaded. */
    private static RecyclerView page(Fragment home, String category) throws InterruptedException {
        // A one-element array lets the polling lambda hand the found list back out, because a
        // lambda can only capture effectively final locals. The wait ends only when the category's
        // fragment exists and its list has rows.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SleepListFragment && category.equals(((SleepListFragment) f).getCategory()))
                .findFirst().map(f -> list[0] = f.requireView().findViewById(R.id.mRecyclerView)).isPresent()
                && items(list[0]) > 0);
        // Laying the list out 20000 pixels tall binds every row, so tap can reach any position.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 20000);
        return list[0];
    }

    private static void tap(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static boolean playing(RecyclerView list, int row) {
        return ((SleepListAdapter) list.getAdapter()).getData().get(row).getIsplay();
    }

    @Test
    public void sleepTabsPlayOneTrackAtATimeAndStopIt() throws Exception {
        // Every data source reports a 60000 ms duration and no preparation delay, so playback can
        // start on any track URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // SleepMainActivity must host SleepMainFragment as its first fragment, and the routed
        // fragment is then shown separately for the tab checks.
        assertTrue(Robolectric.buildActivity(SleepMainActivity.class).setup().get()
                .getSupportFragmentManager().getFragments().get(0) instanceof SleepMainFragment);
        Fragment home = show(provided("/moduleSleep/SleepMainFragment"));
        ViewPager pager = home.requireView().findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());

        RecyclerView meditation = page(home, "冥想");
        assertEquals(6, items(meditation)); // two of the eight tracks have no mp3
        tap(meditation, 2); // "…/03-a.mp3|…/03-b.mp3": the first part plays
        // current returns the Uri being played. Only its ending is compared, showing that just the
        // first of the row's two parts is playing.
        assertTrue(AudioPlayer.getInstance().current().toString().endsWith("/863/03-a.mp3"));

        pager.setCurrentItem(1);
        RecyclerView music = page(home, "晚安音乐");
        tap(music, 0);
        assertEquals(Uri.parse("http://media.sleep.example/698/01.mp3"), AudioPlayer.getInstance().current());
        // Starting a track on another tab clears the flag on the meditation row, so only one row
        // across the lists is marked as playing.
        assertTrue(playing(music, 0) && !playing(meditation, 2));

        // Tapping the playing row again stops it, leaving no current source and no flag on that
        // row.
        tap(music, 0);
        assertNull(AudioPlayer.getInstance().current());
        assertTrue(!playing(music, 0));

        // Tab 3 is expected to show 5 tracks.
        pager.setCurrentItem(3);
        assertEquals(5, items(page(home, "自然之声")));
    }

    @Test
    public void articlesListTheSleepKeywordAndTheDetailShowsTheArticle() throws Exception {
        // The article list shows 10 items for the sleep keyword, and the first item's content
        // becomes the "obj" extra for the detail screen. The routed article fragment is also
        // checked to attach.
        FragmentActivity host = Robolectric.buildActivity(SleepArticleActivity.class).setup().get();
        RecyclerView list = host.findViewById(R.id.mRecyclerView);
        waitFor(() -> items(list) == 10);
        // The adapter is cast to a raw BaseQuickAdapter to read its data, and the first entry is
        // cast to the article item type.
        SleepArticleData.Items first = (SleepArticleData.Items) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertTrue(show(provided("/moduleSleep/SleepArticleFragment")).isAdded());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SleepArticleDetailActivity.class).putExtra("obj", first.getContent());
        SleepArticleDetailActivity detail = Robolectric.buildActivity(SleepArticleDetailActivity.class, intent).setup().get();
        // The layout holds the X5 WebView wrapper. Its getView returns the platform WebView that
        // Robolectric can shadow, so the test can read the last HTML loaded with
        // loadDataWithBaseURL.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webView)).getView();
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.startsWith("<h2>睡前放松的五个方法</h2>"));
    }

    @Test
    public void picturesShowAsABannerAtTheirRouteAndTab() throws Exception {
        // The picture screen is reached through its route and started from the captured intent. It
        // must host SleepPictureFragment, and the routed tab's banner holds a ViewPager as its
        // first child, expected to reach 6 pages.
        ARouter.getInstance().build("/moduleSleep/SleepPictureActivity").navigation();
        FragmentActivity host = (FragmentActivity) start(nextStarted());
        assertTrue(host.getSupportFragmentManager().getFragments().get(0) instanceof SleepPictureFragment);
        Fragment tab = show(provided("/moduleSleep/SleepPictureFragment"));
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) tab.requireView().findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 6);
        // findViewById on the pager returns the first title found among its pages.
        assertEquals("星空", ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void testGridShowsSevenCells() {
        // The grid fills synchronously during setup, so the 7 cells are counted without waiting.
        SleepTestActivity grid = Robolectric.buildActivity(SleepTestActivity.class).setup().get();
        assertEquals(7, items(grid.findViewById(R.id.mRecyclerView)));
    }
}
