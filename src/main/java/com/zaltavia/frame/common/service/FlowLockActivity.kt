/*
 * Shows an activity above the lock screen that opens an account dialog and closes when that dialog
 * reports it is done. On Android 8.1 and later it calls setShowWhenLocked; on older versions it
 * adds window flags that also turn the screen on. The inner callback leaves the dialog's layout
 * frames untouched and calls finish() from complete().
 */
package com.zaltavia.frame.common.service

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import com.zaltavia.frame.common.R
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.view.dialog.AccountDialog3_1

class FlowLockActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { // 8.1及以上系统, 在锁屏上显示
            setShowWhenLocked(true)
        } else { // 8.1以下系统, 在锁屏上显示并点亮屏幕
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }

        StatusBarUtils.transparencyBar(this)

        setContentView(R.layout.activity_flow_lock)

        // The dialog is shown after setContentView, and its callback's complete() is the place
        // this activity calls finish().
        AccountDialog3_1.show(this, 1,"0", DialogCallback())
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return the newest one; onCreate does
        // not run again here, so no second dialog is shown.
        setIntent(intent)
    }


    /**
     * The ad slots are left empty; closing the popup closes the screen.
     */
    inner class DialogCallback : AccountDialog3_1.AccountDialog3_1Listener {

        override fun showNativeExpress(
            fl_layout: FrameLayout,
            fl_container: FrameLayout,
            fl_layout_csj: FrameLayout,
            fl_container_csj: FrameLayout
        ) {
        }

        override fun complete() {
            finish()
        }

    }

}
