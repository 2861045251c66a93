/*
 * Registers with ARouter, under the annotated path, a tab provider. Its getFragment returns
 * E_C_1_HomeFragment.newInstance() on every call.
 */
package app.ecommerce.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_e_commerce.ui.module_2.fragment.E_C_1_HomeFragment

@Route(name = "优惠券2-购物", path = "/moduleCoreE_Commerce/E_Commerce_1_MainFragment")
class E_Commerce_1_MainFragment : TabFragmentProvider {
    /**
     * Empty: the context is not stored or used.
     */
    override fun init(context: Context) {
    }

    override fun getFragment(): Fragment {
        return E_C_1_HomeFragment.newInstance()
    }

}
