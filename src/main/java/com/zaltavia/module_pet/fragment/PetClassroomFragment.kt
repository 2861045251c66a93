/*
 * Shows one of two child tabs inside frame_content and switches between them with the two title
 * buttons. initData puts the knowledge tab at index 0 and the question tab at index 1 in
 * fragments, then shows index 0. Each button bolds its own title and calls showFragment.
 * showFragment finds the children by the tag "fragment" plus the index, hides the one at
 * currentPosition, shows the target or adds it on first use, and then records the new position. A
 * child is hidden, not replaced, once it has been added, so its view and state are kept while the
 * user moves between tabs.
 */
package com.zaltavia.module_pet.fragment

import android.graphics.Typeface
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.mvvm.factory.HomeModelFactory
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import kotlinx.android.synthetic.main.pet_fragment_classroom.*

class PetClassroomFragment: BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    companion object{
        @JvmStatic
        fun newInstance(): PetClassroomFragment{
            val fragment = PetClassroomFragment()
            return fragment
        }
    }

    // Target of the most recent showFragment call, found by its tag or taken from fragments when
    // it has not been added yet.
    private var currentFragment: Fragment? = null

    // The fragment tagged with currentPosition at the time of a switch; it gets hidden.
    private var previousFragment: Fragment? = null
    // Starts at 0, so the first showFragment(0) call takes the same-position branch and adds the
    // first tab.
    private var currentPosition = 0

    // Filled in initData; an index here is also the suffix of that child's tag. showFragment
    // indexes this list, so it must not run before initData fills it.
    private val fragments: MutableList<Fragment> = ArrayList()

    // Shows the child fragment at the given position, hiding the current one and adding it on first use.
    private fun showFragment(position: Int) {
        // One transaction collects the hide, show and add steps and commits them together.
        val mTransaction = childFragmentManager.beginTransaction()

        currentFragment = childFragmentManager.findFragmentByTag("fragment$position")
        previousFragment = childFragmentManager.findFragmentByTag("fragment$currentPosition")

        // Example: currentPosition is 0 and tab 2 is tapped for the first time. "fragment0" is
        // hidden, "fragment1" is not found, so fragments[1] is added under that tag. Tapping tab 1
        // afterwards hides "fragment1" and shows the existing "fragment0".
        if (position != currentPosition) {

            if (previousFragment != null) {
                mTransaction.hide(previousFragment!!)
            }
            if (currentFragment != null && currentFragment!!.isAdded) {
                mTransaction.show(currentFragment!!)
            } else {
                currentFragment = fragments[position]
                mTransaction.add(R.id.frame_content, currentFragment!!, "fragment$position")
            }
        }
        // Tapping the tab already shown commits an empty transaction and returns. Only the first
        // call, when nothing is added yet, reaches the add branch.
        if (position == currentPosition) {
            if (currentFragment != null && currentFragment!!.isAdded) {
                // commitAllowingStateLoss does not throw if the state has already been saved, but
                // the change may be lost when that state is restored.
                mTransaction.commitAllowingStateLoss()
                currentPosition = position
                return
            } else {
                currentFragment = fragments[position]
                mTransaction.add(R.id.frame_content, currentFragment!!, "fragment$position")
            }
        }

        mTransaction.commitAllowingStateLoss()
        // Updated after the commit so that the next call hides this tab.
        currentPosition = position
    }



    override fun getLayoutId(): Int = R.layout.pet_fragment_classroom

    override fun initData() {
        fragments.add(PetClassroomKnowledgeFragment.newInstance())
        fragments.add(PetClassroomQuestionFragment.newInstance())
        showFragment(0)
    }

    override fun getDefaultPageIndex(): Int {
        return 0
    }

    override fun initListener() {

        // Both titles are reset to normal before the tapped one is made bold, so only one title is
        // bold at a time.
        btn_title_1.setOnClickListener {
            btn_title_1.setTypeface(null,Typeface.NORMAL)
            btn_title_2.setTypeface(null,Typeface.NORMAL)

            btn_title_1.setTypeface(null,Typeface.BOLD)

            showFragment(0)
        }

        btn_title_2.setOnClickListener {

            btn_title_1.setTypeface(null,Typeface.NORMAL)
            btn_title_2.setTypeface(null,Typeface.NORMAL)

            btn_title_2.setTypeface(null,Typeface.BOLD)

            showFragment(1)
        }



    }




    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun createViewModelFactory(): ViewModelProvider.Factory {
        // The !! throws a NullPointerException if getOrCreate returns null.
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun observeViewModel() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
