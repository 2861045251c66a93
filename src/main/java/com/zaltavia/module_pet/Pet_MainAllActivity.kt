/*
 * Menu screen whose six buttons each navigate by router path to one pet screen: home, handbook,
 * classroom, store, wallpaper and mine. The home, handbook and classroom paths match the @Route
 * annotations on the activities in this module. The screen holds no data, and initData and
 * initView do nothing.
 */
package com.zaltavia.module_pet

import android.annotation.SuppressLint
import android.view.View
import app.route.ActivityLauncher
import com.zaltavia.frame.common.mvvm.BaseActivity
import kotlinx.android.synthetic.main.pet_activity_main_all.*

class Pet_MainAllActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.pet_activity_main_all
    }
    override fun isImmersive(): Boolean {
        return false
    }
    @SuppressLint("CheckResult")
    override fun onClick2(v: View) {
        // when compares v against the synthetic button views, so only those exact views match. A
        // click from any other view falls through every branch and navigates nowhere.
        when (v) {
            btn1 -> {
                ActivityLauncher.navigate("/moduleCore_Pet/Pet_HomeActivity")
            }
            btn2 -> {
                ActivityLauncher.navigate("/moduleCore_Pet/Pet_IllustratedHandbookActivity")
            }
            btn3 -> {
                ActivityLauncher.navigate("/moduleCore_Pet/PetClassroomActivity")
            }
            btn4 -> {
                ActivityLauncher.navigate("/moduleCore_Pet/Pet_StoreActivity")
            }
            btn5 -> {
            ActivityLauncher.navigate("/moduleCore_Pet/Pet_WallpaperActivity")

            }
            btn6 -> {
                ActivityLauncher.navigate("/moduleCore_Pet/Pet_MineActivity")
            }

        }
    }

    override fun initData() {

    }

    override fun initView() {
    }
}
