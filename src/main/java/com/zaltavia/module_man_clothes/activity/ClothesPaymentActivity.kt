/*
 * Confirms an order and starts a WeChat payment for it. initView reads the goods detail from the
 * intent and shows vip_price times sum as the total. Tapping confirm first fetches the WeChat user
 * info through Umeng, and only onComplete goes on: it posts the openid, the total and the goods
 * name as a signed request to CommonService.pay, then hands the returned busData to WxPayHelper.
 * goodsDetail is shared state, so initView must run before any tap.
 */
package com.zaltavia.module_man_clothes.activity

import android.annotation.SuppressLint
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.WxPayBaseReq
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.data.ManClothesStoreGoodsDetailData
import com.zaltavia.module_man_clothes.mvvm.factory.HomeModelFactory
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel
import com.zaltavia.utils.bean.ZbWxPayBaseData
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.api.observer.BaseObserver
import app.core.social.UmengAuthHelper
import app.payutil.WxPayHelper
import kotlinx.android.synthetic.main.activity_clothes_payment.*
import okhttp3.MediaType
import okhttp3.RequestBody

class ClothesPaymentActivity : BaseMvvmActivity<ViewDataBinding, ClothesViewModel>() {

    override fun getLayoutId() = R.layout.activity_clothes_payment

    /**
     * Set only in initView and read again by the confirm handler. The !! calls there throw if it,
     * vip_price or sum is null.
     */
    var  goodsDetail: ManClothesStoreGoodsDetailData.Data? = null

    override fun getViewModelClass() = ClothesViewModel::class.java

    override fun createViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(application)!!

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getPageTitle(): String {
        return "确认订单"
    }

    override fun loadData() {
    }

    override fun observeViewModel() {
    }

    override fun initListener() {
        tv_confirm.setOnClickListener {
            // The openid sent below comes from this platform-info lookup, so no payment request is
            // made until the lookup completes. The onError, onStart and onCancel callbacks do
            // nothing.
            UmengAuthHelper.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                }

                override fun onStart(p0: SHARE_MEDIA?) {
                }

                override fun onComplete(p0: SHARE_MEDIA, p1: Int, data: MutableMap<String, String>) {
                    // The total in decimal, as the price reads (19.9 x 3 is 59.7, not Double's 59.699999999999996).
                    var params = RetrofitManager.getInstance().getParams(WxPayBaseReq(data["openid"], (goodsDetail?.vip_price?.toBigDecimal()!! * (goodsDetail?.sum)!!.toBigDecimal()).toPlainString(),goodsDetail?.name))
                    // The same params string is sent as the JSON body and signed below, so the two
                    // must stay identical.
                    var body = RequestBody.create(
                        MediaType.get(RetrofitManager.JsonMediaType),
                        params
                    )
                    // The signing input is the body text with its own length appended in decimal:
                    // a 120-character params string is encoded as params followed by 120.
                    var sign = MD5Coder.encode(params + params.length)
                    // Only onNext is overridden, so any failure is handled by RxAdapter's
                    // exception transformer and BaseObserver.
                    RetrofitManager.getInstance().getmRetrofit().create(
                        CommonService::class.java
                    ).pay(sign, body).compose(RxAdapter.schedulersTransformer())
                        .compose(RxAdapter.exceptionTransformer())
                        .subscribe(object : BaseObserver<RespDTO<BusDataDTO<ZbWxPayBaseData>>>(){
                            override fun onNext(t: RespDTO<BusDataDTO<ZbWxPayBaseData>>) {
                                // Uses the activity that ActivityManager reports as current,
                                // rather than this, when the response arrives.
                                WxPayHelper().pay(
                                    ActivityManager.getInstance().currentActivity(),
                                    t.data.busData
                                )
                            }
                        })
                }

                override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The obj extra must be a serialized ManClothesStoreGoodsDetailData.Data, and the cast to
        // a non-null type throws if it is absent. toPlainString writes the total without exponent
        // form.
        goodsDetail = intent .getSerializableExtra("obj") as ManClothesStoreGoodsDetailData.Data
        // In decimal, not Double: 19.9 x 3 is 59.7, not 59.699999999999996.
        tv_price.text = "￥" + (goodsDetail?.vip_price?.toBigDecimal()!! * (goodsDetail?.sum)!!.toBigDecimal()).toPlainString()
    }
}
