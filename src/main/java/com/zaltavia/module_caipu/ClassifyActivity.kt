package com.zaltavia.module_caipu

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_caipu.fragment.ClassifyFragment

/** The recipe classification as a screen (the search's link opens it). */
@Route(path = "/moduleCaipu/ClassifyActivity")
class ClassifyActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_home_main

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.frame_content, ClassifyFragment()).commit()
    }
}
