/*
 * Binds news rows that show three thumbnails above a title and byline, taking the images in order
 * from the first three entries of extra.
 */
package news.feed.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_news.R
import com.zaltavia.module_news.adapter.NewsHomeListAdapter
import com.zaltavia.module_news.data.NewsData
import com.zaltavia.utils.DateUtils
import com.zaltavia.utils.picture.GlideEngine

class ThreeImageNewsProvider() : BaseItemProvider<NewsData>() {

    private val viewType = NewsHomeListAdapter.TYPE_THREE_IMAGE

    private val layoutRes= R.layout.news_item_img3_news

    // BRVAH 3 declares itemViewType and layoutId as abstract vals, not get methods.
    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = layoutRes

    override fun convert(helper: BaseViewHolder, data: NewsData) {
        // extra must be non-null and hold at least three entries. The !! here lets the next two
        // lines index it directly, and a shorter list throws when index 1 or 2 is read.
        GlideEngine.createGlideEngine().loadImage(context,data.extra!![0],helper.getView(R.id.img_1))
        GlideEngine.createGlideEngine().loadImage(context,data.extra[1],helper.getView(R.id.img_2))
        GlideEngine.createGlideEngine().loadImage(context,data.extra[2],helper.getView(R.id.img_3))
        helper.setText(R.id.tv_title,data.title)
                .setText(R.id.tv_describe,data.author+"  "+data.readNum+"阅"+"  "+DateUtils.getTime(data.createdAt,"yyyy-MM-dd"))
    }
}
