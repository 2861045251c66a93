/*
 * Registers WebMessage1Fragment as a FollowFragmentProvider at its own path. The WebMessage2 route
 * implements the same interface, so the path decides which fragment getFollowFragment returns.
 * init does nothing.
 */
package invitation.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.FollowFragmentProvider
import com.zaltavia.module_invitation.fragment.WebMessage1Fragment
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/moduleInvitation/WebMessage1Fragment", name = "H5消息1")
class WebMessage1FragmentRoute : FollowFragmentProvider{
    override fun init(context: Context?) {

    }

    override fun getFollowFragment(): Fragment {
        return WebMessage1Fragment.newInstance()
    }
}
