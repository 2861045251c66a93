/*
 * Drives the main screen under Robolectric after a sign-in and checks three things: the tab bar
 * built from the server's tab config, the refusal shown on a cold start with a revoked token, and
 * that a config fetched again leaves the fragments in place. Tabs, toasts and dialogs only appear
 * after asynchronous loads, so each test polls for them with TestSupport.waitFor. The third test
 * changes the shared server's tab map, then restores the four default tabs in finally, so the
 * first test's four-tab expectation keeps holding.
 */
package com.zaltavia.core.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zaltavia.core.R;
import com.zaltavia.core.AppTestCase;
import com.zaltavia.core.TestSupport;
import com.zaltavia.frame.api.http.TokenManager;
import com.zaltavia.module_login.LoginTest;
import com.zaltavia.module_login.activivty.LoginActivity2;
import com.zaltavia.module_login.mvvm.viewmodel.LoginViewModel;
import com.zaltavia.module_pet.fragment.Pet_HomeFragment;
import com.zaltavia.module_wallpaper.fragment.WallpaperFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends AppTestCase {

    @Test
    public void showsTheTabsOfTheFetchedConfigThroughTheirProviders() throws Exception {
        // signIn returns the intent the login screen fires for the main screen, so MainActivity
        // starts the way it would after a real sign-in.
        Intent main = LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get());

        MainActivity activity = (MainActivity) TestSupport.start(main);
        LinearLayout bar = activity.findViewById(R.id.main_tabs);
        // The bar fills only after the tab config arrives, so the test waits for four children,
        // which matches the four-entry default map restored by the third test.
        TestSupport.waitFor(() -> bar.getChildCount() == 4);

        assertEquals("首页", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) bar.getChildAt(3)).getText().toString());
        // The first fragment that is not hidden must be the one that the first tab's route
        // provides.
        Fragment shown = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> !fragment.isHidden()).findFirst().get();
        assertTrue(shown instanceof Pet_HomeFragment);
        // Tapping the child at index 2 must reveal the wallpaper fragment, the third route of the
        // default config.
        bar.getChildAt(2).performClick();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof WallpaperFragment && !fragment.isHidden()));
    }

    @Test
    public void coldStartWithARevokedTokenShowsTheServersRefusal() throws Exception {
        // A saved token without a sign-in is what MainActivity's cold start uses; the test waits
        // for the server's refusal toast.
        TokenManager.INSTANCE.saveToken("revoked");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> "token invalid".equals(ShadowToast.getTextOfLatestToast()));

        // With no config to show, the empty view must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_empty).getVisibility());
    }

    @Test
    public void coldStartKeepsTheTabsThatTheFetchedConfigNamesAgain() throws Exception {
        // A LinkedHashMap keeps insertion order, and that order is the tab order the server hands
        // back.
        Map<String, String> tabs = new LinkedHashMap<>();
        tabs.put("成语", "/moduleGameGuessIdiom/GuessIdiomSkin4Fragment");
        tabs.put("菜谱", "/moduleCaipu/HomeFragment");
        tabs.put("壁纸", "/moduleWallpaper/WallpaperFragment");
        TestSupport.server().setTabs(tabs);
        try {
            MainActivity activity = (MainActivity) TestSupport.start(LoginTest.signIn(Robolectric.buildActivity(LoginActivity2.class).setup().get()));
            // A copy of the fragment list taken right after start, compared again once the
            // cold-start refresh has finished.
            List<Fragment> shown = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
            LoginViewModel model = new ViewModelProvider(activity).get(LoginViewModel.class);
            // The refresh counts as done when the login view model holds a navigation result and
            // the sign-in dialog has shown.
            TestSupport.waitFor(() -> model.getNavigationResult().getValue() != null && signInPopups() > 0);

            assertEquals(shown, activity.getSupportFragmentManager().getFragments());
            // The sign-in popup must appear exactly once.
            assertEquals(1, signInPopups());
        } finally {
            // Puts back the default four tabs on the shared server even when an assertion above
            // fails.
            tabs.clear();
            tabs.put("首页", "/moduleCore_Pet/Pet_HomeFragment");
            tabs.put("商城", "/moduleCore_Pet/Pet_StoreFragment");
            tabs.put("壁纸", "/moduleWallpaper/WallpaperFragment");
            tabs.put("我的", "/moduleCore_Pet/Pet_MineFragment");
            TestSupport.server().setTabs(tabs);
        }
    }

    /**
     * Counts the shown dialogs whose message view holds the streak text; dialogs without a message
     * view are filtered out.
     */
    private static long signInPopups() {
        return ShadowDialog.getShownDialogs().stream().map(dialog -> dialog.findViewById(android.R.id.message))
                .filter(message -> message != null && "已连续签到1天".contentEquals(((TextView) message).getText())).count();
    }
}
