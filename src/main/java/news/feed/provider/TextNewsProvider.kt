/*
 * Binds text-only news rows, filling just the title and the byline, with no image loading.
 */
package news.feed.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_news.R
import com.zaltavia.module_news.adapter.NewsHomeListAdapter
import com.zaltavia.module_news.data.NewsData
import com.zaltavia.utils.DateUtils

class TextNewsProvider() : BaseItemProvider<NewsData>() {

    private val viewType = NewsHomeListAdapter.TYPE_TEXT

    private val layoutRes= R.layout.news_item_text_news

    // BRVAH 3 declares itemViewType and layoutId as abstract vals, not get methods.
    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

    override fun convert(helper: BaseViewHolder, data: NewsData) {
        // The byline format matches the image rows: author, two spaces, read count followed by 阅,
        // two spaces, then createdAt formatted as yyyy-MM-dd.
        helper.setText(R.id.tv_title,data.title)
                .setText(R.id.tv_describe,data.author+"  "+data.readNum+"阅"+"  "+DateUtils.getTime(data.createdAt,"yyyy-MM-dd"))
    }
}
