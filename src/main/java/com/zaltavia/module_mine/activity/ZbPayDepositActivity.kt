package com.zaltavia.module_mine.activity

import app.pay.PaymentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_mine.data.ZbProductData

/** Deposit (the bridges' jumpPay with any other type): pays the chosen deposit through WeChat Pay. */
@Route(path = "/moduleMine/ZbPayDepositActivity")
class ZbPayDepositActivity : ZbPayActivity() {

    override val type = "deposit"

    override val screenTitle = "缴纳保证金"

    override fun pay(product: ZbProductData) {
        PaymentManager.payByWechat(product.id.toString())
    }
}
