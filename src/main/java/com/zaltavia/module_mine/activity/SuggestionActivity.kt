/*
 * On each tap of submit, reads both text fields, sends them as the request's params through
 * MineApi.call, and on success shows a toast and closes the screen.
 */
package com.zaltavia.module_mine.activity

import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.core.R
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_mine.api.MineApi
import com.zaltavia.utils.ToastUtil

/** Feedback: sends the written suggestion, with a contact if given, and closes once the user host keeps it. */
@Route(path = "/moduleMine/SuggestionActivity")
class SuggestionActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_suggestion

    override fun initListener() {
        findViewById<android.view.View>(R.id.btn_submit).setOnClickListener {
            // Both fields are sent exactly as typed, including when empty; nothing here checks
            // them before sending.
            val req = mapOf(
                "content" to findViewById<EditText>(R.id.et_content).text.toString(),
                "contact" to findViewById<EditText>(R.id.et_contact).text.toString())
            // The map is merged into the signed params, so the typed text also goes into the sign.
            MineApi.call(req) { api, sign, body -> api.suggestion(sign, body) }
                .subscribe(object : BaseObserver<RespDTO<Any>>() {
                    override fun onNext(dto: RespDTO<Any>) {
                        ToastUtil.showToast("提交成功，感谢您的反馈")
                        // The screen closes only on a successful answer; otherwise it stays open
                        // with the text still in place.
                        finish()
                    }
                })
        }
    }
}
