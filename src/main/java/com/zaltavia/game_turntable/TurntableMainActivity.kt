/*
 * Hosts a TurntableFragment in frame_content, built from an index taken from the launching intent.
 * initView opens a fragment transaction and stores it, and addContentFragment reads the index,
 * then adds the fragment to that transaction and commits, so initView must run before it.
 */
package com.zaltavia.game_turntable

import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.game_turntable.fragment.TurntableFragment

@Route(path = "/moduleGameTurntable/TurntableMainActivity", name = "大转盘游戏")
class TurntableMainActivity : BaseActivity() {

    var index = 0

    var fragmentTransaction: FragmentTransaction? = null
    override fun getLayoutId(): Int {
        return R.layout.turntable_activity_main
    }

    override fun addContentFragment() {
        // The index is read before the tag check, so it is set even when the fragment exists; an
        // intent without "obj" gives 0.
        index = intent.getIntExtra("obj", 0)
        if (supportFragmentManager.findFragmentByTag(TurntableFragment::class.java.canonicalName) != null) return
        // The transaction comes from initView; if it is null, the safe calls skip the add and the
        // commit.
        fragmentTransaction?.add(
            R.id.frame_content, TurntableFragment.newInstanceWithArgs(
                true, index
            ), TurntableFragment::class.java.canonicalName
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
