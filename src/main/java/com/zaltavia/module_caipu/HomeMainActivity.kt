/*
 * Hosts HomeFragment in frame_content of activity_home_main; replace leaves that fragment as the
 * container's only one.
 */
package com.zaltavia.module_caipu

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_caipu.fragment.HomeFragment

/** The recipe home as a screen of its own. */
@Route(path = "/moduleCaipu/HomeActivity")
class HomeMainActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_home_main

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.frame_content, HomeFragment()).commit()
    }
}
