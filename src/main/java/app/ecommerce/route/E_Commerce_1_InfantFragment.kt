/*
 * Lets ARouter find, by the path in the Route annotation, a tab provider that returns
 * E_C_1_InfantFragment.newInstance() from each getFragment call.
 */
package app.ecommerce.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_e_commerce.ui.module_2.fragment.E_C_1_InfantFragment

@Route(name = "优惠券2-半价专区", path = "/moduleCoreE_Commerce/E_Commerce_1_InfantFragment")
class E_Commerce_1_InfantFragment : TabFragmentProvider {
    /**
     * Nothing happens here, so call order against getFragment does not matter.
     */
    override fun init(context: Context) {
    }

    override fun getFragment(): Fragment {
        return E_C_1_InfantFragment.newInstance()
    }

}
