/*
 * Shows an order summary for a goods item passed in the "obj" extra and collects a delivery
 * address. initData fills in the image, price, title and description. The add-address button
 * starts Pet_AddAddressActivity with request code 17. onActivityResult then hides that button and
 * shows the returned address instead. The pay button only shows a toast and places no order.
 */
package com.zaltavia.module_pet

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.route.ActivityLauncher
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_pet.data.Pet_GoodsDetailsData
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.MyButton
import com.zaltavia.view.roundedImageView.RoundedImageView

/**
 * 确认订单
 */
class Pet_ConfirmOrderActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_pet_confirm_order
    }

    override fun initData() {
        findViewById<TextView>(R.id.btn_add_addess).visibility = View.VISIBLE

        // The cast is non-nullable, so a missing or non-matching "obj" extra throws here instead
        // of leaving the fields blank.
        val data = intent.extras?.getSerializable("obj") as Pet_GoodsDetailsData
        GlideEngine.createGlideEngine().loadImage(
            context,
            data.marketingMainPic,
            findViewById<RoundedImageView>(R.id.item_img_goods)
        )
        // Both the unit price and the total show actualPrice, so the total equals the price of one
        // item.
        findViewById<TextView>(R.id.tv_price).text = data.actualPrice.toString()
        findViewById<TextView>(R.id.tv_price_all).text = data.actualPrice.toString()
        findViewById<TextView>(R.id.item_title).text = data.title
        findViewById<TextView>(R.id.item_desc).text = data.desc
    }

    override fun initListener() {
        findViewById<TextView>(R.id.btn_add_addess).setOnClickListener {
            // Request code 17 has to match the check in onActivityResult, or the returned address
            // is ignored.
            ActivityLauncher.startForResult(this@Pet_ConfirmOrderActivity, Pet_AddAddressActivity::class.java, 17)
        }
        findViewById<MyButton>(R.id.btn_pay).setOnClickListener {
            // 缺货时只提示无法购买
            ToastUtil.showToast("库存不足无法购买！")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-null result and the request code are checked; resultCode is not looked at.
        if (data != null && requestCode == 17) {
            findViewById<TextView>(R.id.btn_add_addess).visibility = View.GONE
            findViewById<LinearLayout>(R.id.address_info).visibility = View.VISIBLE
            val str: String = data.extras?.getSerializable("value") as String
            // The returned string is split on "-" into name, phone and address, so "Li-139-Park
            // Road" fills the three fields in that order. A value with fewer than three parts
            // throws on the indexing below.
            val  str_array= str.split("-")
            findViewById<TextView>(R.id.tv_name).text = str_array[0]
            findViewById<TextView>(R.id.tv_phone).text = str_array[1]
            findViewById<TextView>(R.id.tv_address).text = str_array[2]
        }
    }

}
