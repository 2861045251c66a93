package invitation.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TurntableFragmentProvider
import com.zaltavia.module_invitation.fragment.InvitationFragment
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The path names an activity, yet this provider hands out InvitationFragment. The task lists
 * (RecommendTaskAdapter, CommonTaskAdapter) open /moduleInvitation/InvitationActivity as an activity,
 * so that path is InvitationActivity's, and this provider keeps a path of its own.
 */
@Route(path = "/moduleInvitation/InvitationFragment", name = "邀请首页")
class InvitationFragmentRoute : TurntableFragmentProvider {
    override fun init(context: Context) {
    }

    override fun getFragment(): Fragment {
        // Nothing is cached here; every call goes through InvitationFragment.newInstance().
        return InvitationFragment.newInstance()
    }
}
