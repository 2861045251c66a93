/*
 * Shows an order confirmation for one goods item that arrives as a Serializable "obj" extra, and
 * leads on to address entry or payment. initView stores the item in goodsData and fills in the
 * image, title, price, colour and size, quantity and total. onResume then shows either the address
 * saved through SPUtils or an add-address row, so coming back from ClothesWriteAddressActivity
 * refreshes what is shown. The confirm button passes the same goodsData on to
 * ClothesPaymentActivity.
 */
package com.zaltavia.module_man_clothes.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.data.ManClothesStoreGoodsDetailData
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.sp.SPUtils
import app.route.ActivityLauncher

class ClothesConfirmOrderActivity : BaseMvvmActivity<ViewDataBinding, ClothesViewModel>() {

    override fun getPageTitle(): String {
        return "确认订单"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clothes_confirm_order
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getViewModelClass(): Class<ClothesViewModel> {
        return ClothesViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getInstance(application)!!
    }

    override fun initListener() {
        // Both the empty add-address row and the filled address row open the same address screen.
        // No result is read back from it here; onResume reads the stored values instead.
        findViewById<LinearLayout>(R.id.ll_add_address).setOnClickListener {
            ActivityLauncher.launch(
                this,
                ClothesWriteAddressActivity::class.java
            )
        }

        findViewById<LinearLayout>(R.id.ll_address).setOnClickListener {
            ActivityLauncher.launch(
                this,
                ClothesWriteAddressActivity::class.java
            )
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Forwards the item exactly as initView loaded it.
            ActivityLauncher.launchWithData(this, ClothesPaymentActivity::class.java, goodsData)
        }
    }

    /**
     * Set in initView and read by the confirm listener, which is how the payment screen receives
     * the item.
     */
    var goodsData: ManClothesStoreGoodsDetailData.Data? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        var picList = mutableListOf<String>()
        // The cast is to a non-null type, so a missing extra or one of another type throws here.
        goodsData = intent.getSerializableExtra("obj") as ManClothesStoreGoodsDetailData.Data
        // pics arrives as an array-like string; strip brackets, quotes and backslashes from each entry
        goodsData?.pics?.let {
            // For example, ["a.jpg","b.jpg"] splits into two entries, which the cleanup reduces to
            // a.jpg and b.jpg.
            var split = it.split(",")
            for (elem in split) {
                picList.add(
                    elem.replace("[", "").replace("]", "").replace("\"", "")
                        .replace("\\", "")
                )
            }
        }
        // Only the first picture is loaded. If there are no pictures, nothing is loaded and the
        // image view keeps its layout default.
        if (picList.isNotEmpty()) {
            GlideEngine.createGlideEngine().loadImage(this, picList[0], findViewById<ImageView>(R.id.iv_icon))
        }
        findViewById<TextView>(R.id.tv_title).text = goodsData?.name
        findViewById<TextView>(R.id.tv_price).text = goodsData?.vip_price
        // In a string template, a null colour or size is printed as the text null.
        findViewById<TextView>(R.id.tv_parameter).text =
            "颜色：${goodsData?.color} 尺码：${goodsData?.size}"
        findViewById<TextView>(R.id.tv_sum).text = "X${goodsData?.sum}"
        findViewById<TextView>(R.id.tv_sum2).text = "共${goodsData?.sum}件，合计："
        // The total is vip_price times sum in decimal, e.g. "19.9" and 3 give ￥59.7 (a Double gave
        // 59.699999999999996); a non-numeric price throws NumberFormatException.
        findViewById<TextView>(R.id.tv_price2).text = "￥${(goodsData?.vip_price?.toBigDecimal()!! * goodsData?.sum!!.toBigDecimal()).toPlainString()}"
    }

    override fun loadData() {

    }

    override fun observeViewModel() {

    }

    override fun onResume() {
        super.onResume()
        // Each of the three keys is read with an empty-string default, and the result is cast to
        // String.
        var name = SPUtils.getInstance().get("key_man_clothes_address_name", "") as String
        var phone_number =
            SPUtils.getInstance().get("key_man_clothes_address_phone_number", "") as String
        var address = SPUtils.getInstance().get("key_man_clothes_address", "") as String

        // The address is shown only when all three values are non-empty; if any one is empty, the
        // add-address row is shown instead. Because this check runs on every resume, values saved
        // on the address screen appear on return.
        if (name.isNotEmpty() && phone_number.isNotEmpty() && address.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.ll_add_address).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_address).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_name).text = name
            findViewById<TextView>(R.id.tv_phone_number).text = phone_number
            findViewById<TextView>(R.id.tv_address).text = address
        } else {
            findViewById<LinearLayout>(R.id.ll_add_address).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_address).visibility = View.GONE
        }
    }
}
