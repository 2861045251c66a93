/*
 * Shows one clothing item's details. initView strikes through the original price, reads the item
 * id from the launching intent's "obj" extra and calls loadGoodsDetail. loadGoodsDetail fetches
 * the item through a Retrofit ClothesService and fills the title, prices, banner and parameter
 * list from the response. loadData gives the recycler a vertical layout and the shared adapter,
 * which later receives the parameter strings parsed in onNext. initListener wires back navigation,
 * four service-note rows, a purchase-notes screen and customer service, while the parameter row
 * and buy button get their handlers only once a response has arrived.
 */
package com.zaltavia.module_man_clothes.activity

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.stx.xhb.androidx.XBanner
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.adapter.ManClothesGoodsDetailAdapter
import com.zaltavia.module_man_clothes.data.GoodsDetailBanner
import com.zaltavia.module_man_clothes.data.ManClothesStoreGoodsDetailData
import com.zaltavia.module_man_clothes.decoration.ClothesMainItemDecoration
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.picture.GlideEngine

import com.zaltavia.frame.api.observer.BaseObserver
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager
import clothes.dialog.ChooseGoodsDialog
import clothes.dialog.ServiceNotesDialog
import lib.core.clothes.net.ClothesApiManager
import lib.core.clothes.net.ClothesService
import lib.core.support.service.CustomerServiceHelper

class ClothesGoodsDetailActivity : BaseMvvmActivity<ViewDataBinding,ClothesViewModel>() {

    /**
     * Replaced with a new Retrofit proxy on every loadGoodsDetail call.
     */
    var service:ClothesService?=null

    /**
     * Starts with an empty list so loadData can attach it before any data exists; onNext later
     * replaces its items.
     */
    private var adapter = ManClothesGoodsDetailAdapter(arrayListOf())

    /**
     * Holds "0" until initView overwrites it from the intent.
     */
    var goodsId = "0"

    /**
     * Stateless loader shared by every instance; XBanner calls loadBanner for each page with the
     * models passed to setBannerData.
     */
    private object BannerImageLoader : XBanner.XBannerAdapter {
        override fun loadBanner(
                banner: XBanner?,
                bannerModel: Any,
                view: View,
                position: Int) {

            // The page view must be inflated from a layout that contains item_img.
            val imageView = view.findViewById<ImageView>(R.id.item_img)

            // The cast holds because only GoodsDetailBanner lists are passed to setBannerData; a
            // null url throws.
            GlideEngine.createGlideEngine().loadImage(
                    imageView.context,
                    (bannerModel as GoodsDetailBanner).url!!,
                    imageView,
            )
        }
    }

    private fun loadGoodsDetail(id:String) {


        // The loader is registered before the request, so it is already in place when onNext calls
        // setBannerData; the safe call skips this if the layout has no xBanner.
        findViewById<XBanner>(R.id.xBanner)?.loadImage(BannerImageLoader)

        service = ClothesApiManager.getInstance().getRetrofit().create(ClothesService::class.java)
        // The request passes through both RxAdapter transformers before subscribing; only onNext
        // is overridden, so every other callback is left to BaseObserver.
        service!!.getGoodsDetail(id)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<ManClothesStoreGoodsDetailData>() {
                    override fun onNext(data: ManClothesStoreGoodsDetailData) {
                        // The response wraps the item in a data field, and this local shadows the
                        // parameter so the rest of the method reads the inner item.
                        val data = data.data

                        val bannerImgUrls = ArrayList<GoodsDetailBanner>()
                        val parameterImgUrls = ArrayList<String>()

                        findViewById<TextView>(R.id.tv_goods_title).text = data.name

                        findViewById<TextView>(R.id.tv_origin_price).text = data.price
                        findViewById<TextView>(R.id.tv_price).text = data.vip_price
                        // The like count is appended to a fixed text prefix.
                        findViewById<TextView>(R.id.tv_collect_number).text = "收藏${data.likes}"

                        // Each entry arrives wrapped in JSON array brackets, quotes and escapes; strip them
                        data.pics.split(",").forEach {
                            // Example: pics ["a.jpg","b.jpg"] splits into ["a.jpg" and "b.jpg"],
                            // and the removals leave a.jpg and b.jpg; split always yields at least
                            // one element, so even an empty pics gives one entry.
                            bannerImgUrls.add(GoodsDetailBanner(url = it.replace("[", "").replace("]", "").replace("\"", "").replace("\\", "")))
                        }

                        // The R.layout.banner page layout is the one that must hold item_img for
                        // BannerImageLoader.
                        findViewById<XBanner>(R.id.xBanner)?.setBannerData(R.layout.banner, bannerImgUrls)

                        // desc is cleaned the same way into plain strings for the parameter list.
                        data.desc.split(",").forEach {

                            parameterImgUrls.add(it.replace("[", "").replace("]", "").replace("\"", "").replace("\\", ""))
                            // The same list is passed on every pass, so after the last entry the
                            // adapter shows every parsed string.
                            adapter.setList(parameterImgUrls)
                        }

                        // Both handlers open the goods dialog on the activity that ActivityManager
                        // reports as current, passing the first banner URL and the item; index 0
                        // always exists because split never returns an empty list.
                        findViewById<LinearLayout>(R.id.ll_parameter).setOnClickListener {
                            ChooseGoodsDialog
                                    .show(ActivityManager.getInstance().currentActivity(), bannerImgUrls[0].url!!, data)
                        }

                        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
                            ChooseGoodsDialog
                                    .show(ActivityManager.getInstance().currentActivity(), bannerImgUrls[0].url!!, data)
                        }
                    }
                })
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        // The factory is built from the application; a null return from getInstance throws here.
        return HomeModelFactory.getInstance(application)!!
    }

    override fun getLayoutId()= R.layout.activity_clothes_goods_detail

    override fun getViewModelClass()= ClothesViewModel::class.java

    override fun getBindingVariable()= 0

    /**
     * No LiveData is observed, because the screen's data comes from the direct request in
     * loadGoodsDetail.
     */
    override fun observeViewModel() {}

    override fun loadData() {
        findViewById<RecyclerView>(R.id.recycler).layoutManager= LinearLayoutManager(this)
        // The decoration is given dp2px(0f), so items get 0 px spacing.
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
                ClothesMainItemDecoration(
                        DensityUtils.dp2px(
                                0f
                        )
                )
        )
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // The rows ll1 to ll4 each open a new ServiceNotesDialog on every tap.
        findViewById<LinearLayout>(R.id.ll1).setOnClickListener {
            ServiceNotesDialog().show(this)
        }

        findViewById<LinearLayout>(R.id.ll2).setOnClickListener {
            ServiceNotesDialog().show(this)
        }

        findViewById<LinearLayout>(R.id.ll3).setOnClickListener {
            ServiceNotesDialog().show(this)
        }

        findViewById<LinearLayout>(R.id.ll4).setOnClickListener {
            ServiceNotesDialog().show(this)
        }

        findViewById<TextView>(R.id.tv_buy_notes).setOnClickListener {
            ActivityLauncher.start(this, ClothesNoticeActivity::class.java)
        }

        findViewById<LinearLayout>(R.id.ll_kf).setOnClickListener(ServiceClickListener)
    }

    /**
     * Stateless singleton listener; it opens customer service without using the clicked view.
     */
    private object ServiceClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
            CustomerServiceHelper.open()
        }
    }



    /**
     * The screen opens without requiring a login.
     */
    override fun isNeedLogin(): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        StatusBarUtils.transparencyBar(this,true)

        // ORs the strike-through flag into the existing paint flags, so the flags already set are
        // kept.
        findViewById<TextView>(R.id.tv_origin_price).paint.flags = findViewById<TextView>(R.id.tv_origin_price).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        // The launching intent must carry a string extra "obj"; if it is missing, the !! throws
        // before any request is made.
        goodsId = intent.getStringExtra("obj")!!

        loadGoodsDetail(goodsId)
    }

}
