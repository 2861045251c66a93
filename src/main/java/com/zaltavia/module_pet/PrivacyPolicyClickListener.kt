/*
 * Opens the shared web view route pointed at the privacy policy page whenever an attached view is
 * clicked.
 */
package com.zaltavia.module_pet

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object PrivacyPolicyClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/moduleMine/WebViewActivity")
            .withString("url", "http://pages.petapp.example/privacyPolicy")
            .navigation()
    }

}
