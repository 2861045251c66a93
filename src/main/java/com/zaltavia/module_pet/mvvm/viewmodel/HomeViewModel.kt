/*
 * Loads pet-module data through the repository and publishes each result on its own event holder
 * for the screen to observe. Each load method subscribes to one repository stream and, in onNext,
 * stores the response's data field in the matching holder. refreshData is the base class's refresh
 * hook. It picks its request from tabIndex and category, which callers set first, and from the
 * inherited page.
 */
package com.zaltavia.module_pet.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.api.dto.E_C_RespDTO
import com.zaltavia.frame.api.dto.Pet_RespDTO
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel
import com.zaltavia.module_pet.data.Pet_CatData
import com.zaltavia.module_pet.data.Pet_ClassifyData
import com.zaltavia.module_pet.data.Pet_DetailsData
import com.zaltavia.module_pet.data.Pet_GoodsDetailsData
import com.zaltavia.module_pet.data.Pet_HomeNewData
import com.zaltavia.module_pet.data.Pet_KeepPetsData
import com.zaltavia.module_pet.data.Pet_StoreData
import com.zaltavia.module_pet.data.Pet_WallpaperListData
import com.zaltavia.frame.api.observer.BaseObserver
import core.lib.pet.data.repository.PetRepository

/**
 * The repository may be null. Every request reaches it through model with a safe call, so without
 * one no request is made and the holders keep their last values.
 */
class HomeViewModel(application: Application, repository: PetRepository?) : BaseRefreshViewModel<Any, PetRepository>(application, repository) {
    /**
     * Only refreshData reads this, so a change takes effect on the next refresh and does not
     * affect requests already in flight.
     */
    var tabIndex = 0
    /**
     * Sent as the category filter of the tab 0, 1 and 2 requests; the wallpaper request does not
     * use it.
     */
    var category: String = ""
    /**
     * Fed only by the tab 2 branch of refreshData.
     */
    var storeLiveData = SingleLiveEvent<Pet_StoreData>()
    var keepPetsLiveData = SingleLiveEvent<Pet_KeepPetsData>()
    /**
     * Holds the data list of each wallpaper page, not the whole response.
     */
    var wallpaperLiveData = SingleLiveEvent<List<Pet_WallpaperListData.BusData>>()
    var homeNewLiveData = SingleLiveEvent<List<Pet_HomeNewData>>()
    var detailsLiveData = SingleLiveEvent<Pet_DetailsData>()
    var catListLiveData = SingleLiveEvent<List<Pet_CatData>>()
    /**
     * Kept apart from catListLiveData so the two cat lists can be observed independently.
     */
    var otherCatLiveData = SingleLiveEvent<List<Pet_CatData>>()
    /**
     * Shared by loadClassify and loadClassifyList, so an observer gets whichever response arrives
     * last and cannot tell them apart.
     */
    var classifyLiveData = SingleLiveEvent<List<Pet_ClassifyData>>()
    var goodsDetailsLiveData = SingleLiveEvent<Pet_GoodsDetailsData>()

    /**
     * Goods details arrive in the E_C_RespDTO wrapper rather than Pet_RespDTO. Only its data field
     * is posted.
     */
    fun loadGoodsDetails(id: String) {
        model?.getGoodsDetails(id)?.doOnSubscribe(this)?.subscribe(object : BaseObserver<E_C_RespDTO<Pet_GoodsDetailsData>>(this, true) {
            override fun onNext(t: E_C_RespDTO<Pet_GoodsDetailsData>) {
                goodsDetailsLiveData.value = t.data
            }
        })
    }

    fun loadClassify() {
        model?.getClassify()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_RespDTO<List<Pet_ClassifyData>>>(this) {
            override fun onNext(t: Pet_RespDTO<List<Pet_ClassifyData>>) {
                classifyLiveData.value = t.data
            }
        })
    }

    fun loadClassifyList() {
        model?.getClassifyList()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_RespDTO<List<Pet_ClassifyData>>>(this) {
            override fun onNext(t: Pet_RespDTO<List<Pet_ClassifyData>>) {
                classifyLiveData.value = t.data
            }
        })
    }

    fun loadKeepPetsById(id: String) {
        model?.getKeepPetsById(id)?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_RespDTO<Pet_KeepPetsData>>(this) {
            override fun onNext(t: Pet_RespDTO<Pet_KeepPetsData>) {

            }
        })
    }

    fun loadCatList() {
        // Passes true as the observer's second argument, as do the goods-details, details,
        // other-cat and home-new loads. The classify and refresh requests use the one-argument
        // form.
        model?.getCatList()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_RespDTO<List<Pet_CatData>>>(this, true) {
            override fun onNext(t: Pet_RespDTO<List<Pet_CatData>>) {
                catListLiveData.value = t.data
            }
        })
    }

    fun loadDetails(id: String) {
        model?.getDetails(id)?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_RespDTO<Pet_DetailsData>>(this, true) {
            override fun onNext(t: Pet_RespDTO<Pet_DetailsData>) {
                detailsLiveData.value = t.data
            }
        })
    }

    fun loadOtherCatList() {
        model?.getOtherCatList()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_RespDTO<List<Pet_CatData>>>(this, true) {
            override fun onNext(t: Pet_RespDTO<List<Pet_CatData>>) {
                otherCatLiveData.value = t.data
            }
        })
    }

    fun loadHomeNewList() {
        model?.getHomeNewList()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_RespDTO<List<Pet_HomeNewData>>>(this, true) {
            override fun onNext(t: Pet_RespDTO<List<Pet_HomeNewData>>) {
                homeNewLiveData.value = t.data
            }
        })
    }

    override fun refreshData() {
        // Tabs 0 and 1 both publish to keepPetsLiveData using category and page, so observers
        // cannot tell which tab a result came from. Tab 2 searches the goods for category, page by
        // page. Any other value, including a negative one, loads wallpapers.
        when (tabIndex) {
            0 -> {
                model?.getKeepPetsFirstTab(category, page)?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_RespDTO<Pet_KeepPetsData>>(this) {
                    override fun onNext(t: Pet_RespDTO<Pet_KeepPetsData>) {
                        keepPetsLiveData.value = t.data
                    }
                })
            }
            1 -> {
                model?.getKeepPetsSecondTab(category, page)?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_RespDTO<Pet_KeepPetsData>>(this) {
                    override fun onNext(t: Pet_RespDTO<Pet_KeepPetsData>) {
                        keepPetsLiveData.value = t.data
                    }
                })
            }
            2 -> {
                // The store response uses the E_C_RespDTO wrapper, like goods details.
                model?.getStore(category, page)?.doOnSubscribe(this)?.subscribe(object : BaseObserver<E_C_RespDTO<Pet_StoreData>>(this) {
                    override fun onNext(t: E_C_RespDTO<Pet_StoreData>) {
                        storeLiveData.value = t.data
                    }
                })
            }
            else -> {
                // Only page is sent here. Apart from choosing this branch, category and tabIndex
                // play no part.
                model?.getWallpaperList(page)?.doOnSubscribe(this)?.subscribe(object : BaseObserver<Pet_WallpaperListData>(this) {
                    override fun onNext(t: Pet_WallpaperListData) {
                        // An empty page is posted too, so that observers end loading once the
                        // wallpaper list runs out.
                        wallpaperLiveData.value = t.data
                    }
                })
            }
        }


    }

    /**
     * Always on. page is passed to the keep-pets, store and wallpaper requests.
     */
    override fun enableLoadMore(): Boolean {
        return true
    }
}
