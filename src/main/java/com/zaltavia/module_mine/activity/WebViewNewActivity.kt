package com.zaltavia.module_mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

/** The web page screen that the login page's agreement links open. */
@Route(path = "/moduleMine/WebViewNewActivity")
class WebViewNewActivity : WebViewActivity()
