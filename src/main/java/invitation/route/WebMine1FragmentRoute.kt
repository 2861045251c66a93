/*
 * Registers WebMine1Fragment as a CommentFragmentProvider at its own path. The WebMine2 route
 * implements the same interface, so the path decides which fragment getCommentFragment returns.
 * init does nothing.
 */
package invitation.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.CommentFragmentProvider
import com.zaltavia.module_invitation.fragment.WebMine1Fragment
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/moduleInvitation/WebMine1Fragment", name = "H5个人中心1")
class WebMine1FragmentRoute : CommentFragmentProvider{
    override fun init(context: Context?) {

    }

    override fun getCommentFragment(): Fragment {
        return WebMine1Fragment.newInstance()
    }
}
