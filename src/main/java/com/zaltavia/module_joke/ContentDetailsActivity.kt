/*
 * Shows the detail screen for one joke passed in the intent extra "obj", with the joke as a list
 * header above a list of comments. The code requires initView to run before initData and
 * initListener, because both read the header that initView inflates into headerView. initData
 * fills the header from the Item and picks the image layout by its format. It then parses comments
 * from a bundled asset on a worker thread and posts a shuffled subset to the adapter on the UI
 * thread. initListener wires the comment box, the zan/cai toggles (kept apart through the two
 * shared flags) and per-comment like toggles.
 */
package com.zaltavia.module_joke

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_joke.adapter.ContentDetailsAdapter
import com.zaltavia.module_joke.adapter.ImgAdapter
import com.zaltavia.module_joke.data.Item
import com.zaltavia.module_joke.data.JokCommentData
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.ResUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.decoration.GridItemDecoration
import com.zaltavia.utils.picture.GlideEngine
import de.hdodenhof.circleimageview.CircleImageView
import app.common.ui.text.listener.SimpleTextWatcher

class ContentDetailsActivity : BaseActivity() {
    /**
     * Null until initView inflates it; every later lookup in this class reaches the header through
     * this field.
     */
    private var headerView: View? = null
    /**
     * Mirrors whether the zan icon is in its "on" state; together with caiChecked, the click
     * handlers never leave both true after a click.
     */
    private var zanChecked: Boolean = false
    private var caiChecked: Boolean = false
    /**
     * Starts empty so it can be attached in initView; initData fills it later from the worker
     * thread's result.
     */
    private val adapter = ContentDetailsAdapter(ArrayList<JokCommentData>())

    override fun getLayoutId(): Int {
        return R.layout.activity_content_details
    }

    override fun initData() {
        // The extra is cast without a null check, so the activity expects an Item to be present
        // under "obj".
        val b = intent.extras?.getSerializable("obj") as  Item
        GlideEngine.createGlideEngine().loadImage(context,b.user.medium,headerView?.findViewById<ImageView>(R.id.header_head)!!)
        headerView?.findViewById<TextView>(R.id.header_name)!!.text=b.user.login//昵称
        // The comment count is tv_comment's (set from b.comment below); header_content shows the
        // joke itself (it was given comments_count first and then overwritten).
        headerView?.findViewById<TextView>(R.id.header_content)!!.text=b.content
        headerView?.findViewById<TextView>(R.id.header_time)!!.text=b.time
        headerView?.findViewById<TextView>(R.id.tv_zan)!!.text=b.zan
        headerView?.findViewById<TextView>(R.id.tv_cai)!!.text=b.cai
        headerView?.findViewById<TextView>(R.id.tv_comment)!!.text=b.comment

        // Seeded from the item so the first tap knows whether to add or subtract one from the
        // displayed count.
        zanChecked=b.iszan
        caiChecked=b.iscai

        headerView?.findViewById<ImageView>(R.id.img_zan)!!.setImageResource(if (zanChecked) R.mipmap.joke_icon_zan_on  else R.mipmap.joke_icon_zan)
        headerView?.findViewById<ImageView>(R.id.img_cai)!!.setImageResource(if (caiChecked) R.mipmap.joke_icon_cai_on  else R.mipmap.joke_icon_cai)

        // Only the three listed formats change visibility; any other value leaves both image
        // widgets as the layout declares them.
        when(b.format){
            "image"->{
                GlideEngine.createGlideEngine().loadImage(context,b.high_url,headerView?.findViewById<ImageView>(R.id.header_img_content)!!)
                headerView?.findViewById<ImageView>(R.id.header_img_content)!!.isVisible=true
                headerView?.findViewById<RecyclerView>(R.id.header_img_rv)!!.isVisible=false
            }
            "word"->{
                headerView?.findViewById<ImageView>(R.id.header_img_content)!!.isVisible=false
                headerView?.findViewById<RecyclerView>(R.id.header_img_rv)!!.isVisible=false
            }
            "multi"->{
                headerView?.findViewById<ImageView>(R.id.header_img_content)!!.isVisible=false
                headerView?.findViewById<RecyclerView>(R.id.header_img_rv)!!.isVisible=true
                // The layout manager is replaced on every call, but the decoration is added only
                // when none exists, so a repeated initData does not stack a second spacing
                // decoration on the grid.
                headerView?.findViewById<RecyclerView>(R.id.header_img_rv)!!.layoutManager=GridLayoutManager(context,3)
                if (headerView?.findViewById<RecyclerView>(R.id.header_img_rv)!!.itemDecorationCount == 0) {
                    headerView?.findViewById<RecyclerView>(R.id.header_img_rv)!!.addItemDecoration(GridItemDecoration(3, DensityUtils.dp2px(5f)))
                }
                headerView?.findViewById<RecyclerView>(R.id.header_img_rv)!!.adapter=ImgAdapter(b.attachments)
            }
        }
        // Asset reading and JSON parsing run off the main thread; the adapter is touched only
        // inside runOnUiThread.
        Thread(Runnable {
            val list = GsonUtil.GsonToList(ResUtils.getAssets("joy-comment.json"), JokCommentData::class.java)
            runOnUiThread {
                // The number of rows shown comes from the item's comment count. For example, "3"
                // with 20 parsed entries shows 3 random ones. A count larger than the list shows
                // all of them, since take stops at the list size.
                adapter.setList(  list.shuffled().take(Integer.parseInt(b.comment)))
            }
        }).start()
        // The avatar beside the comment box comes from the signed-in user's stored image URL, not
        // from the item.
        GlideEngine.createGlideEngine().loadImage(this,TokenManager.headimgurl,findViewById<CircleImageView>(R.id.myHead))
    }

    override fun initListener() {
        // Recolours the publish button as the user types: one colour when there is any text, the
        // other when the box is empty.
        findViewById<AppCompatEditText>(R.id.etSearch).addTextChangedListener(object :SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable) {
                if (s.length>0){
                    findViewById<TextView>(R.id.btnPublish).setTextColor(Color.parseColor("#3E7DFD"))
                }else{
                    findViewById<TextView>(R.id.btnPublish).setTextColor(Color.parseColor("#A0A7B8"))
                }
            }

        })
        findViewById<TextView>(R.id.btnPublish).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // isEmpty checks the raw text, so input made only of spaces counts as a comment.
                if(TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.etSearch).text.toString())){
                    ToastUtil.showToast("喜欢就留下你的评论！")
                } else {
                    // On a non-empty comment the box is cleared and a toast is shown; no row is
                    // added to the adapter here.
                    findViewById<AppCompatEditText>(R.id.etSearch).setText("")
                    ToastUtil.showToast("评论审核中...")
                }
            }
        })

        // The image and the count label of each button get identical handlers, so a tap on either
        // toggles the same state.
        headerView?.let {
            val zanImage = it.findViewById<ImageView>(R.id.img_zan)
            val zanText = it.findViewById<TextView>(R.id.tv_zan)
            val caiImage = it.findViewById<ImageView>(R.id.img_cai)
            val caiText = it.findViewById<TextView>(R.id.tv_cai)

            zanImage.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The count is re-read from the label text each time. For example, with "10"
                    // shown and zan off, a tap shows "11" and turns zan on; if cai was on, its "4"
                    // becomes "3" and cai turns off.
                    if (!zanChecked) {
                        zanImage.setImageResource(R.mipmap.joke_icon_zan_on)
                        var text=zanText.text.toString()
                        zanText.text=(Integer.parseInt(text.trim())+1).toString()
                    } else {
                        zanImage.setImageResource(R.mipmap.joke_icon_zan)
                        var text=zanText.text.toString()
                        zanText.text=(Integer.parseInt(text.trim())-1).toString()
                    }
                    zanChecked = !zanChecked
                    if (caiChecked) {
                        caiImage.setImageResource(R.mipmap.joke_icon_cai)
                        var text=caiText.text.toString()
                        caiText.text=(Integer.parseInt(text.trim())-1).toString()
                        caiChecked = !caiChecked
                    }
                }

            })
            // Same logic as the zan image handler, so both targets stay in step through the shared
            // zanChecked flag.
            zanText.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (!zanChecked) {
                        zanImage.setImageResource(R.mipmap.joke_icon_zan_on)
                        var text=zanText.text.toString()
                        zanText.text=(Integer.parseInt(text.trim())+1).toString()
                    } else {
                        zanImage.setImageResource(R.mipmap.joke_icon_zan)
                        var text=zanText.text.toString()
                        zanText.text=(Integer.parseInt(text.trim())-1).toString()
                    }
                    zanChecked = !zanChecked
                    if (caiChecked) {
                        caiImage.setImageResource(R.mipmap.joke_icon_cai)
                        var text=caiText.text.toString()
                        caiText.text=(Integer.parseInt(text.trim())-1).toString()
                        caiChecked = !caiChecked
                    }
                }
            })

            // Mirror of the zan handler: it toggles cai by one and, if zan was on, takes one off
            // zan and clears it.
            caiImage.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (!caiChecked) {
                        caiImage.setImageResource(R.mipmap.joke_icon_cai_on)
                        var text=caiText.text.toString()
                        caiText.text=(Integer.parseInt(text.trim())+1).toString()
                    } else {
                        caiImage.setImageResource(R.mipmap.joke_icon_cai)
                        var text=caiText.text.toString()
                        caiText.text=(Integer.parseInt(text.trim())-1).toString()
                    }
                    caiChecked = !caiChecked
                    // Undoing the opposite vote keeps the two buttons mutually exclusive after
                    // every click.
                    if (zanChecked) {
                        zanImage.setImageResource(R.mipmap.joke_icon_zan)
                        var text=  zanText.text.toString()
                        zanText.text= (Integer.parseInt(text.trim())-1).toString()
                        zanChecked = !zanChecked
                    }
                   }

            })
            caiText.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (!caiChecked) {
                        caiImage.setImageResource(R.mipmap.joke_icon_cai_on)
                        var text=caiText.text.toString()
                        caiText.text=(Integer.parseInt(text.trim())+1).toString()
                    } else {
                        caiImage.setImageResource(R.mipmap.joke_icon_cai)
                        var text=caiText.text.toString()
                        caiText.text=(Integer.parseInt(text.trim())-1).toString()
                    }
                    caiChecked = !caiChecked
                    if (zanChecked) {
                        zanImage.setImageResource(R.mipmap.joke_icon_zan)
                        var text=  zanText.text.toString()
                        zanText.text= (Integer.parseInt(text.trim())-1).toString()
                        zanChecked = !zanChecked
                    }
                }

            })
        }

        adapter.setOnItemChildClickListener(object :OnItemChildClickListener{
            // BRVAH 3 passes BaseQuickAdapter<*, *>; the row's item is cast below.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Toggles the tapped comment's like. For example, zan "5" with isZan false becomes
                // "6" and isZan true; a second tap returns it to "5".
                val b = adapter.data[i] as JokCommentData
                val cancel= b.isZan
                b.zan=(Integer.parseInt((adapter.data[i] as JokCommentData).zan) + (if(cancel) -1 else  1)).toString()
                b.isZan= !cancel
                // The view argument is not inspected, so every child click the adapter reports
                // lands here; the full refresh redraws all rows.
                adapter.notifyDataSetChanged()
            }
        })

    }

    override fun initView() {
        // A vertical, non-reversed list holds the header followed by the comment rows.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager=linearLayoutManager
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter=adapter
        // The header must exist before initData and initListener run, since both dereference
        // headerView with !!.
        headerView = inflateHeaderView()
        adapter.addHeaderView(headerView!!)
        adapter.headerWithEmptyEnable = true // a property in BRVAH 3, which has no setter method to call
        // While the comment list is empty this layout is shown, and the flag above keeps the joke
        // header visible alongside it.
        adapter.setEmptyView(R.layout.joke_empty_comment)
    }


    private fun inflateHeaderView(): View {
        // The RecyclerView is passed as parent so the header gets its layout params, and
        // attachToRoot is false because the adapter attaches the header itself.
        return layoutInflater.inflate(R.layout.joke_header_content_details, findViewById<RecyclerView>(R.id.mRecyclerView) as ViewGroup, false)
    }

}
