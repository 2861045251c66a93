/*
 * Registers InvitationMdrFragment as a FavoriteFragmentProvider; the class name differs from the
 * fragment's, but the path names the fragment. getFavoriteFragment returns
 * InvitationMdrFragment.newInstance() and init does nothing.
 */
package invitation.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.FavoriteFragmentProvider
import com.zaltavia.module_invitation.fragment.InvitationMdrFragment
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/moduleInvitation/InvitationMdrFragment",name = "邀请新首页")
class MdrFragmentRoute : FavoriteFragmentProvider{
    override fun init(context: Context?) {

    }

    override fun getFavoriteFragment(): Fragment {
        return InvitationMdrFragment.newInstance()
    }
}
