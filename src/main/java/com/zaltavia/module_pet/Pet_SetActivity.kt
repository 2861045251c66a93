/*
 * Settings screen whose initData wires six buttons to shared singleton click listeners. None of
 * those listeners holds state, so one object can serve each button.
 */
package com.zaltavia.module_pet

import android.widget.TextView
import com.zaltavia.frame.common.mvvm.BaseActivity

/**
 * 宠物-设置
 */
class Pet_SetActivity: BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_pet_set
    }

    /**
     * Each of these IDs must exist in activity_pet_set, because the lookup result is used without
     * a null check.
     */
    override fun initData() {
        findViewById<TextView>(R.id.btn_about_us).setOnClickListener(AboutUsClickListener)
        findViewById<TextView>(R.id.btn_ysxieyi).setOnClickListener(PrivacyPolicyClickListener)
        findViewById<TextView>(R.id.btn_yhxy).setOnClickListener(UserAgreementClickListener)
        findViewById<TextView>(R.id.btn_write_off).setOnClickListener(LogoutClickListener)
        findViewById<TextView>(R.id.btn_feedback).setOnClickListener(FeedbackClickListener)
        findViewById<TextView>(R.id.btn_updata).setOnClickListener(CheckUpdateClickListener)
    }

}
