/*
 * Binds news rows that show one thumbnail, a title and a byline line.
 */
package news.feed.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_news.R
import com.zaltavia.module_news.adapter.NewsHomeListAdapter
import com.zaltavia.module_news.data.NewsData
import com.zaltavia.utils.DateUtils
import com.zaltavia.utils.picture.GlideEngine

class SingleImageNewsProvider() : BaseItemProvider<NewsData>() {

    private val viewType = NewsHomeListAdapter.TYPE_IMAGE

    private val layoutRes= R.layout.news_item_img_news

    // BRVAH 3 declares itemViewType and layoutId as abstract vals, not get methods.
    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

    override fun convert(helper: BaseViewHolder, data: NewsData) {
        // Requires extra to be non-null with at least one entry, whose first entry is the image
        // loaded into img_1.
        GlideEngine.createGlideEngine().loadImage(context,data.extra!![0],helper.getView(R.id.img_1))
        // The byline joins author, read count with 阅, and date with two spaces, e.g. a read count
        // of 12 gives "author  12阅  " followed by the yyyy-MM-dd date.
        helper.setText(R.id.tv_title,data.title)
                .setText(R.id.tv_describe,data.author+"  "+data.readNum+"阅"+"  "+DateUtils.getTime(data.createdAt,"yyyy-MM-dd"))
    }
}
