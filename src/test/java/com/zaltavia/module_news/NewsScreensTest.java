package com.zaltavia.module_news;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.noMoreData;
import static com.zaltavia.core.TestSupport.provided;
import static com.zaltavia.core.TestSupport.server;
import static com.zaltavia.core.TestSupport.show;
import static com.zaltavia.core.TestSupport.start;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.module_news.data.NewsData;
import com.zaltavia.module_news.fragment.NewsHomeFragment;
import com.zaltavia.module_news.fragment.NewsHomeListFragment;
import com.zaltavia.module_news.mvvm.factory.HomeModelFactory;
import com.zaltavia.view.webview.X5WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class NewsScreensTest extends AppTestCase {

    @Test
    public void newsTabReloadsChannelsWithoutDuplicatesPagesWithAdRowsAndOpensAStoryWhoseReadingPaysRoundsToTheDaysLimit() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        HomeModelFactory.Companion.clearInstance();
        NewsHomeFragment home = (NewsHomeFragment) show(provided("/moduleNews/NewsHomeFragment"));
        ViewPager pager = home.requireView().findViewById(R.id.viewpager);
        waitFor(() -> shownPage(home) != null && items(shownPage(home).requireView().findViewById(R.id.mRecyclerView)) == 14);
        PagerAdapter first = pager.getAdapter(); // its page has taken the channel's first 10 stories
        int channels = first.getCount();
        home.mViewModel.loadChannels();
        waitFor(() -> pager.getAdapter() != first);
        assertEquals(channels, pager.getAdapter().getCount());

        NewsHomeListFragment page = shownPage(home);
        RecyclerView list = page.requireView().findViewById(R.id.mRecyclerView);
        // The host goes on where this user's last call stopped: the page made before the reload
        // took the channel's first 10 stories, so this one gets the last 5, with ads at 1 and 3.
        waitFor(() -> items(list) == 7);
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.mSmartRefreshLayout);
        page.mViewModel.onLoadMore(); // past the last story: an empty page ends load-more
        waitFor(() -> noMoreData(refresh));
        assertEquals(7, items(list));
        page.mViewModel.onRefresh();
        waitFor(() -> items(list) == 14); // page 1 again: 10 from the top, with ads at 1, 3, 7 and 11
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int at : new int[]{1, 3, 7, 11}) assertTrue(((NewsData) rows.get(at)).isAd());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsDetailsActivity story = (NewsDetailsActivity) start(nextStarted());
        X5WebView reader = story.findViewById(R.id.x5WebView);
        String url = ((NewsData) rows.get(0)).getContentUrl(); // the reader asks the stand-in server for it
        assertTrue(shadowOf((WebView) reader.getView()).getLastLoadedUrl().endsWith(url.substring("http://".length())));
        RecyclerView related = story.findViewById(R.id.mRecyclerView);
        waitFor(() -> items(related) == 8); // the last 5 with ads at 1 and 3, and the row that tells the end

        // The reading award: a round is 8 s; with no downward scroll the timer pauses at 6 s, a scroll goes on.
        String token = TokenManager.INSTANCE.getToken();
        int before = server().coins(token); // other areas' awards share the user's coins
        View ring = story.findViewById(R.id.progress);
        waitFor(ring::isShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(before, server().coins(token));
        related.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        related.layout(0, 0, 1080, 100);
        related.scrollBy(0, 50);
        waitFor(() -> server().coins(token) == before + 30); // booked on the user host
        for (int round = 2; round <= 10; round++) { // after each round's package animation the next starts, to the day's 10
            int paid = before + 30 * round;
            waitFor(() -> {
                related.scrollBy(0, -50);
                related.scrollBy(0, 50);
                return server().coins(token) == paid;
            });
        }
    }

    private static NewsHomeListFragment shownPage(NewsHomeFragment home) {
        NewsHomeListFragment page = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsHomeListFragment && f.isResumed()) page = (NewsHomeListFragment) f;
        }
        return page;
    }
}
