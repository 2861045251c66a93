/*
 * Route provider that returns a new Wallpaper2HomeFragment from newInstance each time a fragment
 * is requested. init is empty, so the provider keeps no state between calls.
 */
package wallpaper.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.ReplayFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_wallpaper.fragment.Wallpaper2HomeFragment

@Route(path = "/moduleWallpaper/Wallpaper2HomeFragment", name = "壁纸2首页")
class Wallpaper2HomeRoute : ReplayFragmentProvider {

    override fun getReplayFragment(): Fragment {
        return Wallpaper2HomeFragment.newInstance()
    }

    override fun init(context: Context) {

    }
}
