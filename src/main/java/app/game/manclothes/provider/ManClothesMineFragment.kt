/*
 * Registers the clothes shop's "mine" page with ARouter as a tab provider that the main screen
 * looks up by its route path.
 */
package app.game.manclothes.provider

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_man_clothes.fragment.ClothesMineFragment

/** The clothes shop's ClothesMineFragment as a main-screen tab. */
@Route(path = "/moduleManClothes/ManClothesMineFragment", name = "服装我的")
class ManClothesMineFragment : TabFragmentProvider {
    /**
     * Returns ClothesMineFragment.newInstance(), called anew on each request.
     */
    override fun getFragment(): Fragment = ClothesMineFragment.newInstance()

    /**
     * Needs no setup, so the router's init call does nothing.
     */
    override fun init(context: Context) {}
}
