package com.zaltavia.module_mine.activity

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zaltavia.core.R
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_mine.api.MineApi
import com.zaltavia.module_mine.data.ZbProductData

/**
 * A ZB pay screen: lists the ZB backend's products of its type, a button each; a tap marks a ZB payment under way
 * (ConfigManager's zb_pay flag, which the payment's answer clears) and pays for that product.
 */
abstract class ZbPayActivity : BaseActivity() {

    /** The products' type on the ZB host. */
    abstract val type: String

    abstract val screenTitle: String

    abstract fun pay(product: ZbProductData)

    override fun getLayoutId(): Int = R.layout.activity_zb_pay

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = screenTitle
        MineApi.call(null) { api, sign, body -> api.zbProducts(type, sign, body) }
            .subscribe(object : BaseObserver<RespDTO<List<ZbProductData>>>() {
                override fun onNext(dto: RespDTO<List<ZbProductData>>) {
                    val products = findViewById<LinearLayout>(R.id.ll_products)
                    for (product in dto.data) {
                        val row = Button(this@ZbPayActivity)
                        row.text = product.name + "  ¥" + String.format("%.2f", product.total_fee / 100.0)
                        row.setOnClickListener {
                            ConfigManager.set_zb_pay(true)
                            pay(product)
                        }
                        products.addView(row)
                    }
                }
            })
    }
}
