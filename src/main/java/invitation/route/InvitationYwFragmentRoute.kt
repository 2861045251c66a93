/*
 * Registers InvitationYwFragment with ARouter as a FavoriteFragmentProvider. init does nothing,
 * and getFavoriteFragment returns InvitationYwFragment.newInstance() on each call.
 */
package invitation.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.FavoriteFragmentProvider
import com.zaltavia.module_invitation.fragment.InvitationYwFragment
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * This route shares its display name with two other invitation routes, so lookups must use the
 * path.
 */
@Route(path = "/moduleInvitation/InvitationYwFragment",name = "邀请新首页")
class InvitationYwFragmentRoute : FavoriteFragmentProvider{
    override fun init(context: Context?) {

    }

    override fun getFavoriteFragment(): Fragment {
        return InvitationYwFragment.newInstance()
    }
}
