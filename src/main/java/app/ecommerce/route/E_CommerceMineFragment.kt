/*
 * Exposes, through ARouter's annotated path, a tab provider whose getFragment returns
 * E_C_MineFragment.newInstance() each time.
 */
package app.ecommerce.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_e_commerce.ui.module_1.fragment.E_C_MineFragment

@Route(name = "优惠券1-我的", path = "/moduleCoreE_Commerce/E_CommerceMineFragment")
class E_CommerceMineFragment : TabFragmentProvider {
    /**
     * Empty, so callers may skip it without changing the result.
     */
    override fun init(context: Context) {
    }

    override fun getFragment(): Fragment {
        return E_C_MineFragment.newInstance()
    }

}
