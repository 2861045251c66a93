/*
 * Opens the in-app web view route with a fixed page address whenever a view that uses this shared
 * listener is clicked.
 */
package com.zaltavia.module_pet

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object AboutUsClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/moduleMine/WebViewActivity")
            .withString("url", "http://pages.petapp.example/au")
            .navigation()
    }

}
