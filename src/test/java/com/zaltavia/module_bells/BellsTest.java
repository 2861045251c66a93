package com.zaltavia.module_bells;

import static com.zaltavia.core.TestSupport.items;
import static com.zaltavia.core.TestSupport.nextStarted;
import static com.zaltavia.core.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class BellsTest extends AppTestCase {

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rankTabOpensARanksBellsAndSetsOneAsTheRingtone() throws Exception {
        View tab = TestSupport.show(TestSupport.provided("/moduleCoreBells/Bells2RankFragment")).requireView();
        RecyclerView ranks = tab.findViewById(R.id.recycler);
        assertEquals(4, items(ranks));
        row(ranks, 1).performClick();
        Activity rank = TestSupport.start(nextStarted());
        assertEquals("飙升榜", ((TextView) rank.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView bells = rank.findViewById(R.id.recycler);
        waitFor(() -> items(bells) == 6);

        row(bells, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_setting_coming).performClick();
        File mp3 = new File(rank.getExternalFilesDir("Rings"), "飙升铃声1.mp3");
        waitFor(() -> Uri.fromFile(mp3).equals(RingtoneManager.getActualDefaultRingtoneUri(rank, RingtoneManager.TYPE_RINGTONE)));
        assertEquals(417 * 38, mp3.length()); // the stand-in CDN's sound file, downloaded whole
    }
}
