/*
 * "Mine" page that lists the user's pets in a MaxRecyclerView and has buttons that open the
 * settings and order screens. It gets HomeViewModel through the same factory as the other pet
 * fragments but observes nothing from it. The pet list changes only through onEvent, which inserts
 * a new pet at the front or replaces one at a given position. Views come from a per-fragment id
 * cache that onDestroyView clears, and initData and initListener use !! on those lookups, so they
 * need the view to exist.
 */
package com.zaltavia.module_pet.fragment

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_pet.Pet_MyOrderActivity
import com.zaltavia.module_pet.Pet_SetActivity
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.adapter.Pet_MyPetInfoAdapter
import com.zaltavia.module_pet.data.Pet_MyPetInfoData
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_pet.view.MaxRecyclerView
import com.zaltavia.frame.common.event.EventMessage
import app.route.ActivityLauncher
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Pet_MineFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    /**
     * Starts with one entry constructed with true. The click handler sends items with is_add to
     * the add route without data and all others with their data.
     */
    val petInfoAdapter = Pet_MyPetInfoAdapter(mutableListOf(Pet_MyPetInfoData(true)))
    override fun getLayoutId(): Int {
        return R.layout.pet_activity_mine
    }

    override fun getDefaultPageIndex(): Int {
        return 0
    }

    override fun observeViewModel() {

    }

    override fun initData() {
        // Attaching the adapter needs the created view, because the cached lookup returns null
        // before it exists.
        findCachedView<MaxRecyclerView>(R.id.m_pet_rv)!!.adapter=petInfoAdapter
    }

    override fun initListener() {
        petInfoAdapter.setOnItemClickListener { adapter, view, position ->
            if (petInfoAdapter.data[position].is_add){//添加
                ActivityLauncher.navigate("/moduleCore_Pet/Pet_AddPet")
            }else{//修改
                ActivityLauncher.navigateWithData("/moduleCore_Pet/Pet_AddPet", petInfoAdapter.data[position])
            }
        }

        findCachedView<TextView>(R.id.btn_set)!!.setOnClickListener {
            // activity!! throws if the fragment is detached when the tap arrives. The same holds
            // for the order button.
            ActivityLauncher.startActivity(activity!!, Pet_SetActivity::class.java)
        }
        findCachedView<TextView>(R.id.btn_order_quary)!!.setOnClickListener {
            ActivityLauncher.startActivity(activity!!, Pet_MyOrderActivity::class.java)
        }
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getOrCreate(requireActivity().application)!!

    }

    companion object {


        @JvmStatic
        fun newInstance(): Pet_MineFragment {
            return Pet_MineFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EventMessage<Pet_MyPetInfoData>) {
        if (eventMessage.code== 13000){//宠物添加或修改
            // -1 inserts at index 0. Unlike the home fragment, no pager is moved to the new item.
            if (eventMessage.data.position==-1){
                petInfoAdapter.addData(0,eventMessage.data)
            }else{
                // Any other position replaces that entry, so it must be a valid index into the
                // adapter's data.
                petInfoAdapter.setData(eventMessage.data.position,eventMessage.data)
            }
        }
    }
    
    // views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null


    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Memoizes lookups by id against the fragment's root view and returns null while no view
     * exists. A cached null is looked up again on the next call, and the cast to T is unchecked.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = getView() ?: return null
            view = view.findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
