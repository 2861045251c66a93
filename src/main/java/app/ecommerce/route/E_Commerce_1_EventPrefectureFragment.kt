/*
 * Registers a tab provider at the annotated ARouter path. Despite the class name, getFragment
 * returns E_C_1_RankListFragment.newInstance() on every call.
 */
package app.ecommerce.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_e_commerce.ui.module_2.fragment.E_C_1_RankListFragment

@Route(name = "优惠券2-榜单", path = "/moduleCoreE_Commerce/E_Commerce_1_EventPrefectureFragment")
class E_Commerce_1_EventPrefectureFragment : TabFragmentProvider {
    /**
     * Does nothing with the given context.
     */
    override fun init(context: Context) {
    }

    override fun getFragment(): Fragment {
        return E_C_1_RankListFragment.newInstance()
    }

}
