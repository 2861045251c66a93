/*
 * Starts the logout screen by its route path through ActivityLauncher rather than calling ARouter
 * directly.
 */
package com.zaltavia.module_pet

import android.view.View
import app.route.ActivityLauncher

object LogoutClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityLauncher.navigate("/moduleMine/LogoutActivity")
    }

}
