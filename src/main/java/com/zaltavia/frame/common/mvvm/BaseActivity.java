package com.zaltavia.frame.common.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens. onCreate runs the hooks in the order the subclasses rely on:
 * initBase and injectAndTransparentStatusBar, the layout, then initView before initData and initListener.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initBase();
        injectAndTransparentStatusBar();
        if (!enableToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(getLayoutId());
        beforeInit();
        initView();
        initData();
        initListener();
        afterInit();
    }

    /** For the MVVM base: runs after the layout is set and before initView. */
    void beforeInit() {
    }

    /** For the MVVM base: runs after initListener. */
    void afterInit() {
    }

    protected void initBase() {
    }

    protected void injectAndTransparentStatusBar() {
    }

    /** Whether the screen keeps the action bar. */
    protected boolean enableToolbar() {
        return true;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }
}
