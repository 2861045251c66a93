/*
 * Lists cat or dog entries from HomeViewModel in a RecyclerView and opens an article page for a
 * tapped entry. The "obj" int extra picks the starting tab, and the tab buttons switch it later
 * through onClick. Both paths highlight one tab and call selectCategory, which asks the view model
 * to load the matching list. The two observers then replace the adapter contents, so whichever
 * LiveData emits last decides what is shown.
 */
package com.zaltavia.module_pet

import android.graphics.Color
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.route.ActivityLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.mvvm.BaseMvvmActivity
import com.zaltavia.module_pet.adapter.Pet_IllustratedHandbookAdapter
import com.zaltavia.module_pet.data.Pet_CatData
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.pet_activity_illustrated_handbook.*

@Route(name = "宠物图鉴", path = "/moduleCore_Pet/Pet_IllustratedHandbookActivity")
class Pet_IllustratedHandbookActivity : BaseMvvmActivity<ViewDataBinding, HomeViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.pet_activity_illustrated_handbook
    }

    // Starts empty; the observers fill it through setList.
    val adapter = Pet_IllustratedHandbookAdapter(mutableListOf<Pet_CatData>())

    override fun initData() {
        // Both tabs are first reset to the inactive colour and hidden underline, so only the
        // chosen one ends up highlighted.
        tv_car.setTextColor(Color.parseColor("#45597A"))
        tv_dog.setTextColor(Color.parseColor("#45597A"))
        view_car.visibility = View.INVISIBLE
        view_dog.visibility = View.INVISIBLE

        // A missing extra defaults to 0, the cat tab; any non-zero value, such as 1 or 5, selects
        // dogs.
        val obj = intent.getIntExtra("obj", 0)
        if (obj == 0) {
            view_car.visibility = View.VISIBLE
            tv_car.setTextColor(Color.parseColor("#2176FC"))
        } else {
            view_dog.visibility = View.VISIBLE
            tv_dog.setTextColor(Color.parseColor("#2176FC"))
        }
        selectCategory(obj)
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getOrCreate(application)!!
    }

    override fun initView() {
        mRecycleView.adapter = adapter
    }

    override fun initObservers() {
        // Both LiveData sources feed the same adapter, and setList replaces the current list
        // rather than appending to it.
        viewModel.catListLiveData.observe(this, Observer {
            adapter.setList(it)
        })
        viewModel.otherCatLiveData.observe(this, Observer {
            adapter.setList(it)
        })
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun initListener() {
        // The page title is path[2] of the tapped item, so each item needs at least three path
        // entries. The URL appends the item's article to a fixed base.
        adapter.setOnItemClickListener { adapte, view, position ->
            ActivityLauncher.openWeb(
                this,
                adapter.data[position].path[2],
                "http://webapp.petdict.com/embed/blog/" + adapter.data[position].article
            )
        }
    }

    override fun isTitleBarVisible(): Boolean {
        return true
    }

    fun selectCategory(dex: Int) {
        if (dex == 0) {
            viewModel.loadCatList()
        } else {
            viewModel.loadOtherCatList()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        tv_car.setTextColor(Color.parseColor("#45597A"))
        tv_dog.setTextColor(Color.parseColor("#45597A"))
        view_car.visibility = View.INVISIBLE
        view_dog.visibility = View.INVISIBLE
        // A click on any other view still runs the reset above, leaving no tab highlighted and
        // loading no list.
        if (v?.id == R.id.btn_cat) {
            view_car.visibility = View.VISIBLE
            tv_car.setTextColor(Color.parseColor("#2176FC"))
            selectCategory(0)
        } else if (v?.id == R.id.btn_dog) {
            view_dog.visibility = View.VISIBLE
            tv_dog.setTextColor(Color.parseColor("#2176FC"))
            selectCategory(1)
        }

    }
}
