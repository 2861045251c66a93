/*
 * Shows a pet food page with a cat panel and a dog panel, each holding three product images loaded
 * from remote URLs, and lets the user switch panels and open a product detail screen. The two tab
 * containers flip the same six views between opposite states, so only one panel and one
 * highlighted tab show at a time. Each image click sends the shared detail route a different
 * string parameter, and that parameter is all that tells the six products apart. The data hooks
 * refreshData, initContent and initObserver are left empty, so the page keeps no state beyond view
 * visibility and colours.
 */
package com.zaltavia.module_pet.fragment

import android.graphics.Color
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.picture.GlideEngine
import app.route.ActivityLauncher
import kotlinx.android.synthetic.main.fragment_skin4_pet_food.*

@Suppress("DEPRECATION")
class Skin4_Pet_Food_Fragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = Skin4_Pet_Food_Fragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_skin4_pet_food
    override fun refreshData(isViewDestroyed: Boolean?) {}
    override fun initContent() {}
    override fun initObserver() {}

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java
    // The `!!` makes a null result from getOrCreate throw NullPointerException here, before any
    // view model is built.
    override fun createViewModelFactory(): ViewModelProvider.Factory =
        HomeModelFactory.getOrCreate(requireActivity().application)!!

    override fun getPageStyle(): Int = 0
    override fun initView() {
        //初始化状态栏
        StatusBarUtils.transparencyBar(requireActivity(), true)

        // The synthetic view ids resolve against the fragment's inflated view, so these loads only
        // work once the layout from getLayoutId exists.
        GlideEngine.createGlideEngine().loadImage1(requireContext(), "http://cdn.example/files/platform/cwpfsp/catfood-xsscsp.png", iv_cat1)
        GlideEngine.createGlideEngine().loadImage1(requireContext(), "http://cdn.example/files/platform/cwpfsp/catfood-lrsxsp.png", iv_cat2)
        GlideEngine.createGlideEngine().loadImage1(requireContext(), "http://cdn.example/files/platform/cwpfsp/catfood-scdyh.png", iv_cat3)
        GlideEngine.createGlideEngine().loadImage1(requireContext(), "http://cdn.example/files/platform/cwpfsp/dogfood-xsrm.png", iv_dog1)
        GlideEngine.createGlideEngine().loadImage1(requireContext(), "http://cdn.example/files/platform/cwpfsp/dogfood-dscbsp.png", iv_dog2)
        GlideEngine.createGlideEngine().loadImage1(requireContext(), "http://cdn.example/files/platform/cwpfsp/dogfood-jjbsp.png", iv_dog3)

    }
    override fun initListener() {
        // Cat tab: the tab backgrounds swap with INVISIBLE, which keeps their space, but the
        // panels use GONE, so the hidden panel takes no layout space and the shown one fills it.
        fl_cat.setOnClickListener {
            iv_bg1.visibility = View.VISIBLE
            tv_cat.setTextColor(Color.parseColor("#ffffff"))
            iv_bg2.visibility = View.INVISIBLE
            tv_dog.setTextColor(Color.parseColor("#161918"))
            ll_cat.visibility = View.VISIBLE
            ll_dog.visibility = View.GONE
        }

        // Mirror of the cat handler. The two must set all six views to opposite values, or both
        // panels or both highlights could show at once.
        fl_dog.setOnClickListener {
            iv_bg1.visibility = View.INVISIBLE
            tv_cat.setTextColor(Color.parseColor("#161918"))
            iv_bg2.visibility = View.VISIBLE
            tv_dog.setTextColor(Color.parseColor("#ffffff"))
            ll_cat.visibility = View.GONE
            ll_dog.visibility = View.VISIBLE
        }

        // Each listener is a stateless singleton object, so it holds no reference to this fragment
        // or its views.
        iv_cat1.setOnClickListener(FoodCat1Click)
        iv_cat2.setOnClickListener(FoodCat2Click)
        iv_cat3.setOnClickListener(FoodCat3Click)
        iv_dog1.setOnClickListener(FoodDog1Click)
        iv_dog2.setOnClickListener(FoodDog2Click)
        iv_dog3.setOnClickListener(FoodDog3Click)

    }

    // The cat images send "1" to "3" and the dog images send "4" to "6", so iv_dog1 opens the
    // detail route with "4".
    object FoodCat1Click : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityLauncher.launchWithParam("/moduleCore_Pet/SKin4_Pet_Food_DetailActivity", "1")
        }
    }

    object FoodCat2Click : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityLauncher.launchWithParam("/moduleCore_Pet/SKin4_Pet_Food_DetailActivity", "2")
        }
    }

    object FoodCat3Click : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityLauncher.launchWithParam("/moduleCore_Pet/SKin4_Pet_Food_DetailActivity", "3")
        }
    }

    object FoodDog1Click : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityLauncher.launchWithParam("/moduleCore_Pet/SKin4_Pet_Food_DetailActivity", "4")
        }
    }

    object FoodDog2Click : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityLauncher.launchWithParam("/moduleCore_Pet/SKin4_Pet_Food_DetailActivity", "5")
        }
    }

    object FoodDog3Click : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityLauncher.launchWithParam("/moduleCore_Pet/SKin4_Pet_Food_DetailActivity", "6")
        }
    }

    // Only calls the base class; it releases nothing of its own.
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
