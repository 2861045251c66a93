package app.core.login.dialog

import android.app.Activity
import android.app.AlertDialog
import com.zaltavia.utils.sp.SPUtils

/** The first-run privacy dialog: agreeing stores the time under "privacy_yes", refusing closes the screen. */
object PrivacyHelper {
    fun show(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("用户及隐私协议")
            .setMessage("请阅读并同意《用户协议》和《隐私政策》后使用本应用")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> SPUtils.getInstance().put("privacy_yes", System.currentTimeMillis()) }
            .setNegativeButton("不同意") { _, _ -> activity.finish() }
            .show()
    }
}
