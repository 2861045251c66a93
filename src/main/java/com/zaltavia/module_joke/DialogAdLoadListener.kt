/*
 * Implements the dialog ad load callback with an empty handler.
 */
package com.zaltavia.module_joke

import com.zaltavia.module_ad.manager.DialogNativeExpressManager

class DialogAdLoadListener : DialogNativeExpressManager.LoadListener {
    override fun onLoad(ad_id: String?) {

    }
}
