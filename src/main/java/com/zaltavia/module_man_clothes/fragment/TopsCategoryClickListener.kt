/*
 * Turns a tap in the summer-discount grid into a ClothesGroupListActivity launch, with a fixed
 * subcategory id and title for each of positions 0 to 3. ClothesStoreFragment registers the shared
 * instance on summerDiscountAdapter after dropping that section's first server entry, so position
 * 0 here is the server's second entry. The adapter item is never read, and positions 4 and beyond
 * launch nothing.
 */
package com.zaltavia.module_man_clothes.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zaltavia.module_man_clothes.activity.ClothesGroupListActivity
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager

class TopsCategoryClickListener : OnItemClickListener {
    companion object {
        @JvmStatic
        val instance = TopsCategoryClickListener()
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            // Ids 12, 125 and 20 also appear in BottomsCategoryClickListener at positions 2, 7 and
            // 5 with identical titles, while id 10 appears only here.
            0 -> {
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
            1 -> {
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
            2 -> {
                ActivityLauncher.startActivity(
                    ActivityManager.getInstance().getCurrentActivity(),
                    ClothesGroupListActivity::class.java,
                    ManClothesStoreClassifyListData.Subcategories(
                        "10",
                        "长袖衬衫",
                        ""
                    )
                )
            }
            3 -> {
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
        }
    }
}
