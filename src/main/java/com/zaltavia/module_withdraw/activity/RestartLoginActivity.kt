/*
 * Shows a short-lived re-login screen with the user's head image, then moves to another route.
 * initData reads the image URL from the "obj" extra and loads it into iv_head through GlideEngine.
 * initView schedules navigation to "/zaltavia/LucencyActivity" and finish() after 2000 ms.
 * Meanwhile dispatchKeyEvent swallows the back key, so the wait cannot be cut short.
 */
package com.zaltavia.module_withdraw.activity

import android.view.KeyEvent
import app.route.ActivityLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_withdraw.R
import com.zaltavia.utils.picture.GlideEngine
import kotlinx.android.synthetic.main.activity_restart_login.*

@Route(path = "/moduleWithdraw/RestartLoginActivity", name = "重新登入页面")
class RestartLoginActivity: BaseActivity() {
    override fun getLayoutId(): Int {
      return R.layout.activity_restart_login
    }

    override fun initData() {
        val headImgUrl = intent.extras?.getSerializable("obj") as String
        GlideEngine.createGlideEngine().loadhead(this, headImgUrl, iv_head)
    }


    // Back-key events are consumed and never reach the activity
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The key code is checked regardless of action, so both the down and up events of back are
        // swallowed. A null event goes straight to super.
        return event?.let {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                true
            } else super.dispatchKeyEvent(event)
        } ?: super.dispatchKeyEvent(event)
    }

    override fun initView() {
        postDelayed(2000) {
            ActivityLauncher.navigate("/zaltavia/LucencyActivity")
            // finish() runs right after navigate, so this screen drops off the back stack once the
            // next one is launched.
            finish()
        }

    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

}
