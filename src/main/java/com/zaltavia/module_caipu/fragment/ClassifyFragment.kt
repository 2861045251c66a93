/*
 * Shows the cuisine menu and its sections side by side once the view model delivers them. Each
 * cuisine gets a CaixiData style, the first is marked selected, and both adapters share the same
 * list of cuisine objects. Tapping a menu row moves the select flag to that row, redraws the menu
 * and scrolls the section list to the matching section. loadData requests the data that the
 * observer in observeData then receives.
 */
package com.zaltavia.module_caipu.fragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_caipu.R
import com.zaltavia.module_caipu.adapter.ClassfyAdapter
import com.zaltavia.module_caipu.adapter.ClassfyMenuAdapter
import com.zaltavia.module_caipu.data.CaixiData
import com.zaltavia.module_caipu.mvvm.factory.HomeModelFactory
import com.zaltavia.module_caipu.mvvm.viewmodel.ClassfyViewModel

/** The recipe classification: the cuisines on the left (the chosen one bold), their sections on the right. */
class ClassifyFragment : BaseMvvmFragment<ViewDataBinding, ClassfyViewModel>() {

    override fun getLayoutId() = R.layout.fragment_classify

    override fun getViewModelClass() = ClassfyViewModel::class.java

    override fun createViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(requireActivity().application)!!

    override fun observeData() {
        val menu = requireView().findViewById<RecyclerView>(R.id.rv_menu)
        val sections = requireView().findViewById<RecyclerView>(R.id.rv_content)
        menu.layoutManager = LinearLayoutManager(requireContext())
        val sectionManager = LinearLayoutManager(requireContext())
        sections.layoutManager = sectionManager
        viewModel.busDataEvent.observe(viewLifecycleOwner) { cuisines ->
            cuisines.forEach { it.caixiStyle = CaixiData(R.drawable.shape_base_task, R.drawable.ic_launcher) }
            // An empty list leaves nothing selected instead of failing.
            cuisines.firstOrNull()?.select = true
            val menuAdapter = ClassfyMenuAdapter(cuisines)
            menuAdapter.setOnItemClickListener { _, _, position ->
                cuisines.forEachIndexed { i, c -> c.select = i == position }
                menuAdapter.notifyDataSetChanged()
                // Offset 0 puts the section at the top of the list. A menu position works as a
                // section position because both adapters got the same list.
                sectionManager.scrollToPositionWithOffset(position, 0)
            }
            menu.adapter = menuAdapter
            sections.adapter = ClassfyAdapter(cuisines)
        }
    }

    override fun loadData() {
        viewModel.loadClassfyData()
    }
}
