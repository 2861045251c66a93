package com.zaltavia.core;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's tests: each runs with the stand-in server up and leaves ARouter ready for the next Application. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void resetRouter() throws Exception {
        TestSupport.resetRouter();
    }
}
