/*
 * Routed screen that only inflates its order layout, because initData and initView do nothing. The
 * layout's own views are all it shows.
 */
package com.zaltavia.module_pet

import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseActivity

@Route(path = "/moduleCore_Pet/Pet_MyOrderActivity", name = "宠物商品订单页面")
class Pet_MyOrderActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.pet_activity_my_order
    }

    override fun initData() {

    }

    override fun initView() {

    }


}
