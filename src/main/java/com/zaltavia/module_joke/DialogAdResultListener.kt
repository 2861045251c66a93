/*
 * Implements the dialog ad result callbacks with empty bodies, so both success callbacks and the
 * failure callback do nothing.
 */
package com.zaltavia.module_joke

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.module_ad.manager.DialogNativeExpressManager

class DialogAdResultListener : DialogNativeExpressManager.ResultListener {
    override fun onCsjSuccess(ttNativeExpressAd: TTNativeExpressAd?) {
    }

    override fun onGdtSuccess() {

    }

    override fun fail() {
    }
}
