/*
 * Handles the reply to CheckUpdateAction's request by comparing the server's version number with
 * the installed one, then either opens the update dialog, using the context of the action's outer
 * controller, or shows a toast.
 */
package com.zaltavia.module_invitation.bridgt

import com.zaltavia.frame.api.bean.UpdateVersionData
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.UpdateDialog
import com.zaltavia.frame.api.observer.BaseObserver

class CheckUpdateObserver(private val outer: CommonWebContrl.CheckUpdateAction) : BaseObserver<RespDTO<UpdateVersionData>>() {
    override fun onNext(t: RespDTO<UpdateVersionData>) {
        val busData: UpdateVersionData.BusData = t.data.busData
        // Only a strictly greater number counts as new: server 12 against installed 11 opens the
        // dialog, while 11 against 11 shows the toast.
        if (busData.version_number > AppInfoUtils.getVersionCode()) {
            UpdateDialog.show(
                outer.outer.context!!, "发现新版本",
                busData.version,
                busData.version_number,
                busData.content,
                "http://files.example/" + busData.apk_url,
                busData.update_type
            )
        } else {
            ToastUtil.showToast("已是最新版本")
        }
    }

}
