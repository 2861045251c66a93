package com.zaltavia.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaltavia.core.R;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.module_pet.fragment.Pet_HomeFragment;
import com.zaltavia.module_wallpaper.fragment.WallpaperFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    @Test
    public void showsTheTabsOfTheFetchedConfigThroughTheirProviders() throws Exception {
        Intent main = LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());

        MainActivity activity = (MainActivity) TestSupport.start(main);
        LinearLayout bar = activity.findViewById(R.id.main_tabs);
        TestSupport.waitFor(() -> bar.getChildCount() == 4);

        assertEquals("首页", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) bar.getChildAt(3)).getText().toString());
        Fragment shown = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> !fragment.isHidden()).findFirst().get();
        assertTrue(shown instanceof Pet_HomeFragment);
        bar.getChildAt(2).performClick();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof WallpaperFragment && !fragment.isHidden()));
    }

    @Test
    public void coldStartWithARevokedTokenShowsTheServersRefusal() throws Exception {
        TokenManager.INSTANCE.saveToken("revoked");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> "token invalid".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_empty).getVisibility());
    }
}
