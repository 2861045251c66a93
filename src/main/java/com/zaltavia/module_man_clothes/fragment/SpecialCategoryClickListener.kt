/*
 * Turns a tap in the store's popular-styles grid into a ClothesGroupListActivity launch, started
 * from the activity ActivityManager reports as current. ClothesStoreFragment registers the shared
 * instance on popularStyleAdapter, which is filled from the main-data section named 热门风格. Each of
 * positions 0 to 5 has a fixed subcategory id, but the title is taken from the tapped item, so
 * reordering that section on the server would pair a name with another slot's id.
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

class SpecialCategoryClickListener : OnItemClickListener {
    companion object {
        @JvmStatic
        val instance = SpecialCategoryClickListener()
    }

    /**
     * Every branch here passes the tapped entry's name (an empty one left the list untitled).
     * A position above 5 does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This runs before the position is checked, so every tap, even at position 6 or beyond,
        // requires the item to be a ManClothesStoreMainData.Data1. Any other type throws
        // ClassCastException.
        val name = (adapter.getItem(position) as ManClothesStoreMainData.Data1).name
        // For example, a tap at position 2 opens subcategory 6 under the tapped item's name.
        // Adding a position means adding a branch with its own id.
        when (position) {
            0 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "36",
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
                        "87",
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
                        "6",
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
                        "18",
                        name,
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
                        name,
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
                        name,
                        ""
                    )
                )
            }
        }
    }
}
