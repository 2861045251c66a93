package com.zaltavia.module_mine.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.core.R
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_mine.api.MineApi
import com.zaltavia.utils.sp.SPUtils

/**
 * Account cancellation: once the user host has cancelled the account, the session and the "is_login" mark are
 * cleared and the app starts over at the launcher, which goes to login.
 */
@Route(path = "/moduleMine/LogoutActivity")
class LogoutActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_logout

    override fun initListener() {
        findViewById<android.view.View>(R.id.btn_logout).setOnClickListener {
            MineApi.call(null) { api, sign, body -> api.cancelAccount(sign, body) }
                .subscribe(object : BaseObserver<RespDTO<Any>>() {
                    override fun onNext(dto: RespDTO<Any>) {
                        SPUtils.getInstance("login_data_file").clear()
                        SPUtils.getInstance().put("is_login", false)
                        ARouter.getInstance().build("/zaltavia/LucencyActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation()
                        finish()
                    }
                })
        }
    }
}
