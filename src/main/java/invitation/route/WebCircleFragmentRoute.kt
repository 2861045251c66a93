/*
 * Registers WebCircleFragment with ARouter as a HistoryFragmentProvider, so callers of
 * getHistoryFragment receive WebCircleFragment.newInstance(). init has an empty body and needs no
 * setup before that call.
 */
package invitation.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.HistoryFragmentProvider
import com.zaltavia.module_invitation.fragment.WebCircleFragment
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/moduleInvitation/WebCircleFragment", name = "H5圈子")
class WebCircleFragmentRoute : HistoryFragmentProvider{
    override fun init(context: Context?) {

    }

    override fun getHistoryFragment(): Fragment {
        return WebCircleFragment.newInstance()
    }
}
