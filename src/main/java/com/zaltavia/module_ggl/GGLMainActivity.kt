/*
 * Shows the scratch card screen without a toolbar and hosts one GglFragment that shows its back
 * button.
 */
package com.zaltavia.module_ggl

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_ggl.fragment.GglFragment

/** The scratch card screen: hosts GglFragment with its back button. */
@Route(path = "/moduleGameGgl/GGLMainActivity", name = "刮刮乐")
class GGLMainActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_ggl_main

    override fun enableToolbar(): Boolean = false

    override fun initView() {
        // When the activity is recreated, its fragment is restored into the container. Adding only
        // when the container is empty keeps a second copy off the screen. commitNow attaches the
        // fragment before initView returns.
        if (supportFragmentManager.findFragmentById(R.id.ggl_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.ggl_container, GglFragment.newInstanceWithShowBack(true))
                .commitNow()
        }
    }
}
