/*
 * The layout is inflated bare. onViewCreated first tells the XBanner how to fill each page: the
 * picture goes through Glide into iv_item_sleep_bg and resource_name becomes the title. It then
 * asks SleepApi for one page of 20 pictures. The banner gets data only in onNext, so it stays
 * empty until the response arrives and after a failed request.
 */
package com.zaltavia.module_sleep.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.stx.xhb.androidx.XBanner
import com.zaltavia.frame.api.RetrofitManager1
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.module_sleep.R
import com.zaltavia.module_sleep.data.SleepPicData
import com.zaltavia.utils.picture.GlideEngine
import lib.app.sleep.api.SleepApi

/**
 * 睡眠图片: a banner of the sleep content API's pictures, a page per picture with its name.
 */
class SleepPictureFragment : Fragment() {

    companion object FACTORY {
        @JvmStatic
        fun newInstance(): SleepPictureFragment {
            return SleepPictureFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_picture_sleep, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val banner = view.findViewById<XBanner>(R.id.banner)
        // Each model is cast to SleepPicData.Items, so the banner must be given only those.
        banner.loadImage { _, model, page, _ ->
            val item = model as SleepPicData.Items
            GlideEngine.createGlideEngine().loadImage(requireContext(), item.xBannerUrl, page.findViewById<ImageView>(R.id.iv_item_sleep_bg))
            page.findViewById<TextView>(R.id.tv_title).text = item.resource_name
        }
        RetrofitManager1.getInstance().mRetrofit.create(SleepApi::class.java)
            .getPictureList("YOUR_APP_KEY", "20", "1")
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<SleepPicData>() {
                override fun onNext(data: SleepPicData) {
                    // Skips a response that arrives after the fragment left its activity, when
                    // requireContext in the page loader would throw.
                    if (isAdded) {
                        banner.setBannerData(R.layout.item_sleep_banner, data.items)
                    }
                }
            })
    }
}
