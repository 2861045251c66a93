package com.zaltavia.frame.common.mvvm;

/** A screen that hosts a web page, with BaseActivity's order: the page view is found in initView before initData loads it. */
public abstract class BaseWebActivity extends BaseActivity {
}
