/*
 * Binds feed rows for the joke home list and supports load-more paging. Each bind fills missing
 * counters and dates on the item itself, then lays out the text and chooses how to show media from
 * item.format. Multi-image posts get a nested three-column grid, and touches on that grid are
 * forwarded to the row.
 */
package com.zaltavia.module_joke.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_joke.R
import com.zaltavia.module_joke.data.Item
import com.zaltavia.utils.DateUtil
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.ScreenUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.expandtextview.ExpandTextView
import java.util.Date

class HomeAdapter(data: ArrayList<Item>) :
    BaseQuickAdapter<Item, BaseViewHolder>(R.layout.joke_item_home, data), LoadMoreModule {
    init {
        // Taps on the like and dislike icons and counts reach the adapter's child-click listener.
        addChildClickViewIds(R.id.img_zan, R.id.tv_zan, R.id.img_cai, R.id.tv_cai)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: Item) {
        GlideEngine.createGlideEngine()
            .loadImage(context, item.user.medium, helper.getView(R.id.item_head))
        // Missing counters are replaced with random values and stored on the item, so recycling
        // the row keeps them stable.
        if (TextUtils.isEmpty(item.zan)) {
            item.zan = (100..1000).random().toString()
        }
        if (TextUtils.isEmpty(item.cai)) {
            item.cai = (10..100).random().toString()
        }

        if (TextUtils.isEmpty(item.comment)) {
            item.comment = (10..150).random().toString()
        }
        // The date offset steps back by one per block of eight positions. Position 17 gives 17 / 8
        // = 2, so -2 is passed with field argument 5.
        if (TextUtils.isEmpty(item.time)) {
            item.time = DateUtil.formatDate(
                DateUtil.addAndSubtractDate(-(helper.adapterPosition / 8), Date(), 5),
                DateUtil.FormatType.MMdd
            )
        }
        helper.setText(R.id.item_name, item.user.login)
            .setText(R.id.item_comment, item.comment)
            .setText(R.id.tv_zan, item.zan)
            .setText(R.id.tv_cai, item.cai)
            .setText(R.id.item_time, item.time)
            .setImageResource(
                R.id.img_zan,
                if (item.iszan) R.mipmap.joke_icon_zan_on else R.mipmap.joke_icon_zan
            )
            .setImageResource(
                R.id.img_cai,
                if (item.iscai) R.mipmap.joke_icon_cai_on else R.mipmap.joke_icon_cai
            )
        val textViewTmp = helper.getView<ExpandTextView>(R.id.txt_content)
        // The expandable text is measured against the screen width minus 32dp and collapses to
        // three lines.
        textViewTmp.initWidth(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(32f))
        textViewTmp.setMaxLines(3)
        textViewTmp.setCloseText(item.content)
        // "word" hides both image views, "image" shows the single image, and "multi" shows the
        // grid.
        when (item.format) {
            "word" -> {
                helper.setGone(R.id.item_img, true).setGone(R.id.item_rv_img, true)
            }
            "image" -> {
                GlideEngine.createGlideEngine()
                    .loadImage(context, item.high_url, helper.getView(R.id.item_img))
                helper.setGone(R.id.item_img, false).setGone(R.id.item_rv_img, true)
            }
            "multi" -> {
                val itemRvImg: RecyclerView = helper.getView(R.id.item_rv_img)
                itemRvImg.layoutManager = GridLayoutManager(context, 3)
                // Recycled rows keep their decoration, so adding one only when none exists stops
                // the spacing from growing on each bind.
                if (itemRvImg.itemDecorationCount == 0) {
                    itemRvImg.addItemDecoration(
                        GridItemDecoration(3, DensityUtils.dp2px(5f))
                    )
                }
                // A new ImgAdapter is built on every bind from that item's attachments.
                itemRvImg.adapter = ImgAdapter(item.attachments)
                helper.setGone(R.id.item_img, true).setGone(R.id.item_rv_img, false)
                //在item里嵌套recyclerView,内部recyclerView滑动时,触发条目的点击事件
                itemRvImg.setOnTouchListener(HomeTouchForwarder(helper))
            }
            else -> {

            }
        }
    }
}
