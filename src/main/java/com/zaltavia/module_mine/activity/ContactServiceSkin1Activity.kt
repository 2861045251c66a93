/*
 * Loads the contacts once in initData through MineApi.call with no extra params. On the answer,
 * each of the four fields is written, after a fixed label, into its own TextView.
 */
package com.zaltavia.module_mine.activity

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.core.R
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_mine.api.MineApi
import com.zaltavia.module_mine.data.ContactServiceData

/** Contact us: the customer service's QQ, WeChat, phone and hours, as the user host gives them. */
@Route(path = "/moduleMine/ContactUsSkinActivity1")
class ContactServiceSkin1Activity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_contact_service

    /**
     * Nothing is filled in until the answer arrives. Only onNext is overridden here, so on a
     * failed request the text views keep whatever the layout gave them.
     */
    override fun initData() {
        MineApi.call(null) { api, sign, body -> api.customerService(sign, body) }
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<ContactServiceData>>>() {
                override fun onNext(dto: RespDTO<BusDataDTO<ContactServiceData>>) {
                    val contact = dto.data.busData
                    // Each line is a fixed label followed by the raw value from the answer; no
                    // value is checked or formatted.
                    findViewById<TextView>(R.id.tv_qq).text = "客服QQ：" + contact.qq
                    findViewById<TextView>(R.id.tv_wechat).text = "客服微信：" + contact.wechat
                    findViewById<TextView>(R.id.tv_phone).text = "客服电话：" + contact.phone
                    findViewById<TextView>(R.id.tv_work_time).text = "服务时间：" + contact.work_time
                }
            })
    }
}
