/*
 * Click handler that performs no version check and only shows a fixed toast.
 */
package com.zaltavia.module_pet

import android.view.View
import com.zaltavia.utils.ToastUtil

object CheckUpdateClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtil.showToast("已经是最新版本了")
    }

}
