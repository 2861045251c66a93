/*
 * Hosts a single HealthFragment in R.id.frame_content and passes the "obj" extra on as its
 * starting tab. initData uses the transaction created in initView, so if initView has not run
 * first, the transaction is null and no fragment is added.
 */
package com.zaltavia.module_earn_health

import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_earn_health.fragment.HealthFragment

@Route(
    path = "/moduleGameEarnHealth/EarnHealthMainActivity",
    name = "赚健康页面"
)
class HealthMainActivity : BaseActivity(){

    var transaction: FragmentTransaction? = null

    override fun getLayoutId(): Int {
        return R.layout.health_activity_main
    }

    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun initData() {
        // A missing extra gives 0, which leaves the fragment on its first tab.
        val obj = intent.getIntExtra("obj", 0)
        transaction?.let {
            val instance = HealthFragment.newInstance(obj)
            val add = it.add(R.id.frame_content, instance, HealthFragment::class.java.canonicalName)
            // Commits even after state is saved, at the cost that the add may not survive a
            // restore.
            add?.commitAllowingStateLoss()
        }
    }


    override fun usesEventBus(): Boolean {
        return false
    }
}
