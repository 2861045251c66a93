/*
 * Registers the clothes shop's counselor page with ARouter as a tab provider that the main screen
 * looks up by its route path.
 */
package app.game.manclothes.provider

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.TabFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_man_clothes.fragment.ClothesCounselorFragment

/** The clothes shop's ClothesCounselorFragment as a main-screen tab. */
@Route(path = "/moduleManClothes/ManClothesCounselorFragment", name = "穿搭顾问")
class ManClothesCounselorFragment : TabFragmentProvider {
    /**
     * Returns ClothesCounselorFragment.newInstance(), called anew on each request.
     */
    override fun getFragment(): Fragment = ClothesCounselorFragment.newInstance()

    /**
     * Needs no setup, so the router's init call does nothing.
     */
    override fun init(context: Context) {}
}
