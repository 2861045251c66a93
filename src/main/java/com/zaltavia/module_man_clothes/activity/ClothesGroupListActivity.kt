/*
 * Lists the groups of one subcategory in a two-column grid, loaded page by page. initView reads
 * the subcategory from the intent's "obj" extra, shows its name, requests the first page and
 * registers a load-more listener that requests further pages for the same subcategory id. The
 * shared page counter decides both which page is requested and whether the results replace or
 * extend the adapter's list. Each successful response advances the counter, while a failed one
 * leaves it, so a retry asks for the same page again.
 */
package com.zaltavia.module_man_clothes.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.adapter.ManClothesGroupListAdapter
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyGroupData
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.decoration.GridItemDecoration

import com.zaltavia.frame.api.observer.BaseObserver
import lib.core.clothes.net.ClothesApiManager
import lib.core.clothes.net.ClothesService

class ClothesGroupListActivity : BaseActivity() {

    /**
     * Replaced with a new Retrofit proxy on every loadGroups call.
     */
    var service: ClothesService? = null

    val adapter = ManClothesGroupListAdapter(arrayListOf())

    /**
     * Next page to request, starting at 1.
     */
    var page = 1

    override fun getLayoutId() = R.layout.activity_clothes_group_list

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    private fun loadGroups(subCateId:String){
        service = ClothesApiManager.getInstance().getRetrofit().create(ClothesService::class.java)
        // Sends the page number as a string, the subcategory id and fixed literal arguments.
        service!!.getGroupList(page.toString(), subCateId, "335", "android", "xiaomi")
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<ManClothesStoreClassifyGroupData>() {
                    override fun onNext(data: ManClothesStoreClassifyGroupData) {
                        // An empty page is taken as the end: loadMoreEnd stops further load-more
                        // requests.
                        if (data.data.data.isNotEmpty()){
                            // Example: a first response of 10 items replaces the list and page
                            // becomes 2; a second response of 10 is appended, giving 20 items.
                            when(page){
                                1->{
                                    adapter.setList(data.data.data)
                                }
                                else->{
                                    adapter.addData(data.data.data)
                                }
                            }
                            adapter.loadMoreModule.loadMoreComplete()
                        }else{
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                        // Runs on empty responses too, after loading has already been ended.
                        ++page
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Marks load-more as failed; page is left unchanged, so a retry fetches
                        // the same page.
                        adapter.loadMoreModule.loadMoreFail()
                    }

                })
    }

    /**
     * Intentionally empty, because initView starts the first request.
     */
    override fun loadData() {

    }

    override fun initView() {
        StatusBarUtils.transparencyBar(this,true)

        // The two grid columns match the span count of 2 given to GridItemDecoration, which adds
        // 10 dp spacing.
        findViewById<RecyclerView>(R.id.recycler).layoutManager= GridLayoutManager(context,2)
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(
                GridItemDecoration(
                        2,
                        DensityUtils.dp2px(
                                10f
                        )
                )
        )
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        // Throws if the "obj" extra is absent or is not a Subcategories.
        val subCate = intent.getSerializableExtra("obj") as ManClothesStoreClassifyListData.Subcategories

        findViewById<TextView>(R.id.tv_title).text = subCate.name

        loadGroups(subCate.subCateId)

        adapter.loadMoreModule.apply {
            // Load-more is not triggered while the first page does not fill the screen.
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                loadGroups(subCate.subCateId)
            }
        }
    }

    override fun isNeedLogin()= false
}
