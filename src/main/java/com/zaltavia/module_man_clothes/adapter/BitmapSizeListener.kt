/*
 * Glide RequestListener that runs when a bitmap has loaded. It replaces the ImageView's layout
 * params with LinearLayout params of the given width and the bitmap's pixel height, so the row's
 * height follows the decoded image. Both callbacks return false, so Glide still puts the image
 * into the target itself.
 */
package com.zaltavia.module_man_clothes.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapSizeListener(private val view: ImageView, private val width: Int) :
    RequestListener<Bitmap?> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap?>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val scale: Float = (resource?.height ?: 300).toFloat()
        view.layoutParams = LinearLayout.LayoutParams(width,
            resource?.height ?: 300
        )
        return false
    }
}
