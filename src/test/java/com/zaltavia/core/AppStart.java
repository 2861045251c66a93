package com.zaltavia.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltavia.core.main.MainActivity;
import com.zaltavia.module_login.activivty.LoginActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command (not part of the test run): starts the stand-in server; Robolectric creates
 * the Application from the manifest, then this starts the manifest's launcher activity and each screen it
 * opens in turn, as Android would, and prints the text of the screen it reaches with a screenshot under
 * target/. From the login screen it signs in as a person would and then starts the app once more; on the main
 * screen it taps each tab in turn. -Dtabs=path,path... has the stand-in's navigation config name those tab
 * providers instead of user_api.json's; -Dtaps=text,text... then taps, one after another, the shown views
 * that say those words (a tab's title, a list row) and shows each screen they lead to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> lost = new ArrayList<>();

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        ShadowChoreographer.setPaused(true); // some screens animate for ever; frames run as the clock moves
        String tabs = System.getProperty("tabs", "");
        if (!tabs.isEmpty()) {
            Map<String, String> pathsByTitle = new LinkedHashMap<>();
            for (String path : tabs.split(",")) {
                pathsByTitle.put(path.substring(path.lastIndexOf('/') + 1).replace("Fragment", ""), path.trim());
            }
            TestSupport.server().setTabs(pathsByTitle);
        }
        ARouter.setLogger(new RouteLog(lost));
        Activity screen = run(launchIntent(), "screen-1-start");
        if (screen instanceof LoginActivity2) {
            System.out.println("Ticking the agreement and signing in through the sign-in stand-in");
            ((CheckBox) screen.findViewById(com.zaltavia.module_login.R.id.cb)).setChecked(true);
            screen.findViewById(com.zaltavia.module_login.R.id.iv_login_btn).performClick();
            run(TestSupport.nextStarted(), "screen-2-signed-in");
            System.out.println("Starting the app again, with the stored token");
            screen = run(launchIntent(), "screen-3-restart");
        }
        int step = 0;
        for (String text : System.getProperty("taps", "").split(",")) {
            View target = text.isEmpty() ? null : find(screen.getWindow().getDecorView(), text.trim());
            if (target == null) {
                System.out.println(text.isEmpty() ? "" : "No shown view that says " + text + " takes a tap");
                continue;
            }
            System.out.println("Tapping " + text);
            target.performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            String name = "screen-4-tap-" + ++step;
            if (opened == null) {
                show(screen, name);
            } else {
                screen = run(opened, name);
            }
        }
    }

    /** The first shown view that says the text and takes a tap, itself or a view holding it. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View tapped = view; tapped != null; tapped = tapped.getParent() instanceof View ? (View) tapped.getParent() : null) {
                if (tapped.isClickable()) {
                    return tapped;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Intent launchIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the intent's activity and each one it opens in turn, then shows the screen it reaches. */
    private Activity run(Intent intent, String name) throws Exception {
        Activity screen = null;
        while (intent != null) {
            System.out.println("Started " + intent.getComponent().getClassName());
            screen = TestSupport.start(intent);
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (!show(screen, name)) {
            return screen;
        }
        if (screen instanceof MainActivity) {
            ViewGroup bar = screen.findViewById(R.id.main_tabs);
            for (int i = 0; i < bar.getChildCount(); i++) {
                System.out.println("Tapping the tab " + ((TextView) bar.getChildAt(i)).getText());
                bar.getChildAt(i).performClick();
                show(screen, name + "-tab-" + (i + 1));
            }
        }
        return screen;
    }

    /** Lets the screen load, then prints its text and writes its screenshot; false if it finished instead. */
    private boolean show(Activity screen, String name) throws Exception {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        for (String message : lost) {
            System.out.println("ARouter: " + message);
        }
        lost.clear();
        if (screen.isFinishing()) {
            System.out.println(screen.getClass().getSimpleName() + " finished without opening a screen.");
            return false;
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen " + screen.getClass().getName() + " shows:");
        printText(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/" + name + ".png");
        return true;
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }

    /** Keeps ARouter's warnings, which say when a path has no screen registered. */
    private static class RouteLog implements ILogger {
        private final List<String> warnings;

        RouteLog(List<String> warnings) {
            this.warnings = warnings;
        }

        @Override
        public void warning(String tag, String message) {
            warnings.add(message);
        }

        @Override
        public void showLog(boolean showLog) {
        }

        @Override
        public void showStackTrace(boolean showStackTrace) {
        }

        @Override
        public void debug(String tag, String message) {
        }

        @Override
        public void info(String tag, String message) {
        }

        @Override
        public void error(String tag, String message) {
            warnings.add(message);
        }

        @Override
        public void error(String tag, String message, Throwable error) {
            warnings.add(message + ": " + error);
        }

        @Override
        public void monitor(String message) {
        }

        @Override
        public boolean isMonitorMode() {
            return false;
        }

        @Override
        public String getDefaultTag() {
            return "ARouter";
        }
    }
}
