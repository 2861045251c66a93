package com.zaltavia.module_invitation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.module_invitation.fragment.InvitationNewFragment

/**
 * The invitation home that the task lists open (task jump_url 2): the invitation page, as its tab
 * shows it.
 */
@Route(path = "/moduleInvitation/InvitationActivity", name = "邀请首页")
class InvitationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, InvitationNewFragment.newInstance())
                .commit()
        }
    }
}
