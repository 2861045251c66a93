/*
 * Knowledge tab: initData asks HomeViewModel to load categories, and each emission of
 * classifyLiveData rebuilds a ViewPager of article lists. Each entry gives a title from its type
 * and an id. Each id gets its own PetClassroomKnowledgeListFragment page, and tabs_k is linked to
 * the pager with the same titles. Every emission replaces the pager's adapter completely.
 */
package com.zaltavia.module_pet.fragment

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.pet_fragment_classroom_knowledge.*

class PetClassroomKnowledgeFragment :BaseMvvmFragment<ViewDataBinding,HomeViewModel>(){

    companion object{
        @JvmStatic
        fun newInstance(): PetClassroomKnowledgeFragment{
            val fragment = PetClassroomKnowledgeFragment()
            return fragment
        }
    }

    // titles and ids are parallel: titles[i] labels the page built for ids[i].
    private var titles = arrayOf<String>()
    private var ids = arrayOf<String>()

    override fun getDefaultPageIndex(): Int {
        return 0
    }

    override fun initListener() {

    }


    override fun getLayoutId(): Int = R.layout.pet_fragment_classroom_knowledge

    override fun initData() {
        // The result arrives through classifyLiveData, which observeViewModel observes.
        viewModel.loadClassify()
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once this fragment's view is destroyed.
        viewModel.classifyLiveData.observe(viewLifecycleOwner) {
            // Cleared before each rebuild so that a repeated emission does not add its entries a
            // second time.
            titles = arrayOf(); ids = arrayOf()

            for (data in it){
                titles+=data.type
                ids+=data.id
            }

            // The pager gets its adapter first, then tabs_k is linked to that pager with the same
            // titles.
            bindViewPager(viewpager_k)

            tabs_k.setViewPager(viewpager_k, titles)

        }
    }

    // One page per id, so three categories give three pages. childFragmentManager nests the pages
    // inside this fragment.
    private fun bindViewPager(viewPager: ViewPager) {
        val fragments: MutableList<Fragment> = ArrayList()
        for (i in ids.indices) {
            fragments.add(PetClassroomKnowledgeListFragment.newInstance(ids[i]))
        }
        viewPager.adapter = BaseFragmentAdapter(childFragmentManager, fragments, titles)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
