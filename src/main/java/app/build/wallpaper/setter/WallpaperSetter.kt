/*
 * Loads the image at the path through Glide as a full-size bitmap, sets it as the system
 * wallpaper, and shows a toast with the outcome.
 */
package app.build.wallpaper.setter

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zaltavia.utils.ToastUtil
import java.io.IOException

/** Loads a picture and makes it the system wallpaper, saying whether that worked. */
class WallpaperSetter {
    fun setWallpaper(context: Context, imagePath: String) {
        // The no-argument CustomTarget asks Glide for the bitmap at its original size, and the
        // request follows the lifecycle of the given context.
        Glide.with(context).asBitmap().load(imagePath).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    WallpaperManager.getInstance(context).setBitmap(resource)
                    ToastUtil.showToast("壁纸设置成功")
                } catch (e: IOException) {
                    ToastUtil.showToast("壁纸设置失败")
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                ToastUtil.showToast("壁纸设置失败")
            }

            // The bitmap is not kept after onResourceReady, so there is nothing to release when
            // Glide clears it.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
