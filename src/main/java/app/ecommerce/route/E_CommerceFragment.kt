/*
 * Registers with ARouter, under the annotated path, a tab provider whose getFragment always
 * delegates to E_C_HomeFragment.newInstance().
 */
package app.ecommerce.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_e_commerce.ui.module_1.fragment.E_C_HomeFragment

@Route(name = "电商首页", path = "/moduleCoreE_Commerce/E_CommerceFragment")
class E_CommerceFragment : TabFragmentProvider {
    /**
     * The context is ignored and no state is set up.
     */
    override fun init(context: Context) {
    }

    override fun getFragment(): Fragment {
        return E_C_HomeFragment.newInstance()
    }

}
