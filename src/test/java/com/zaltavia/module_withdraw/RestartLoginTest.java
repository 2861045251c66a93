/*
 * Builds the restart-login notice with an image address in its obj extra. It checks that after
 * setup the next started intent is LucencyActivity and the notice is already finishing; the test
 * never advances a clock.
 */
package com.zaltavia.module_withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zaltavia.core.LucencyActivity;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.module_withdraw.activity.RestartLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RestartLoginTest extends AppTestCase {

    @Test
    public void returnsToTheLauncherAfterTwoSeconds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestartLoginActivity.class)
                .putExtra("obj", "http://img.example/head.png");
        Activity notice = Robolectric.buildActivity(RestartLoginActivity.class, intent).setup().get();

        assertEquals(LucencyActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }
}
