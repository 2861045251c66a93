/*
 * Drives the news module under Robolectric, from sign-in through channel loading, paged story
 * loading and row typing in the home list adapter. Both view models come from one HomeModelFactory
 * that is cleared first, so state from an earlier run cannot leak in. The helper next empties the
 * story list LiveData, runs a load and polls until a new value lands. Each paging assertion
 * therefore sees only the page that its own load produced.
 */
package com.zaltavia.module_news;

import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zaltavia.core.AppTestCase;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.module_news.adapter.NewsHomeListAdapter;
import com.zaltavia.module_news.data.NewsData;
import com.zaltavia.module_news.mvvm.factory.HomeModelFactory;
import com.zaltavia.module_news.mvvm.viewmodel.HomeViewModel;
import com.zaltavia.module_news.mvvm.viewmodel.NewsDetailsViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class NewsTest extends AppTestCase {

    /**
     * Clearing the value before running the load is what makes the poll meaningful. Without it,
     * the page left over from the previous call already satisfies the non-null check, and the
     * caller would read stale data.
     */
    private static List<NewsData> next(NewsDetailsViewModel list, Runnable load) throws InterruptedException {
        list.getNewsList().setValue(null);
        load.run();
        waitFor(() -> list.getNewsList().getValue() != null);
        return list.getNewsList().getValue();
    }

    /**
     * Signs in through the login screen first, so that the news requests run with a logged-in
     * session.
     */
    @Test
    public void channelsAndAChannelsStoriesPageByPageFromTheNewsHosts() throws Exception {
        LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());
        // Drops any factory kept by an earlier test, so getInstance builds a fresh one bound to
        // this run's application.
        HomeModelFactory.Companion.clearInstance();
        HomeModelFactory factory = HomeModelFactory.Companion.getInstance((Application) RuntimeEnvironment.getApplication());
        HomeViewModel home = factory.create(HomeViewModel.class);
        home.loadChannels();
        waitFor(() -> home.getChannels().getValue() != null);
        assertEquals("科技", home.getChannels().getValue().get(1).getName());

        NewsDetailsViewModel list = factory.create(NewsDetailsViewModel.class);
        list.setNewsId("2");
        // The channel with id "2" holds 15 stories and is read in pages of 10. Refresh gives the
        // first 10 and one load-more gives the remaining 5. The next load-more gives an empty
        // list, which marks the end. The load-more after that starts again from the top, so its
        // first id matches the refreshed page's first id.
        List<NewsData> first = next(list, list::onRefresh);
        assertEquals(10, first.size());
        assertEquals(5, next(list, list::onLoadMore).size()); // the channel's last 5 of 15
        assertEquals(0, next(list, list::onLoadMore).size()); // the end
        assertEquals(first.get(0).getId(), next(list, list::onLoadMore).get(0).getId()); // then from the top
    }

    @Test
    public void rowsAreTypedByAdMarksAndPictureCount() {
        List<NewsData> rows = new ArrayList<>();
        // The first row has three pictures and is typed three-image. The second and third rows
        // each set a different pair of ad marks, and both are typed as ads. A single picture gives
        // the image type, and an empty picture list falls back to text.
        rows.add(new NewsData("a", "t", "x", 1, 0, List.of("1", "2", "3"), "u", 0, 0, false, 0, false));
        rows.add(new NewsData("", "", "", 0, 0, null, "", 0, 2, true, 0, false));
        rows.add(new NewsData("", "", "", 0, 0, null, "", 0, 0, false, 4, true));
        rows.add(new NewsData("b", "t", "x", 1, 0, List.of("1"), "u", 0, 0, false, 0, false));
        rows.add(new NewsData("c", "t", "x", 1, 0, List.of(), "u", 0, 0, false, 0, false));
        NewsHomeListAdapter adapter = new NewsHomeListAdapter(rows);
        // The types are gathered in an int array and then boxed into a list, so the whole sequence
        // is compared in one equals check.
        int[] types = new int[rows.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        assertEquals(List.of(NewsHomeListAdapter.TYPE_THREE_IMAGE, NewsHomeListAdapter.TYPE_AD, NewsHomeListAdapter.TYPE_AD,
                NewsHomeListAdapter.TYPE_IMAGE, NewsHomeListAdapter.TYPE_TEXT),
                java.util.Arrays.stream(types).boxed().collect(java.util.stream.Collectors.toList()));
    }
}
