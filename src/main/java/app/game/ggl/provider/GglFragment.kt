package app.game.ggl.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.IGglProvider

/** The scratch card as a main-screen tab, without the back button. */
@Route(path = "/moduleGameGgl/GglFragment", name = "刮刮乐")
class GglFragment : IGglProvider {
    override fun getFragment(): Fragment = com.zaltavia.module_ggl.fragment.GglFragment.newInstance()

    override fun init(context: Context) {
    }
}
