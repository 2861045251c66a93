/*
 * Product details screen. initData asks HomeViewModel to load the goods ID passed as "obj". The
 * observer then fills in the images, prices and title and keeps the item, which the pay button
 * hands to PayDialog.
 */
package com.zaltavia.module_pet

import android.graphics.Paint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_pet.data.Pet_GoodsDetailsData
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import pet.dialog.PayDialog
import com.zaltavia.utils.ScreenUtils
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.MyButton

/**
 * 宠物 - 商店详情
 */
@Route(path = "/moduleCore_Pet/Pet_StoreDetailsActivity", name = "宠物商店 详情")
class Pet_StoreDetailsActivity: BaseMvvmActivity<ViewDataBinding,HomeViewModel>() {

    /**
     * Set only in the details observer, and read by the pay button after an isInitialized check.
     */
    lateinit var item:Pet_GoodsDetailsData

    override fun getLayoutId(): Int {
        return R.layout.activity_pet_store_details
    }

    override fun getVariableId(): Int {
        return 0

    }

    override fun initData() {
        // The extra is required: a missing "obj" throws here before any load starts.
        val id = intent.getStringExtra("obj")!!
        viewModel.loadGoodsDetails(id)
    }

    override fun initView() {

    }

    override fun initListener() {
        findViewById<MyButton>(R.id.btn_pay).setOnClickListener {
            // Only proceeds once item has been set by the details observer.
            if (::item.isInitialized) PayDialog.showPayDialog(this,item)
        }
    }

    override fun initViewObservable() {
        viewModel.goodsDetailsLiveData.observe(this, Observer {
            item = it
            // imgs is a comma-separated list, so "a.jpg,b.jpg" yields two detail images, and the
            // first one also fills img_top below.
            val imgArray = it.imgs.split(",")
            val imgList = ArrayList<String>()
            for (v in imgArray){
                imgList.add(v)
                //详情图
                val imageView = ImageView(this)
                // Width -1 is MATCH_PARENT and the height equals the screen width, so each image
                // gets a slot as tall as the screen is wide.
                val layoutParams = LinearLayout.LayoutParams(-1, ScreenUtils.getScreenWidth())
                imageView.layoutParams = layoutParams
                findViewById<LinearLayout>(R.id.ll_detail).addView(imageView)
                GlideEngine.createGlideEngine().loadImage(this,v,imageView)

            }
            // split always returns at least one element, so imgList[0] exists even when imgs is an
            // empty string.
            GlideEngine.createGlideEngine().loadImage(this,imgList[0],findViewById<ImageView>(R.id.img_top))
            findViewById<TextView>(R.id.tv_price).text = it.actualPrice.toString()
            findViewById<TextView>(R.id.tv_old_price).text = it.originalPrice
            // Assigning flags replaces all of the paint's existing flags with the strike-through
            // flag alone.
            findViewById<TextView>(R.id.tv_old_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            findViewById<TextView>(R.id.item_title).text = it.title

        })
    }

    override fun enableToolbar(): Boolean {
       return true
    }

    override fun enableLoadingView(): Boolean {
    return false
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
    return HomeViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // If getOrCreate returns a null factory, the force-unwrap throws here.
        return HomeModelFactory.getOrCreate(application)!!
    }
}
