/*
 * Home screen that pairs a pager of the user's pets with a handbook list, which two toggle buttons
 * switch between two categories. initData attaches the pet pager, adds one PetClassroomFragment
 * into frame_content, and picks the starting category from the hosting activity's "obj" extra.
 * switchCategory asks HomeViewModel for one of two lists, and whichever LiveData emits replaces
 * the handbook adapter's whole content. Tapping a pet opens the add-pet route, passing the pet
 * unless it is marked is_add. When subscribed, onEvent inserts or replaces pets on the main thread
 * for events with code 13000.
 */
package com.zaltavia.module_pet.fragment

import android.graphics.Color
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.adapter.Pet_IllustratedHandbookAdapter
import com.zaltavia.module_pet.adapter.Pet_MyPetInfoAdapter
import com.zaltavia.module_pet.data.Pet_MyPetInfoData
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_pet.view.VpRecyView
import kotlinx.android.synthetic.main.pet_fragment_home.*
import com.zaltavia.frame.common.event.EventMessage
import app.route.ActivityLauncher
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Pet_HomeFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.pet_fragment_home
    }

    /**
     * Starts with one entry constructed with true. onEvent inserts new pets at index 0, ahead of
     * the entries already there.
     */
    val petInfoAdapter = Pet_MyPetInfoAdapter(mutableListOf(Pet_MyPetInfoData(true)))
    override fun initData() {
        vp_pet_info.adapter=petInfoAdapter
        vp_pet_info.setOnPagerChageListener(EmptyPagerChangeListener.instance)
        // The tag check stops a second classroom fragment from being added when initData runs
        // again or the child manager has restored it. The same tag is used for the lookup and for
        // the add.
        if (childFragmentManager.findFragmentByTag(Pet_HomeFragment::class.java.canonicalName) == null) {
            childFragmentManager.beginTransaction().add(R.id.frame_content,
                    PetClassroomFragment.newInstance(),Pet_HomeFragment::class.java.canonicalName).commit()
        }
        // Both tabs are first reset to the unselected look, then one is highlighted below.
        tv_car.setTextColor(Color.parseColor("#45597A"))
        tv_dog.setTextColor(Color.parseColor("#45597A"))
        view_car.visibility=View.INVISIBLE
        view_dog.visibility=View.INVISIBLE
        // Defaults to 0, so a missing extra selects the first tab (tv_car); any nonzero value
        // selects the second.
        val obj = requireActivity().intent.getIntExtra("obj",0)
        if (obj==0){
            view_car.visibility=View.VISIBLE
            tv_car.setTextColor(Color.parseColor("#2176FC"))
        }else{
            view_dog.visibility=View.VISIBLE
            tv_dog.setTextColor(Color.parseColor("#2176FC"))
        }
        switchCategory(obj)
    }

    /**
     * 0 loads catList and any other value loads otherCatList. Both results reach handbookAdapter
     * through observeViewModel.
     */
    fun switchCategory(dex:Int){
        if (dex==0){
            viewModel.loadCatList()
        }else{
            viewModel.loadOtherCatList()
        }
    }

    override fun observeViewModel() {
        viewModel.catListLiveData.observe(this, Observer {
            handbookAdapter.setList(it)
        })

        viewModel.otherCatLiveData.observe(this, Observer {
            handbookAdapter.setList(it)
        })
    }

    val handbookAdapter = Pet_IllustratedHandbookAdapter(ArrayList())
    override fun initListener() {
        petInfoAdapter.setOnItemClickListener { adapter, view, position ->
            if (petInfoAdapter.data[position].is_add){//添加
                ActivityLauncher.navigate("/moduleCore_Pet/Pet_AddPet")
            }else{//修改
                ActivityLauncher.navigateWithData("/moduleCore_Pet/Pet_AddPet", petInfoAdapter.data[position])
            }
        }
        handbookAdapter.setOnItemClickListener { adapter, view, position ->
            ActivityLauncher.openWebPage(requireContext(),handbookAdapter.data[position].path[2],"http://webapp.petdict.com/embed/blog/${handbookAdapter.data[position].article}")
        }

        header_btn_add.setOnClickListener(AddPetClickListener.instance)
        // Runs the same reset-then-highlight sequence as initData for the first tab, then reloads
        // category 0.
        btn_cat.setOnClickListener {
            tv_car.setTextColor(Color.parseColor("#45597A"))
            tv_dog.setTextColor(Color.parseColor("#45597A"))
            view_car.visibility=View.INVISIBLE
            view_dog.visibility=View.INVISIBLE
            view_car.visibility= View.VISIBLE
            tv_car.setTextColor(Color.parseColor("#2176FC"))
            switchCategory(0)
        }
        // Mirror of the first button for the second tab, loading category 1.
        btn_dog.setOnClickListener {
            tv_car.setTextColor(Color.parseColor("#45597A"))
            tv_dog.setTextColor(Color.parseColor("#45597A"))
            view_car.visibility=View.INVISIBLE
            view_dog.visibility=View.INVISIBLE
            view_dog.visibility= View.VISIBLE
            tv_dog.setTextColor(Color.parseColor("#2176FC"))
            switchCategory(1)
        }
    }

    /**
     * A page-change listener that does nothing. The private constructor limits it to the one
     * shared instance.
     */
    class EmptyPagerChangeListener private constructor() : VpRecyView.onPagerChageListener {

        override fun onPagerChage(position: Int) {

        }

        companion object {
            val instance = EmptyPagerChangeListener()
        }

    }

    override fun initView() {
        mRecycleView.adapter=handbookAdapter
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    /**
     * Opens the same add-pet route as the pet item marked is_add, without passing data.
     */
    class AddPetClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            ActivityLauncher.navigate("/moduleCore_Pet/Pet_AddPet")
        }

        companion object {
            val instance = AddPetClickListener()
        }
    }

    override fun getDefaultPageIndex(): Int {
        return 0
    }

    companion object {


        @JvmStatic
        fun newInstance(): Pet_HomeFragment {
            return Pet_HomeFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EventMessage<Pet_MyPetInfoData>) {
        if (eventMessage.code== 13000){//宠物添加或修改
            // -1 marks a new pet, which is inserted at the front with the pager moved to it. Any
            // other value replaces the entry at that index, so it must lie within the adapter's
            // data.
            if (eventMessage.data.position==-1){
                petInfoAdapter.addData(0,eventMessage.data)
                vp_pet_info.setOnPagerPosition(0)
            }else{
                petInfoAdapter.setData(eventMessage.data.position,eventMessage.data)
            }
        }
    }
}
