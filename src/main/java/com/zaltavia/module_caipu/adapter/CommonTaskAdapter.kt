/*
 * Lists common tasks, each with an icon, a title and a subtitle, and opens a screen when a row is
 * tapped. The tap passes the row's jump_url to jumpTo, which turns that number into an
 * ActivityLauncher route.
 */
package com.zaltavia.module_caipu.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.module_caipu.R
import app.route.ActivityLauncher

/**
 * 常规任务
 */
class CommonTaskAdapter(data: ArrayList<TaskCenterInfoNewData.Common>) :
    BaseQuickAdapter<TaskCenterInfoNewData.Common, BaseViewHolder>(R.layout.item_common_task, data) {

    override fun convert(holder: BaseViewHolder, item: TaskCenterInfoNewData.Common) {
        val ivTaskIcon = holder.getView<ImageView>(R.id.iv_common_task_icon)
        val tvTitle1 = holder.getView<TextView>(R.id.tv_common_title1)
        val tvTitle2 = holder.getView<TextView>(R.id.tv_common_title2)
        // The icon address is a fixed host prefix joined with item.img, so img must be a path
        // relative to that host.
        Glide.with(ivTaskIcon).load("http://images.example/" + item.img).into(ivTaskIcon)
        tvTitle1.text = item.title
        tvTitle2.text = item.sub_title
        // The listener is set again on every bind, so a recycled row always opens the target of
        // the item it currently shows.
        holder.itemView.setOnClickListener { jumpTo(item.jump_url) }
    }

    /**
     * 跳转
     */
    fun jumpTo(jumpId: Int) {
        // Ids 13, 14 and 15 all open the same screen, with index 1, 0 and 2 in that order, while
        // ids that are not listed, such as 8, 10 or 12, do nothing.
        when (jumpId) {
            1 -> ActivityLauncher.navigate("/gameCard/CardActivity")

            2 -> ActivityLauncher.navigate("/moduleInvitation/InvitationActivity")

            3 -> ActivityLauncher.navigate("/moduleGameGgl/GGLMainActivity")

            4 -> ActivityLauncher.navigate("/moduleGameTurntable/TurntableMainActivity")

            5 -> ActivityLauncher.navigate("/moduleGameGuessIdiom/GuessIdiomMainActivity")

            6 -> ActivityLauncher.navigate("/gameDebris/DebrisActivity")

            7 -> ActivityLauncher.navigate("/moduleGameEarnHealth/EarnHealthMainActivity")

            9 -> ActivityLauncher.navigate("/moduleGameTask/TaskActivity")

            11 -> ActivityLauncher.navigate("/moduleGameTask/ZbWebViewActivity")

            13 -> ActivityLauncher.navigateWithIndex("/moduleGameEarnHealth/EarnHealthMainActivity", 1)

            14 -> ActivityLauncher.navigateWithIndex("/moduleGameEarnHealth/EarnHealthMainActivity", 0)

            15 -> ActivityLauncher.navigateWithIndex("/moduleGameEarnHealth/EarnHealthMainActivity", 2)
        }
    }

}
