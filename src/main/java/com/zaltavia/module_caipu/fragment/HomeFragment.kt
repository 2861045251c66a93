/*
 * Builds the home screen from separate view-model events. loadData fires seven loads, and each
 * observer in observeData updates only its own part of the screen, so the replies may arrive in
 * any order. Categories become ViewPager pages with matching tab titles, user info fills balance
 * and coins, and the task center fills the two task lists. A completed sign-in and a claimed
 * new-user package both reload user info so the shown coins follow the change, and popup gives
 * every dialog the same form.
 */
package com.zaltavia.module_caipu.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lib.binding.BR
import app.route.ActivityLauncher
import com.zaltavia.frame.common.adapter.BaseFragmentAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_caipu.R
import com.zaltavia.module_caipu.adapter.CommonTaskAdapter
import com.zaltavia.module_caipu.adapter.RecommendTaskAdapter
import com.zaltavia.module_caipu.databinding.FragmentHomeBinding
import com.zaltavia.module_caipu.mvvm.factory.HomeModelFactory
import com.zaltavia.module_caipu.mvvm.viewmodel.HomeViewModel
import com.zaltavia.utils.AppInfoUtils
import com.zaltavia.utils.ToastUtil

/**
 * The recipe home: the wallet header (balance, coins, withdraw), the search box and classify button,
 * the recommended and common tasks, and the categories as tabs over HomeListFragment pages; the day's
 * sign-in, the new-user package, a newer version and the award float as the view model reports them.
 */
class HomeFragment : BaseMvvmFragment<FragmentHomeBinding, HomeViewModel>() {

    override fun getLayoutId() = R.layout.fragment_home

    override fun getBindingVariable() = BR.viewModel

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createViewModelFactory(): ViewModelProvider.Factory = HomeModelFactory.getInstance(requireActivity().application)!!

    override fun initView(view: View?) {
        // Each task list needs a layout manager to show the adapter that the task-center observer
        // sets on it.
        for (id in intArrayOf(R.id.rv_recommend_task, R.id.rv_common_task)) {
            requireView().findViewById<RecyclerView>(id).layoutManager = LinearLayoutManager(requireContext())
        }
        binding.etSearch.setOnClickListener { ActivityLauncher.navigate("/moduleHome/SearchActivity") }
        binding.btnClassify.setOnClickListener { ActivityLauncher.navigate("/moduleCaipu/ClassifyActivity") }
        binding.buttonTx.setOnClickListener { ActivityLauncher.navigate("/moduleWithdraw/WithdrawActivity") }
    }

    override fun observeData() {
        // Each category becomes a HomeListFragment for its id, with the category name added to its
        // arguments. requireArguments expects newInstance to have set a bundle.
        viewModel.homeDataEvent.observe(viewLifecycleOwner) { categories ->
            val pages = ArrayList<Fragment>(categories.map { c ->
                HomeListFragment.newInstance(c.id).apply { requireArguments().putString("name", c.name) }
            })
            // Titles are mapped from the same list in the same order, so tab i names page i.
            val titles = categories.map { it.name }.toTypedArray()
            binding.viewpager.adapter = BaseFragmentAdapter(childFragmentManager, pages, titles)
            binding.tabs.setViewPager(binding.viewpager, titles)
        }
        viewModel.userInfoEvent.observe(viewLifecycleOwner) {
            binding.tvBalance.text = it.balance
            binding.tvCoins.text = it.coins.toString()
        }
        viewModel.signInfoEvent.observe(viewLifecycleOwner) {
            // Only a completed sign-in shows the dialog with the consecutive-day count, followed
            // by a reload of user info.
            if (it.signed) {
                popup("签到成功", "已连续签到${it.days}天")
                viewModel.loadUserInfo()
            }
        }
        viewModel.newUserPackageEvent.observe(viewLifecycleOwner) {
            // The dialog's button claims the package, and that reply arrives at
            // newUserGetPackageEvent.
            if (it.has_package) popup("新人礼包", "送你一份新人礼包", "领取") { viewModel.loadNewUserGetPackage() }
        }
        viewModel.newUserGetPackageEvent.observe(viewLifecycleOwner) {
            // A reply of zero coins shows nothing and skips the reload.
            if (it.coins > 0) {
                ToastUtil.showToast("+${it.coins}金币")
                viewModel.loadUserInfo()
            }
        }
        viewModel.updateVersionEvent.observe(viewLifecycleOwner) {
            // Compares the server's version number with the installed version code; only a
            // strictly larger number prompts.
            if (it.version_number > AppInfoUtils.getVersionCode()) popup("发现新版本 ${it.version}", it.content)
        }
        viewModel.windowFloatEvent.observe(viewLifecycleOwner) {
            // GONE also removes the award button's space when the float is off.
            binding.btnAward.visibility = if (it.show) View.VISIBLE else View.GONE
        }
        viewModel.taskCenterEvent.observe(viewLifecycleOwner) {
            // Each reply replaces both adapters, with the lists copied into new ArrayLists.
            requireView().findViewById<RecyclerView>(R.id.rv_recommend_task).adapter = RecommendTaskAdapter(ArrayList(it.recommend))
            requireView().findViewById<RecyclerView>(R.id.rv_common_task).adapter = CommonTaskAdapter(ArrayList(it.common))
        }
    }

    /**
     * The defaults give a plain acknowledgement dialog. onClick runs only from the positive
     * button, so closing the dialog any other way runs nothing.
     */
    private fun popup(title: String, message: String, button: String = "知道了", onClick: () -> Unit = {}) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(button) { _, _ -> onClick() }.show()
    }

    /**
     * These are independent requests whose results come back through the observers in observeData.
     */
    override fun loadData() {
        viewModel.loadHomeData()
        viewModel.loadUserInfo()
        viewModel.loadTaskCenter()
        viewModel.loadSignInfo()
        viewModel.loadNewUserPackage()
        viewModel.loadUpdateVersion()
        viewModel.loadWindowFloat()
    }
}
