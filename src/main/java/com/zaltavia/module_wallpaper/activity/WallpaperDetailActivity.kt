/*
 * Full-screen preview of one image path, reachable through the router path above. initView reads
 * the path and loads it into iv_bg. The listeners then use that same stored path to set the
 * wallpaper, close the screen or toggle the overlay controls.
 */
package com.zaltavia.module_wallpaper.activity

import android.view.View

import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_wallpaper.R
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.picture.GlideEngine

import com.alibaba.android.arouter.facade.annotation.Route
import app.build.wallpaper.setter.WallpaperSetter

import kotlinx.android.synthetic.main.activity_wallpaper_detail.*

@Route(path = "/moduleWallpaper/WallpaperDetailActivity", name = "壁纸详情")
class WallpaperDetailActivity : BaseActivity() {
    private var imagePath = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper_detail
    }

    override fun initView() {
        StatusBarUtils.transparencyBar(this, false)
        // The "obj" extra must be present as a String; a missing or differently typed extra makes
        // this cast throw.
        imagePath = this@WallpaperDetailActivity.intent.extras?.getSerializable("obj") as String
        GlideEngine.createGlideEngine().loadBitmap(
            this,
            imagePath,
            iv_bg
        )
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun initListener() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_setting_wallpaper.setOnClickListener {
            WallpaperSetter().setWallpaper(
                    this,
                    imagePath = imagePath
            )
        }
        iv_bg.setOnClickListener {
            // A tap on the image hides both controls or shows both. If only one of them is
            // visible, neither branch matches and the tap does nothing.
            if (iv_back.visibility == View.GONE && tv_setting_wallpaper.visibility == View.GONE) {
                iv_back.visibility = View.VISIBLE
                tv_setting_wallpaper.visibility = View.VISIBLE
            }else if (iv_back.visibility == View.VISIBLE && tv_setting_wallpaper.visibility == View.VISIBLE) {
                iv_back.visibility = View.GONE
                tv_setting_wallpaper.visibility = View.GONE
            }

        }
    }

    override fun initData() {
    }
}
