/*
 * Shows one recipe detail screen: a title and a background picture chosen by the "obj" string
 * extra, plus a back button that closes the screen. getLayoutId, initView, initData and
 * initListener are overrides of BaseActivity. initView makes the status bar transparent and then
 * fills tv_title and iv_bg from one of six fixed title and image pairs. initListener wires iv_back
 * to finish the activity.
 */
package com.zaltavia.module_pet

import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.picture.GlideEngine

/**
 * ARouter registers this activity under this path, so callers open it by the exact path string
 * rather than by class.
 */
@Route(path = "/moduleCore_Pet/SKin4_Pet_Food_DetailActivity", name = "四个皮肤宠物食物详情")
class Skin4_Pet_Food_DetailActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_skin4_pet_food_detail

    /**
     * The status bar is made transparent before the views are filled, and all content here comes
     * from the extra, not from initData.
     */
    override fun initView() {
        StatusBarUtils.transparencyBar(this, true)
        // "obj" selects which recipe title and picture are shown
        val obj = intent.getStringExtra("obj")
        // A missing extra skips the whole block. A value other than "1" to "6" matches no branch,
        // so the title and image stay as the layout defines them.
        obj?.let {
            when (it) {
                "1" -> {
                    // Branches "1" to "3" load picture files named for cat food and "4" to "6"
                    // files named for dog food. Every branch writes the same tv_title and iv_bg
                    // views, so only the text and the URL differ.
                    findViewById<TextView>(R.id.tv_title).text = "新手试吃食谱"
                    // These branches use loadImage1 from the shared GlideEngine helper, while the
                    // list adapters call loadImage.
                    GlideEngine.createGlideEngine().loadImage1(
                        this,
                        "http://upload.petfood.example/files/platform/cwpfsp/catfood-xsscsp1.png",
                        findViewById<ImageView>(R.id.iv_bg)
                    )
                }
                "2" -> {
                    findViewById<TextView>(R.id.tv_title).text = "懒人首选食谱"
                    GlideEngine.createGlideEngine().loadImage1(
                        this,
                        "http://upload.petfood.example/files/platform/cwpfsp/catfood-lrsp1.png",
                        findViewById<ImageView>(R.id.iv_bg)
                    )
                }
                "3" -> {
                    findViewById<TextView>(R.id.tv_title).text = "食材多样化食谱"
                    GlideEngine.createGlideEngine().loadImage1(
                        this,
                        "http://upload.petfood.example/files/platform/cwpfsp/catfood-scdyhsp1.png",
                        findViewById<ImageView>(R.id.iv_bg)
                    )
                }
                "4" -> {
                    findViewById<TextView>(R.id.tv_title).text = "新手入门级食谱"
                    GlideEngine.createGlideEngine().loadImage1(
                        this,
                        "http://upload.petfood.example/files/platform/cwpfsp/dogfood-xsrmsp1.png",
                        findViewById<ImageView>(R.id.iv_bg)
                    )
                }
                "5" -> {
                    findViewById<TextView>(R.id.tv_title).text = "多食材版食谱"
                    GlideEngine.createGlideEngine().loadImage1(
                        this,
                        "http://upload.petfood.example/files/platform/cwpfsp/dogfood-scdyhsp1.png",
                        findViewById<ImageView>(R.id.iv_bg)
                    )
                }
                "6" -> {
                    findViewById<TextView>(R.id.tv_title).text = "进阶版食谱"
                    GlideEngine.createGlideEngine().loadImage1(
                        this,
                        "http://upload.petfood.example/files/platform/cwpfsp/dogfood-jjbsp1.png",
                        findViewById<ImageView>(R.id.iv_bg)
                    )
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        // iv_back gets the only click listener on this screen, and finish() returns to whichever
        // screen is below in the back stack.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Returning false turns off the swipe-back gesture that BaseActivity asks about through this
     * override, so the screen is left with iv_back or the system Back action.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
