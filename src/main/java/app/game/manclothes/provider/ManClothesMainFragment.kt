/*
 * Registers the clothes shop's main page with ARouter as a tab provider that the main screen looks
 * up by its route path.
 */
package app.game.manclothes.provider

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_man_clothes.fragment.ClothesMainFragment

/** The clothes shop's ClothesMainFragment as a main-screen tab. */
@Route(path = "/moduleManClothes/ManClothesMainFragment", name = "服装首页")
class ManClothesMainFragment : TabFragmentProvider {
    /**
     * Returns ClothesMainFragment.newInstance(), called anew on each request.
     */
    override fun getFragment(): Fragment = ClothesMainFragment.newInstance()

    /**
     * Needs no setup, so the router's init call does nothing.
     */
    override fun init(context: Context) {}
}
