/*
 * Makes a tab provider that ARouter can find by the path in the Route annotation. Each getFragment
 * call returns E_C_EventFectureFragment.newInstance(), with no caching here.
 */
package app.ecommerce.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_e_commerce.ui.module_1.fragment.E_C_EventFectureFragment

@Route(name = "优惠券1-活动专区", path = "/moduleCoreE_Commerce/E_CommerceEventPrefectureFragment")
class E_CommerceEventPrefectureFragment : TabFragmentProvider {
    /**
     * Left empty, so no setup comes before getFragment.
     */
    override fun init(context: Context) {
    }

    override fun getFragment(): Fragment {
        return E_C_EventFectureFragment.newInstance()
    }

}
