package com.zaltavia.module_man_clothes.activity

import androidx.fragment.app.FragmentTransaction

import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.fragment.ClothesMineFragment

class ClothesMineActivity : BaseActivity() {

    var transaction:FragmentTransaction?=null

    override fun getLayoutId() = R.layout.activity_clothes_mine

    override fun loadData() {
        // Commits the transaction begun in initView, tagged with the fragment's class name, unless
        // that fragment is already present. If transaction is still null, the safe calls skip adding.
        if (supportFragmentManager.findFragmentByTag(ClothesMineFragment::class.java.canonicalName) == null)
            transaction?.add(R.id.frame_content, ClothesMineFragment.newInstance(),ClothesMineFragment::class.java.canonicalName)?.commit()
    }

    override fun initView() {
        transaction = supportFragmentManager.beginTransaction()
    }

    override fun isNeedLogin()= false

}
