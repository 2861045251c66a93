/*
 * Hosts a TurntableBiggerFragment in frame_content of the turntable_activity_main layout,
 * reachable through the ARouter path on the class. initView opens a fragment transaction and keeps
 * it in a field, and addContentFragment later adds the fragment to it and commits, so initView has
 * to run first.
 */
package com.zaltavia.game_turntable

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.game_turntable.fragment.TurntableBiggerFragment

@Route(path = "/moduleGameTurntable/TurntableBiggerMainActivity", name = "大转盘游戏")
class TurntableBiggerMainActivity : BaseActivity() {

    var fragmentTransaction: FragmentTransaction? = null

    override fun getLayoutId(): Int {
        return R.layout.turntable_activity_main
    }

    override fun addContentFragment() {
        // Returns early when a fragment with this tag is already attached, so no second copy
        // stacks over it; if fragmentTransaction is still null, the safe calls add nothing.
        if (supportFragmentManager.findFragmentByTag(TurntableBiggerFragment::class.java.canonicalName) != null) return
        fragmentTransaction?.add(
            R.id.frame_content, TurntableBiggerFragment.FACTORY.newInstance(
                true, 1
            ), TurntableBiggerFragment::class.java.canonicalName
        )
            ?.commit()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun initView() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
    }
}
