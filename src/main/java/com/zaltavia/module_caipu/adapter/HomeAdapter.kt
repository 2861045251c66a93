/*
 * Each row picks its layout by isAd: an ad row hides layout_normal and shows sd_ad, and a recipe
 * row does the reverse. An ad row renders its Pangle ad into layout_ad through AdHelper only the
 * first time its item enters adCache, which getAdCache exposes to callers. A recipe row binds
 * ItemHomeBinding, loads the cover with Glide and sets the name.
 */
package com.zaltavia.module_caipu.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.build.ad.helper.AdHelper
import app.route.ActivityLauncher
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.module_caipu.R
import com.zaltavia.module_caipu.databinding.ItemHomeBinding
import com.zaltavia.module_common.data.CategoryData

/** The recipe grid: a recipe row through ItemHomeBinding (a tap opens its details), or a feed ad row in its ad frame. */
class HomeAdapter(data: ArrayList<CategoryData.BusData>) :
    BaseQuickAdapter<CategoryData.BusData, BaseViewHolder>(R.layout.item_home, data) {

    /** The ad rows already shown, so that a redraw does not render an ad twice. */
    private val adCache = HashSet<CategoryData.BusData>()

    fun getAdCache(): MutableSet<CategoryData.BusData> = adCache

    override fun convert(holder: BaseViewHolder, item: CategoryData.BusData) {
        holder.setGone(R.id.layout_normal, item.isAd).setGone(R.id.sd_ad, !item.isAd)
        if (item.isAd) {
            val ad = item.adData?.csj
            // add returns false for an item already cached, so a rebind skips the setup. An ad
            // item without a Pangle ad is never cached.
            if (ad != null && adCache.add(item)) {
                // The listener is chosen by row parity: for example, position 4 gets
                // HomeVideoAdListener and position 5 gets Home1VideoAdListener.
                ad.setVideoAdListener(if (holder.layoutPosition % 2 == 0) HomeVideoAdListener() else Home1VideoAdListener())
                AdHelper.show(ActivityManager.getInstance().currentActivity(), ad, holder.getView<FrameLayout>(R.id.layout_ad))
            }
            return
        }
        val binding = DataBindingUtil.bind<ItemHomeBinding>(holder.itemView)
        binding?.setBusData(item)
        binding?.executePendingBindings()
        Glide.with(holder.itemView).load(item.coverImage).into(holder.getView<ImageView>(R.id.item_img))
        // A null user name is shown as empty text, so a recycled row keeps no earlier name.
        holder.setText(R.id.item_name, item.userName ?: "")
        holder.itemView.setOnClickListener { ActivityLauncher.navigate("/moduleCaipu/MenuDetailsActivity", item.id) }
    }
}
