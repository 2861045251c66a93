/*
 * Registers a tab provider with ARouter under the path in the Route annotation. Its getFragment
 * hands back whatever E_C_ClassfyFragment.newInstance() returns, on every call.
 */
package app.ecommerce.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_e_commerce.ui.module_1.fragment.E_C_ClassfyFragment

@Route(name = "优惠券1-分类", path = "/moduleCoreE_Commerce/E_CommerceClassfyFragment")
class E_CommerceClassfyFragment : TabFragmentProvider {
    /**
     * Does nothing: the context is neither used nor kept.
     */
    override fun init(context: Context) {
    }

    override fun getFragment(): Fragment {
        return E_C_ClassfyFragment.newInstance()
    }

}
