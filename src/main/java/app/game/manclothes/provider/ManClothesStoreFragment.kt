/*
 * Registers the clothes shop's store page with ARouter as a tab provider that the main screen
 * looks up by its route path.
 */
package app.game.manclothes.provider

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_man_clothes.fragment.ClothesStoreFragment

/** The clothes shop's ClothesStoreFragment as a main-screen tab. */
@Route(path = "/moduleManClothes/ManClothesStoreFragment", name = "服装商城")
class ManClothesStoreFragment : TabFragmentProvider {
    /**
     * Returns ClothesStoreFragment.newInstance(), called anew on each request.
     */
    override fun getFragment(): Fragment = ClothesStoreFragment.newInstance()

    /**
     * Needs no setup, so the router's init call does nothing.
     */
    override fun init(context: Context) {}
}
