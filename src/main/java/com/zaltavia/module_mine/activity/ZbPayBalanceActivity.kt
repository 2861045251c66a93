package com.zaltavia.module_mine.activity

import app.pay.PaymentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.module_mine.api.MineApi
import com.zaltavia.module_mine.data.ZbProductData

/** Balance top-up (the bridges' jumpPay(0)): books an Alipay order of the chosen top-up and pays it through Alipay. */
@Route(path = "/moduleMine/ZbPayBalanceActivity")
class ZbPayBalanceActivity : ZbPayActivity() {

    override val type = "balance"

    override val screenTitle = "余额充值"

    override fun pay(product: ZbProductData) {
        MineApi.call(null) { api, sign, body -> api.alipay(product.id, sign, body) }
            .subscribe(object : BaseObserver<RespDTO<String>>() {
                override fun onNext(dto: RespDTO<String>) {
                    PaymentManager.startAlipay(dto.data)
                }
            })
    }
}
