/*
 * Turns a tap in the store's featured-products grid into a ClothesGroupListActivity launch, with
 * both the subcategory id and the list title fixed per position. ClothesStoreFragment registers
 * the shared instance on featuredProductAdapter, which is filled from the main-data section named
 * 精选单品专区. The adapter item is never read, so the server's names and order do not change where a
 * tap leads: if the section is reordered, a tap still opens the subcategory tied to that slot.
 * Positions 0 through 8 are handled, and a tap at 9 or beyond launches nothing.
 */
package com.zaltavia.module_man_clothes.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.module_man_clothes.activity.ClothesGroupListActivity
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager

class BottomsCategoryClickListener : OnItemClickListener {
    companion object {
        @JvmStatic
        val instance = BottomsCategoryClickListener()
    }

    /**
     * No cast or item lookup happens here, so unlike the accessory and style listeners, this one
     * cannot fail on an unexpected item type.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            0 -> {
                // The launch context comes from ActivityManager at tap time rather than from the
                // clicked view, so it is whichever activity is current at that moment.
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "5",
                        "束脚裤",
                        ""
                    )
                )
            }
            1 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories("19",
                        "短裤",
                        ""
                    )
                )
            }
            // Ids 12, 20 (position 5) and 125 (position 7) are also opened by
            // TopsCategoryClickListener with the same titles, so a rename has to change both
            // files.
            2 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "12",
                        "短袖T恤",
                        ""
                    )
                )
            }
            3 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "15",
                        "休闲裤",
                        ""
                    )
                )
            }
            // Ids 26 and 30 also open from AccessoryCategoryClickListener, which passes the tapped
            // entry's name for them instead of these names.
            4 -> {
                // The launch call is the same in every branch and only the id and title differ, so
                // a new position needs a new branch with both values.
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "26",
                        "休闲鞋",
                        ""
                    )
                )
            }
            5 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "20",
                        "短袖衬衫",
                        ""
                    )
                )
            }
            6 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "30",
                        "帽子",
                        ""
                    )
                )
            }
            7 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "125",
                        "大码T恤",
                        ""
                    )
                )
            }
            // Last handled position; the when has no else branch.
            8 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "13",
                        "牛仔裤",
                        ""
                    )
                )
            }
        }
    }
}
