package com.zaltavia.frame.common.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zaltavia.utils.StatusBarUtils;

/**
 * The base of the app's screens. onCreate runs the hooks in the order the subclasses rely on:
 * initBase and injectAndTransparentStatusBar, the layout, then initView before initData and initListener.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;

    protected abstract int getLayoutId();

    /** The screen itself as a Context (the callers say both context and getContext()). */
    public Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (getThemeId() != 0) {
            setTheme(getThemeId());
        }
        super.onCreate(savedInstanceState);
        context = this;
        initBase();
        injectAndTransparentStatusBar();
        if (isImmersive()) {
            StatusBarUtils.transparencyBar(this);
        }
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if ((!enableToolbar() || !isTitleBarVisible()) && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(getLayoutId());
        if (getPageTitle() != null) {
            setTitle(getPageTitle());
        }
        beforeInit();
        initView();
        onInitData();
        initData();
        loadData();
        initWebSettings();
        addContentFragment();
        initListener();
        afterInit();
    }

    /** For the MVVM base: runs after the layout is set and before initView. */
    void beforeInit() {
    }

    /** For the MVVM base: runs after initListener. */
    void afterInit() {
    }

    /** A theme the screen sets before its layout, or 0 for the manifest's. */
    protected int getThemeId() {
        return 0;
    }

    protected void initBase() {
    }

    protected void injectAndTransparentStatusBar() {
    }

    /** Whether the screen keeps the action bar; isTitleBarVisible says the same under another name. */
    protected boolean enableToolbar() {
        return true;
    }

    protected boolean isTitleBarVisible() {
        return showTitleBar();
    }

    /** isTitleBarVisible under another name: a screen overrides one of the two. */
    protected boolean showTitleBar() {
        return true;
    }

    /** Whether the screen is for signed-in users; a hook only (the app's start sends a user without a token to login). */
    protected boolean isNeedLogin() {
        return true;
    }

    /** The title the action bar shows, or null for the manifest's label. */
    protected String getPageTitle() {
        return null;
    }

    public void finishActivity() {
        finish();
    }

    /** Whether the screen lies under a transparent status bar. */
    @Override
    public boolean isImmersive() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    /** Whether the content keeps clear of the status bar; a hook only, as nothing here draws under it. */
    protected boolean needStatusBarPadding() {
        return true;
    }

    protected void initView() {
    }

    /** Where a module's main screen adds its home fragment, if it calls it. */
    protected void addHomeFragment() {
    }

    /** Runs after initView (the fields it sets), before initData. */
    protected void onInitData() {
    }

    protected void initData() {
    }

    /** Runs after initView and initData (a screen commits the fragment transaction initView began). */
    protected void loadData() {
    }

    /** Where a web screen sets up its page and loads it (the check-in screen); runs after loadData. */
    protected void initWebSettings() {
    }

    /** Where a module's main screen adds its content fragment: after initView and initData. */
    protected void addContentFragment() {
    }

    protected void initListener() {
    }

    /** Whether the screen takes EventBus events (a flag the subclasses override; default none). */
    protected boolean useEventBus() {
        return false;
    }

    /** Whether the screen listens on EventBus; the base registers none. */
    protected boolean usesEventBus() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /** A click handler that layouts name with android:onClick. */
    public void onClick2(View v) {
    }
}
