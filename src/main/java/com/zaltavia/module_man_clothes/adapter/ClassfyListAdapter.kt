/*
 * BaseQuickAdapter over the subcategory entries of ManClothesStoreClassifyListData, one
 * item_classfy_list row each. It sets item_title to the entry's name and loads its cover into
 * img_header through GlideEngine. Rows are recycled, and each convert call overwrites both views.
 */
package com.zaltavia.module_man_clothes.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData
import com.zaltavia.utils.picture.GlideEngine

class ClassfyListAdapter(data: MutableList<ManClothesStoreClassifyListData.Subcategories>) :
    BaseQuickAdapter<ManClothesStoreClassifyListData.Subcategories, BaseViewHolder>(
        R.layout.item_classfy_list,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: ManClothesStoreClassifyListData.Subcategories) {
        helper.setText(R.id.item_title,item.name)
        GlideEngine.createGlideEngine().loadImage(context,item.cover,helper.getView<ImageView>(R.id.img_header))
    }

}
