package com.zaltavia.module_mine.activity

import com.alibaba.android.arouter.facade.annotation.Route

/** Plays an earn-course video: the web page screen showing the video at the "url" extra. */
@Route(path = "/moduleMine/WebViewVideoActivity")
class WebViewVideoActivity : WebViewActivity()
