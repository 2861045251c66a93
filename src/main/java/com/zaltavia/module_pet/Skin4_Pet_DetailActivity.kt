/*
 * Pet detail page that looks up the title passed as "obj" in the bundled pet.json asset. It shows
 * that entry's title and HTML content and feeds its picture list to an XBanner.
 */
package com.zaltavia.module_pet

import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.stx.xhb.androidx.XBanner
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_pet.data.Skin4BanerData
import com.zaltavia.module_pet.data.Skin4PetData
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.file.AssetUtils
import com.zaltavia.utils.picture.GlideEngine

/**
 * 四种皮肤宠物详情页
 */
@Route(path = "/moduleCore_Pet/SKin4_Pet_DetailActivity", name = "四个皮肤宠物详情")
class Skin4_Pet_DetailActivity : BaseActivity() {
    var petData: Skin4PetData? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_skin4_pet_detail
    }

    override fun initData() {
        val list = ArrayList<Skin4BanerData>()
        val title = intent.getStringExtra("obj")
        val datas = GsonUtil.GsonToList(
            AssetUtils.getJson("pet.json"),
            Skin4PetData::class.java
        )

        // The loop has no break, so when several entries share the title the last one wins. With
        // no match, petData stays null and the !! below throws.
        for (data in datas) {
            if (data.title == title)
                petData = data
        }
        findViewById<TextView>(R.id.tv_title).text = petData?.title
        // content is parsed as HTML, so tags stored in the JSON render as formatted text.
        findViewById<TextView>(R.id.tv_content).text =
            android.text.Html.fromHtml(petData?.content)
        // Each picture string becomes one banner page, so three pics give three pages.
        for (i in petData!!.pic) {
            val skin4BanerData = Skin4BanerData(
                i
            )
            list.add(skin4BanerData)
        }
        // The image-binding callback is registered before the data is set. It loads each page's
        // string into the item_img view of the mine_banner layout.
        findViewById<XBanner>(R.id.xbanner).loadImage { banner, model, view, position ->
            val item_img = view.findViewById<ImageView>(R.id.item_img)
            GlideEngine.createGlideEngine().loadImage(
                this@Skin4_Pet_DetailActivity,
                (model as Skin4BanerData).banner, item_img
            )
        }
        findViewById<XBanner>(R.id.xbanner).setBannerData(R.layout.mine_banner, list)
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        StatusBarUtils.transparencyBar(this, true)
    }
}
