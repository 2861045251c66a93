/*
 * Drives the video module under Robolectric against the test server. One test shows the routed
 * video list fragment and waits for its three items. It then clicks the first item, starts the
 * activity that click launched, and checks the player's address. The other test opens the test
 * player screen, taps its cover, and checks that the cover hides and the player points at the
 * server.
 */
package com.zaltavia.module_video;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.provided;
import static com.zaltavia.core.TestSupport.server;
import static com.zaltavia.core.TestSupport.show;
import static com.zaltavia.core.TestSupport.start;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.leo.android.videoplayer.IjkVideoView;
import com.zaltavia.core.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoTest extends AppTestCase {

    @Test
    public void videoTabListsTheVideosAndAPickedOneOpensTheDetailsThatPlayIt() throws Exception {
        RecyclerView list = show(provided("/moduleCoreVideo/VideoDetailsFragment")).requireView().findViewById(R.id.mRecyclerView);
        waitFor(() -> items(list) == 3);
        // Measuring and laying out the list by hand creates its view holders, so
        // findViewHolderForAdapterPosition(0) below has one to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted();
        assertEquals(VideoMainActivity.class.getName(), details.getComponent().getClassName());
        IjkVideoView player = start(details).findViewById(R.id.ijkVideoView);
        assertEquals(server().baseUrl() + "/media.example/course/how-to-earn.mp4", player.getVideoUri().toString());
    }

    @Test
    public void testPlayerPlaysItsVideoFromThisMachineWhenTheCoverIsTapped() {
        VideoTestMainActivity screen = Robolectric.buildActivity(VideoTestMainActivity.class).setup().get();
        View cover = screen.findViewById(R.id.video_cover_layout);
        cover.performClick();
        assertEquals(View.GONE, cover.getVisibility());
        String path = ((IjkVideoView) screen.findViewById(R.id.ijkVideoView)).getVideoUri().toString();
        // Only the prefix is pinned: the server's base URL, then the host path, then ali_;
        // whatever follows is not checked.
        assertTrue(path.startsWith(server().baseUrl() + "/203.0.113.10/ali_"));
    }
}
