/*
 * Provides the news home fragment through INewsProvider and is registered under its @Route path.
 */
package com.app.news.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.INewsProvider
import com.zaltavia.module_news.fragment.NewsHomeFragment

/** The news home as a main-screen tab. */
@Route(path = "/moduleNews/NewsHomeFragment")
class NewsHomeFragment2 : INewsProvider {
    /**
     * Delegates to NewsHomeFragment's newInstance factory; init has nothing to set up.
     */
    override fun getFragment(): Fragment = NewsHomeFragment.newInstance()

    override fun init(context: Context) {
    }
}
