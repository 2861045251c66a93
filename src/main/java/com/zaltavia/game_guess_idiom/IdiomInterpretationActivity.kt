/*
 * Shows the details of up to two idioms passed in as ARouter extras. initView injects the extras
 * and wires the back icon to close without a result. It wires the continue button to return
 * RESULT_OK, then fills each IdiomDetailView whose data arrived.
 */
package com.zaltavia.game_guess_idiom

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.game_guess_idiom.data.IdiomResult
import com.zaltavia.game_guess_idiom.view.IdiomDetailView
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.view.MyButton
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmField

@Route(path = "/moduleGameGuessIdiom/idiomInterpretationActivity")
class IdiomInterpretationActivity : BaseActivity() {


    @Autowired(name = "idiomDetail1")
    @JvmField
    var wordDetails1: IdiomResult.WordDetails? = null

    @Autowired(name = "idiomDetail2")
    @JvmField
    var wordDetails2: IdiomResult.WordDetails? = null

    override fun isSwipeBackEnabled(): Boolean {
        return false;
    }

    override fun onInitData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_idiom_interpretation
    }


    override fun initView() {
        StatusBarUtils.transparencyBar(this)
        // Must come before the let blocks below, which read the injected fields.
        ARouter.getInstance().inject(this);
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // No setResult is made here, so the caller receives the default RESULT_CANCELED.
                finish()
            }

        })
        findViewById<MyButton>(R.id.continue_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // This is the only path that returns RESULT_OK, the result the guess-idiom hosts
                // check for before forwarding.
                setResult(Activity.RESULT_OK)
                finish()
            }

        })
        wordDetails1?.let {
            val detailsView = findViewById<IdiomDetailView>(R.id.idiom_1)
            detailsView.setData(it)
        }
        wordDetails2?.let {
            val detailsView = findViewById<IdiomDetailView>(R.id.idiom_2)
            detailsView.setData(it)
        }
    }


}
