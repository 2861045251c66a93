/*
 * On click, opens the WebViewActivity route with the user agreement page passed as its url extra.
 */
package com.zaltavia.module_login.activivty

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object UserAgreementClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance()
            .build("/moduleMine/WebViewActivity")
            .withString("url", "http://user.app.example/userAgreement")
            .navigation()
    }
}
