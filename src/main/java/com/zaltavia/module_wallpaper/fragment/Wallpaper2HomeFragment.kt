/*
 * Hosts a two-page ViewPager with custom tabs. Page 0 is a WallpaperSelectedFragment created with
 * the fixed id "36", and page 1 is a Wallpaper2ClassifyFragment. initView builds the pages and the
 * adapter. initListener keeps the two tab labels and their indicator images in step with the
 * current page and lets each tab row jump to its page. The tab arrays are indexed by page
 * position, so their order must match the order in which pages are added.
 */
package com.zaltavia.module_wallpaper.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.zaltavia.frame.common.adapter.MyFrageStatePagerAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.mvvm.factory.WallpaperModelFactory
import com.zaltavia.module_wallpaper.mvvm.viewmodel.WallpaperViewModel
import com.zaltavia.utils.StatusBarUtils
import kotlinx.android.synthetic.main.wallpaper2_fragment_home.*

class Wallpaper2HomeFragment : BaseMvvmFragment<ViewDataBinding, WallpaperViewModel>() {
    override fun onBindLayout(): Int {
        return R.layout.wallpaper2_fragment_home
    }

    override fun getViewModelClass(): Class<WallpaperViewModel> {
        return WallpaperViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return WallpaperModelFactory.getInstance(requireActivity().application)!!
    }

    override fun onBindVariableId(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        StatusBarUtils.transparencyBar(requireActivity(),true)
    }

    companion object Factory {
        @JvmStatic
        fun newInstance() = Wallpaper2HomeFragment()
    }



    override fun initView() {
        //ViewPager
        val viewPagerItems: MutableList<Fragment> = ArrayList<Fragment>()


        viewPagerItems.add(WallpaperSelectedFragment.newInstance("36"))
        viewPagerItems.add(Wallpaper2ClassifyFragment())

        // The limit equals the page count (2), so both pages stay alive while swiping instead of
        // being recreated.
        viewpager.offscreenPageLimit = viewPagerItems.size
        // The child fragment manager is used because the pages are nested inside this fragment.
        val pagerAdapter = MyFrageStatePagerAdapter(childFragmentManager, viewPagerItems)
        viewpager.adapter = pagerAdapter
    }

    override fun initViewObservable() {

    }




    override fun initListener() {
        //tabs
        val textViews = arrayOf(tvTab1, tvTab2)
        //tab下的指示器
        val tabTips = arrayOf(
            img_tab1,img_tab2
        )
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tvTab1.setTextColor(ContextCompat.getColor(requireContext(), R.color.unselected ))
                tvTab2.setTextColor(ContextCompat.getColor(requireContext(), R.color.unselected ))
                // Every tab is reset to the unselected colour, regular weight and a hidden
                // indicator, and then only the selected tab is styled. For example, selecting 1
                // leaves tvTab1 grey with img_tab1 hidden, while tvTab2 is bold and coloured with
                // img_tab2 shown.
                for (i in textViews.indices) {
                    textViews[i].setTextColor(ContextCompat.getColor(requireContext(), R.color.unselected))
                    setTabBold(textViews[i], false)
                    tabTips[i].visibility =View.INVISIBLE
                }
                // position indexes textViews and tabTips directly, so the pager cannot hold more
                // pages than these arrays have entries.
                tabTips[position].visibility =View.VISIBLE
                textViews[position].setTextColor(ContextCompat.getColor(requireContext(),R.color.selected))
                setTabBold(textViews[position], true)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Tab clicks only change the page; the page change listener above then applies the tab
        // styling.
        tab_1.setOnClickListener {
            viewpager.setCurrentItem(0, true)
        }
        tab_2.setOnClickListener {
            viewpager.setCurrentItem(1, true)
        }

    }

    /**
     * 更改指定TextView字体为粗体
     *
     * @param tv   所需操作的文本
     * @param bold 是否加粗
     */
    private fun setTabBold(tv: TextView?, bold: Boolean) {
        // A null TextView is ignored.
        if (null != tv) {
            try {
                // Fake bold thickens the strokes of the current typeface rather than switching to
                // a bold font. postInvalidate requests a redraw so the change shows.
                val textPaint = tv.paint
                textPaint?.isFakeBoldText = bold
                tv.postInvalidate()
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
