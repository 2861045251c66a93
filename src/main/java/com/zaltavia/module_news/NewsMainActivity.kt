/*
 * Hosts NewsHomeFragment in frame_content as the routed news home screen. initView opens a
 * fragment transaction, and initData adds the fragment under its canonical class name and commits.
 */
package com.zaltavia.module_news

import androidx.fragment.app.FragmentTransaction

import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_news.fragment.NewsHomeFragment

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/moduleNews/NewsMainActivity",name  = "新闻首页")
class NewsMainActivity : BaseActivity() {

    var fragmentTransaction: FragmentTransaction? = null

    override fun initView() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
    }


    override fun getLayoutId(): Int {
        return R.layout.news_activity_main
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun initData() {
        // A fragment already held under that tag, such as one restored after recreation, is kept;
        // if initView has not run, the ?. calls skip the add.
        if (supportFragmentManager.findFragmentByTag(NewsHomeFragment::class.java.canonicalName) != null) return
        fragmentTransaction?.add(
            R.id.frame_content,
            NewsHomeFragment.newInstance(),
            NewsHomeFragment::class.java.canonicalName
        )?.commit()
    }

}
