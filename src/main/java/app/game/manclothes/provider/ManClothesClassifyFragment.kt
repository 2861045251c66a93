/*
 * Registers the clothes shop's category page with ARouter as a tab provider that the main screen
 * looks up by its route path.
 */
package app.game.manclothes.provider

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_man_clothes.fragment.ClothesClassifyFragment

/** The clothes shop's ClothesClassifyFragment as a main-screen tab. */
@Route(path = "/moduleManClothes/ManClothesClassifyFragment", name = "服装分类")
class ManClothesClassifyFragment : TabFragmentProvider {
    /**
     * Returns ClothesClassifyFragment.newInstance(), called anew on each request.
     */
    override fun getFragment(): Fragment = ClothesClassifyFragment.newInstance()

    /**
     * Needs no setup, so the router's init call does nothing.
     */
    override fun init(context: Context) {}
}
