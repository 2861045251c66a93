package com.zaltavia.module_man_clothes.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.module_man_clothes.activity.ClothesGroupListActivity
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager

/**
 * Handles the popular-style grid. Positions 0..5 open ClothesGroupListActivity by id only.
 */
class SpecialCategoryClickListener : OnItemClickListener {
    companion object {
        @JvmStatic
        val instance = SpecialCategoryClickListener()
    }

    /**
     * Every branch here passes an empty name, unlike the top and bottom listeners, which pass one.
     * A position above 5 does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            // The id order must follow the order of items in the popular-style list, because
            // nothing here reads the tapped item itself.
            0 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "36",
                        "",
                        ""
                    )
                )
            }
            1 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "87",
                        "",
                        ""
                    )
                )
            }
            2 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "6",
                        "",
                        ""
                    )
                )
            }
            3 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "18",
                        "",
                        ""
                    )
                )
            }
            4 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "85",
                        "",
                        ""
                    )
                )
            }
            5 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "11",
                        "",
                        ""
                    )
                )
            }
        }
    }
}
