/*
 * Receives WeChat's answer to a payment. onCreate passes its launching intent to the WeChat API,
 * which calls back onResp, and the activity then finishes at once. A pay response clears the
 * stored ZB pay flag and shows success, cancellation or failure as a toast, while other response
 * types are ignored.
 */
package com.zaltavia.core.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.ToastUtil

/** WeChat answers a payment that WxPayHelper sent at <package>.wxapi.WXPayEntryActivity: the outcome shows as a toast. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The API is created with a null app id only to dispatch this intent; finish follows
        // straight after, so the screen does not stay open.
        WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Only pay responses matter here; any other command type returns before the flag is
        // touched.
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return
        }
        // Cleared for every payment outcome, whether success, cancellation or error.
        ConfigManager.set_zb_pay(false)
        // The word for the payment is built from two ReplaceLetterUtils texts, and the outcome is
        // appended to it in each toast.
        val pay = ReplaceLetterUtils.replaceText("zf_z") + ReplaceLetterUtils.replaceText("zf_f")
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> ToastUtil.showToast(pay + "成功")
            BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtil.showToast(pay + "已取消")
            else -> ToastUtil.showToast(pay + "失败")
        }
    }
}
