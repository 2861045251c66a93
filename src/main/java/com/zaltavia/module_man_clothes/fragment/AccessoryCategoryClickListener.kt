/*
 * Turns a tap in the store's shoe, bag and accessory grid into a ClothesGroupListActivity launch,
 * started from whatever activity ActivityManager reports as current. ClothesStoreFragment
 * registers the shared instance on shoeBagAccessoryAdapter, which is filled from the main-data
 * section named 鞋包配饰. The subcategory id is fixed per position, but the title is read from the
 * tapped item, so if the server reorders that section the title and the id can disagree.
 */
package com.zaltavia.module_man_clothes.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.module_man_clothes.activity.ClothesGroupListActivity
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData
import com.zaltavia.module_man_clothes.data.ManClothesStoreMainData
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager

/**
 * Handles the shoes, bags and accessories grid. Positions 0..3 open ClothesGroupListActivity by
 * id, titled with the tapped entry's name.
 */
class AccessoryCategoryClickListener : OnItemClickListener {
    companion object {
        @JvmStatic
        val instance = AccessoryCategoryClickListener()
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every item is a ManClothesStoreMainData.Data1; any other item type
        // throws ClassCastException before a branch is chosen. The name is read on every tap,
        // including taps at position 4 or above, which launch nothing.
        val name = (adapter.getItem(position) as ManClothesStoreMainData.Data1).name
        when (position) {
            // Ids 26 and 30 are the same subcategories BottomsCategoryClickListener opens with
            // names. Here they take the tapped entry's name.
            0 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "26",
                        name,
                        ""
                    )
                )
            }
            1 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "52",
                        name,
                        ""
                    )
                )
            }
            2 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "66",
                        name,
                        ""
                    )
                )
            }
            3 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "30",
                        name,
                        ""
                    )
                )
            }
        }
    }
}
