/*
 * Builds a pet home page with a header card for the user's saved pet, a title and a two-column
 * staggered list of pet entries. refreshData reads two preference values: a JSON string that, when
 * not empty, replaces the add-pet prompt with the pet's photo, name and tags, and a flag that
 * picks the title text. initContent sets up the list and fills the adapter from the bundled
 * pet.json asset. The add button opens the add-pet route, and this page shows the new data only
 * when refreshData runs again.
 */
package com.zaltavia.module_pet.fragment

import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.adapter.Skin4_Pet_Adapter
import com.zaltavia.module_pet.data.Pet_MyPetInfoData
import com.zaltavia.module_pet.data.Skin4PetData
import com.zaltavia.module_pet.decoration.HomeItemDecoration
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.file.AssetUtils
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.sp.SPUtils
import app.route.ActivityLauncher
import kotlinx.android.synthetic.main.fragment_skin4_pet.*

@Suppress("DEPRECATION")
class Skin4_Pet_Fragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = Skin4_Pet_Fragment()
    }

    // Created empty along with the fragment and attached and filled in initContent.
    val adapter: Skin4_Pet_Adapter = Skin4_Pet_Adapter(ArrayList<Skin4PetData>())
    override fun getLayoutId(): Int = R.layout.fragment_skin4_pet


    override fun refreshData(isViewDestroyed: Boolean?) {
        // An empty default means no pet is saved. The `as String` cast throws if the key holds a
        // value of another type.
        val information = SPUtils.getInstance().get("skin4_pet_information", "") as String

        // With no saved pet, nothing here changes, so the prompt and info block keep whatever
        // visibility the layout gives them.
        if (information.isNotEmpty()) {
            iv_add_bg.setVisibility(View.GONE)
            ll_information.setVisibility(View.VISIBLE)
            val data = GsonUtil.GsonToBean<Pet_MyPetInfoData>(information, Pet_MyPetInfoData::class.java)
            GlideEngine.createGlideEngine().loadImage(requireContext(), data.img_head, img_head)
            tv_name.setText(data.name)
            tv_sex.setText(data.appellation)
            tv_type.setText(data.tag_1)
            tv_date.setText(data.tag_2)
        }
        // The default is true, so the title reads "推荐" until the flag is stored as false, and then
        // it reads "精选".
        val is_recomment = SPUtils.getInstance().get("is_recommend1", true)

        if (is_recomment as Boolean) {
            tv_title.setText("推荐")
        } else {
            tv_title.setText("精选")
        }
    }

    override fun initContent() {
        // The decoration also gets span count 2 so its spacing matches the two columns; the 10 dp
        // gap is turned into pixels for the current screen density.
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler.addItemDecoration(HomeItemDecoration(2, DensityUtils.dp2px(10f)))
        recycler.adapter = adapter
        // The whole asset list is parsed on each initContent call, and setList replaces the
        // adapter's contents instead of appending to them.
        val dataList = GsonUtil.GsonToList<Skin4PetData>(AssetUtils.getJson("pet.json"), Skin4PetData::class.java)

        adapter.setList(dataList)
    }

    override fun initObserver() {
    }

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java
    override fun createViewModelFactory(): ViewModelProvider.Factory =
        HomeModelFactory.getOrCreate(requireActivity().application)!!

    override fun getPageStyle(): Int = 0
    override fun initView() {
        StatusBarUtils.transparencyBar(requireActivity(), false)
        GlideEngine.createGlideEngine().loadImage(requireContext(), "http://cdn.example/files/platform/xpf/4-cwtopbj.png", iv_bg)
        GlideEngine.createGlideEngine().loadImage(requireContext(), "http://cdn.example/files/platform/xpf/4-cwtjbj.png", iv_add_bg)
    }
    override fun initListener() {
        iv_add.setOnClickListener(AddPetClick)
    }

    // A stateless singleton that only launches the add-pet route and passes no parameter.
    object AddPetClick : View.OnClickListener {
        override fun onClick(v: View?) {
            ActivityLauncher.launch("/moduleCore_Pet/Pet_AddPet")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
