/*
 * Save reads the name, phone and address trimmed. Any empty field shows a toast and keeps the form
 * open; otherwise the three values are joined and returned with RESULT_OK.
 */
package com.zaltavia.module_pet

import android.content.Intent
import android.widget.EditText
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.utils.ToastUtil

/** The delivery address form of an order: returns "name-phone-address" under "value". */
class Pet_AddAddressActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.pet_activity_add_address

    override fun initListener() {
        findViewById<android.view.View>(R.id.btn_save).setOnClickListener {
            val fields = listOf(R.id.et_name, R.id.et_phone, R.id.et_address).map { findViewById<EditText>(it).text.toString().trim() }
            if (fields.any { it.isEmpty() }) {
                ToastUtil.showToast("请填写收货人、电话和地址")
            } else {
                // Example: "A", "123" and "Road 1" give "A-123-Road 1".
                setResult(RESULT_OK, Intent().putExtra("value", fields.joinToString("-")))
                finish()
            }
        }
    }
}
