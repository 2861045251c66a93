/*
 * The title is the address's last path segment, e.g. "a/b/clip.mp4" shows "clip.mp4"; an address
 * with no path segment shows in full.
 */
package com.zaltavia.module_video.adapter

import android.net.Uri
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_video.R

/** Video addresses, each row named by the video's file name. */
class VideoListAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_video, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title, Uri.parse(item).lastPathSegment ?: item)
    }
}
