/*
 * Hosts one GuessIdiomFragment in frame_content and passes it a level index taken from the launch
 * intent. initView opens a fragment transaction, and onInitData adds the fragment to it.
 * onInitData therefore needs initView to have run first, or the !! throws. Only successful results
 * for request 512 are forwarded to the fragment.
 */
package com.zaltavia.game_guess_idiom

import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.FragmentTransaction
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.game_guess_idiom.fragment.GuessIdiomFragment
import com.alibaba.android.arouter.facade.annotation.Route
import f.o.a.e_2

@Route(path = "/moduleGameGuessIdiom/GuessIdiomMainActivity", name = "猜成语游戏")
class GuessIdiomMainActivity : BaseActivity() {


    private var guessIdiomFragment: GuessIdiomFragment? = null
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * Read from the "obj" extra with a default of 0 and handed to the fragment once, so calling
     * setIndex after onInitData does not change the fragment already built.
     */
    private var index = 0


    override fun getLayoutId(): Int {
        return R.layout.guess_iduom_activity_main
    }

    override fun onInitData() {
        guessIdiomFragment = GuessIdiomFragment.newInstance(true, index)
        // commitAllowingStateLoss still commits after state is saved, but this add may then be
        // lost if the activity is recreated.
        fragmentTransaction!!.add(R.id.frame_content, guessIdiomFragment!!, GuessIdiomFragment::class.java.canonicalName).commitAllowingStateLoss()
    }


    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    fun getIndex(): Int {
        return index
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    override fun initView() {
        e_2.h(this, Color.parseColor("#FEB13B"))
        index = intent.getIntExtra("obj", 0)
        fragmentTransaction = supportFragmentManager!!.beginTransaction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 512 && guessIdiomFragment != null) {
            guessIdiomFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

}
