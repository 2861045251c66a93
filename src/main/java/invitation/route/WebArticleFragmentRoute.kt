/*
 * Registers WebArticleFragment with ARouter as a SearchFragmentProvider, so callers of
 * getSearchFragment receive WebArticleFragment.newInstance(). init has an empty body and needs no
 * setup before that call.
 */
package invitation.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.SearchFragmentProvider
import com.zaltavia.module_invitation.fragment.WebArticleFragment
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/moduleInvitation/WebArticleFragment", name = "H5文章")
class WebArticleFragmentRoute : SearchFragmentProvider{
    override fun init(context: Context?) {

    }

    override fun getSearchFragment(): Fragment {
        return WebArticleFragment.newInstance()
    }
}
