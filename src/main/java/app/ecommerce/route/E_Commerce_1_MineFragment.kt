/*
 * Makes a tab provider that ARouter can find by the annotated path. Its getFragment returns
 * E_C_1_MineFragment.newInstance() on every call.
 */
package app.ecommerce.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_e_commerce.ui.module_2.fragment.E_C_1_MineFragment

@Route(name = "优惠券2-我的", path = "/moduleCoreE_Commerce/E_Commerce_1_MineFragment")
class E_Commerce_1_MineFragment : TabFragmentProvider {
    /**
     * Nothing is set up here, so the context passed in is dropped.
     */
    override fun init(context: Context) {
    }

    override fun getFragment(): Fragment {
        return E_C_1_MineFragment.newInstance()
    }

}
