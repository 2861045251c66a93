/*
 * Displays one Pet_HomeNewData passed as the "obj" extra: a header image built from its first
 * attachment and its HTML content. The view model type and factory are supplied, but no observers
 * are registered. getSummary reads the lateinit data, so it works only after initData has assigned
 * it.
 */
package com.zaltavia.module_pet

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_pet.data.Pet_HomeNewData
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.picture.GlideEngine

@Route(name = "宠物详情", path = "/moduleCore_Pet/PetDetailsActivity")
class Pet_DetailsActivity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {
    override fun initView() {

    }

    lateinit var data: Pet_HomeNewData

    /**
     * Throws UninitializedPropertyAccessException if called before initData sets data, or if the
     * extra was absent.
     */
    override fun getSummary(): String = data.summary

    override fun getLayoutId(): Int {
        return R.layout.pet_activity_details
    }

    override fun initData() {
        val dataTemp = intent.getSerializableExtra("obj")
        // With no extra, data stays unassigned and the views keep their layout defaults.
        if (dataTemp != null) {
            data = dataTemp as Pet_HomeNewData

            // The header is hidden when attachment is null or empty; otherwise only its first
            // entry is loaded.
            if (data.attachment != null) {
                if (data.attachment?.isNotEmpty()!!) {
                    // The first attachment is treated as a path under a fixed host, so "a.jpg" is
                    // loaded from that host's root.
                    val str = "http://picture.images.example/" + data.attachment!![0]

                    GlideEngine.createGlideEngine().loadImage(
                        context,
                        str,
                        findViewById(R.id.img_title)
                    )
                } else
                    findViewById<ImageView>(R.id.img_title).visibility = View.GONE

            } else
                findViewById<ImageView>(R.id.img_title).visibility = View.GONE

            val content: String? = data.content
            if (content != null) {
                // Html.fromHtml renders markup such as paragraph or bold tags as styled text
                // instead of showing the tags literally.
                findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(content)

            }
        }
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The !! throws if the factory lookup returns null.
        return HomeModelFactory.getOrCreate(application)!!
    }

    override fun initObservers() {

    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun isTitleBarVisible(): Boolean {
        return false
    }
}
