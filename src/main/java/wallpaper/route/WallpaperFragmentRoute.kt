/*
 * Route provider for the WallpaperFragment path that builds a fresh WallpaperFragment on every
 * getReplayFragment call. init does nothing.
 */
package wallpaper.route

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.fragment.ReplayFragmentProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_wallpaper.fragment.WallpaperFragment

@Route(path = "/moduleWallpaper/WallpaperFragment", name = "壁纸")
class WallpaperFragmentRoute : ReplayFragmentProvider {
    override fun getReplayFragment(): Fragment {
        return WallpaperFragment.newInstance()
    }

    override fun init(context: Context) {

    }
}
