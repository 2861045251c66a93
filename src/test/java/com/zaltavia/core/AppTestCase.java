package com.zaltavia.core;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's tests: each runs with the stand-in server up, takes in every answer it asked for before it ends (none
 * lands in the next test) and leaves ARouter ready for the next Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
        TestSupport.watchCalls();
        // DoubleClick keeps its last tap in a static, which outlives a test, while each test's clock starts over.
        java.lang.reflect.Field last = com.zaltavia.utils.DoubleClick.class.getDeclaredField("last");
        last.setAccessible(true);
        last.setLong(null, -1000L);
    }

    @After
    public void resetRouter() throws Exception {
        TestSupport.settle();
        TestSupport.resetRouter();
    }
}
