/*
 * Binds SleepMusicData.Items to item_sleep_picture rows. Each row gets its image loaded from
 * img_url through GlideEngine, its title, and a play or stop icon chosen from isplay.
 * LoadMoreModule adds the adapter library's load-more support.
 */
package com.zaltavia.module_sleep.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_sleep.R
import com.zaltavia.module_sleep.data.SleepMusicData
import com.zaltavia.utils.picture.GlideEngine

class SleepListAdapter(data: ArrayList<SleepMusicData.Items>) : BaseQuickAdapter<SleepMusicData.Items, BaseViewHolder>(R.layout.item_sleep_picture, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SleepMusicData.Items) {
        val mImageView = holder.getView<ImageView>(R.id.iv_item_sleep_bg)
        val mTitle = holder.getView<TextView>(R.id.tv_title)
        val mPlay = holder.getView<ImageView>(R.id.iv_state)

        GlideEngine.createGlideEngine().loadBitmap(context, item.img_url, mImageView)
        mTitle.text = item.title
        // Both branches set the icon, so a recycled row never keeps the previous item's icon;
        // isplay true shows sleep_play.
        if (item.isplay) {
            mPlay.setImageResource(R.mipmap.sleep_play)
        } else {
            mPlay.setImageResource(R.mipmap.sleep_stop)
        }
    }

}
