/*
 * Fetches the wallpaper channel list through WallpaperApi, created from the shared Retrofit
 * instance and handed to BaseViewModel as its model. loadChannels runs the request through
 * RxAdapter's scheduler transformer, and the observer's onNext is the only place the channel data
 * is set. getChannelData hands out that same event.
 */
package com.zaltavia.module_wallpaper.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_wallpaper.data.WallpaperChannelData
import wallpaper.api.WallpaperApi

/** The wallpaper channels; the two wallpaper homes ask for them under different names. */
class WallpaperViewModel(application: Application) : BaseViewModel<WallpaperApi>(
    application, RetrofitManager.getInstance().mRetrofit.create(WallpaperApi::class.java)) {

    val wallpaperChannelLiveData = SingleLiveEvent<WallpaperChannelData>()

    fun loadChannels() {
        model.fetchChannels().compose(RxAdapter.schedulersTransformer()).doOnSubscribe(this)
            .subscribe(object : BaseObserver<WallpaperChannelData>(this) {
                override fun onNext(data: WallpaperChannelData) {
                    wallpaperChannelLiveData.value = data
                }
            })
    }

    fun requestChannels() = loadChannels()

    /**
     * Typed as LiveData so callers can observe the channels but cannot set them.
     */
    fun getChannelData(): LiveData<WallpaperChannelData> = wallpaperChannelLiveData
}
