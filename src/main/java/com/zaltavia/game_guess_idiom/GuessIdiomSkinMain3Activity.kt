/*
 * Hosts one GuessIdiomSkinMain3Fragment in frame_content. initView opens a fragment transaction,
 * and onInitData adds the fragment and commits it, so initView must run first or the !! throws.
 * Successful results for request 512 reach the fragment, and every other result stops at the base
 * handler.
 */
package com.zaltavia.game_guess_idiom

import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.FragmentTransaction
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.game_guess_idiom.fragment.GuessIdiomSkinMain3Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import f.o.a.e_2

@Route(path = "/moduleGameGuessIdiom/GuessIdiomSKinMain3Activity", name = "猜成语游戏")
class GuessIdiomSkinMain3Activity : BaseActivity() {


    private var fragment: GuessIdiomSkinMain3Fragment? = null
    private var fragmentTransaction: FragmentTransaction? = null


    override fun getLayoutId(): Int {
        return R.layout.guess_iduom_activity_main
    }

    override fun onInitData() {
        // Built with the flag set to true, and the fragment's factory decides what that flag
        // changes.
        fragment = GuessIdiomSkinMain3Fragment.newInstanceWithBack(true)
        fragmentTransaction!!.add(R.id.frame_content, fragment!!, GuessIdiomSkinMain3Fragment::class.java.canonicalName).commitAllowingStateLoss()
    }


    override fun isSwipeBackEnabled(): Boolean {
        return false
    }


    override fun initView() {
        e_2.h(this, Color.parseColor("#FEB13B"))
        fragmentTransaction = supportFragmentManager!!.beginTransaction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 512 && fragment != null) {
            fragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

}
