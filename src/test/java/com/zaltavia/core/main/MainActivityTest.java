package com.zaltavia.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltavia.core.R;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.module.fragment.TabFragmentProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A tab provider registered at a path that the server's navigation config names. */
    public static class HomeTab implements TabFragmentProvider {
        @Override
        public Fragment getFragment() {
            return new Fragment();
        }

        @Override
        public void init(Context context) {
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetRouter();
    }

    @Test
    public void showsTheRegisteredTabsOfTheFetchedConfig() throws Exception {
        String path = "/moduleCore_Pet/Pet_HomeFragment";
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.PROVIDER, HomeTab.class, path, "moduleCore_Pet", null, -1, 0)));
        Intent main = LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());

        MainActivity activity = (MainActivity) TestSupport.start(main);
        LinearLayout bar = activity.findViewById(R.id.main_tabs);
        TestSupport.waitFor(() -> bar.getChildCount() == 1);

        assertEquals("首页", ((TextView) bar.getChildAt(0)).getText().toString());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(shown.isAdded() && !shown.isHidden());
    }

    @Test
    public void coldStartWithARevokedTokenShowsTheServersRefusal() throws Exception {
        TokenManager.INSTANCE.saveToken("revoked");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> "token invalid".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_empty).getVisibility());
    }
}
