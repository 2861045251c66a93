/*
 * Shows a list of jokes under a header view. The view model's itemsEvent feeds the rows to the
 * refresh-aware base through setData. Its alanacResult observable fills four text views in the
 * header. A like or dislike tap changes the row's Item in place and redraws only that row. The
 * alanacResult callback is added in initObserver and removed in onDestroyView.
 */
package com.zaltavia.module_joke.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.ActivityLauncher
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaltavia.frame.common.mvvm.BaseMvvmRefreshFragment
import com.zaltavia.module_joke.ContentDetailsActivity
import com.zaltavia.module_joke.R
import com.zaltavia.module_joke.adapter.HomeAdapter
import com.zaltavia.module_joke.data.Item
import com.zaltavia.module_joke.mvvm.factory.HomeModelFactory
import com.zaltavia.module_joke.mvvm.viewmodel.HomeViewModel

/**
 * The jokes home: the day's almanac above a list of jokes from joy-data.json (40 shuffled a load);
 * like and dislike on the rows, a row opens the joke's details.
 */
class HomeFragment : BaseMvvmRefreshFragment<ViewDataBinding, HomeViewModel>() {
    /**
     * Created with the fragment and handed to the base through createAdapter, so the header and
     * the listeners set in initView are on the same instance.
     */
    private val adapter = HomeAdapter(ArrayList())
    private lateinit var header: View
    private var alanacCallback: Observable.OnPropertyChangedCallback? = null

    override fun getLayoutId() = R.layout.joke_fragment_home

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createViewModelFactory() = HomeModelFactory.getOrCreate(requireActivity().application)

    override fun getRefreshLayout(): SmartRefreshLayout = requireView().findViewById(R.id.refreshLayout)

    override fun createAdapter() = adapter

    override fun initView(view: View) {
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(context)
        // Inflated against the list only for its layout params, not attached; addHeaderView then
        // makes it the adapter's first row.
        header = LayoutInflater.from(context).inflate(R.layout.joke_header_home, list, false)
        adapter.addHeaderView(header)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            ActivityLauncher.startActivity(requireContext(), ContentDetailsActivity::class.java, adapter.data[position])
        }
        adapter.setOnItemChildClickListener { _, child, position ->
            val item = adapter.data[position]
            // Every child click other than the like icon or the like text counts as a dislike.
            if (child.id == R.id.img_zan || child.id == R.id.tv_zan) toggle(item, true) else toggle(item, false)
            // notifyItemChanged needs the adapter position, which counts the header rows. With one
            // header, data row 0 is adapter position 1.
            adapter.notifyItemChanged(position + adapter.headerLayoutCount)
        }
    }

    /** Like and dislike exclude each other, as on the details page: turning one on turns the other off. */
    private fun toggle(item: Item, like: Boolean) {
        if (like) {
            // Liking when zan is "12" and iszan is false gives "13"; a second tap gives "12"
            // again. zan must hold an integer, or toInt throws NumberFormatException.
            item.zan = (item.zan.toInt() + if (item.iszan) -1 else 1).toString()
            item.iszan = !item.iszan
            // The nested call turns the dislike off and lowers cai by one. It cannot call back,
            // because by then iscai is false.
            if (item.iszan && item.iscai) toggle(item, false)
        } else {
            item.cai = (item.cai.toInt() + if (item.iscai) -1 else 1).toString()
            item.iscai = !item.iscai
            if (item.iscai && item.iszan) toggle(item, true)
        }
    }

    override fun initObserver() {
        // A null event is shown as an empty list; hasMoreData is passed along with the items.
        viewModel.itemsEvent.observe(viewLifecycleOwner) { setData(it ?: emptyList<Item>(), viewModel.hasMoreData()) }
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A change to null is ignored, so the header keeps the last day it showed.
                val day = viewModel.alanacResult.get() ?: return
                // post runs the text updates on the UI thread, whichever thread raised the change.
                header.post {
                    header.findViewById<TextView>(R.id.tv_date).text = "${day.yangli} ${day.xingqi}"
                    header.findViewById<TextView>(R.id.tv_yinli).text = day.yinli
                    header.findViewById<TextView>(R.id.tv_yi).text = day.yi
                    header.findViewById<TextView>(R.id.tv_ji).text = day.ji
                }
            }
        }
        alanacCallback = callback
        viewModel.alanacResult.addOnPropertyChangedCallback(callback)
    }

    override fun onDestroyView() {
        // The view model can outlive this view. Removing the callback stops it from keeping the
        // old header and fragment reachable, and from updating them.
        alanacCallback?.let { viewModel.alanacResult.removeOnPropertyChangedCallback(it) }
        alanacCallback = null
        super.onDestroyView()
    }

    override fun initData() {
        viewModel.loadData()
    }

    companion object {
        fun newInstance() = HomeFragment()
    }
}
