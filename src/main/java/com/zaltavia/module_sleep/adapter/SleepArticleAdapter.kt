/*
 * Binds each article's title and summary into an item_sleep_article row; the article's HTML
 * content does not appear in the list.
 */
package com.zaltavia.module_sleep.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_sleep.R
import com.zaltavia.module_sleep.data.SleepArticleData

/** The sleep articles: title and summary. */
class SleepArticleAdapter(data: ArrayList<SleepArticleData.Items>) :
    BaseQuickAdapter<SleepArticleData.Items, BaseViewHolder>(R.layout.item_sleep_article, data) {
    override fun convert(holder: BaseViewHolder, item: SleepArticleData.Items) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_summary, item.summary)
    }
}
