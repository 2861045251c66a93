package com.zaltavia.module_wallpaper.data

data class WallpaperListData(val data: List<BusData>) {
    /** A wallpaper; localUrl holds a drawable id as text for a picture that ships with the app. */
    data class BusData(val img_1280_1024: String, val localUrl: String = "")
}

data class WallpaperChannelData(val data: List<BusData>) {
    data class BusData(val name: String, val id: String, var isSelect: Boolean = false)
}
