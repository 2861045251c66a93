/*
 * Lists recommended tasks and lets the user either go to a task or claim its reward once it is
 * done. convert fills a row and picks one of two click actions from has_complete. A finished task
 * sends a signed completion request through commonService, and its reply goes to
 * RecommendTaskCompleteObserver. An unfinished task goes to jumpTo, which maps jump_url to a
 * route.
 */
package com.zaltavia.module_caipu.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.dto.CompleteRecommendTaskDataReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_caipu.R
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.coder.MD5Coder
import app.route.ActivityLauncher
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 推荐任务
 */
class RecommendTaskAdapter(data: ArrayList<TaskCenterInfoNewData.Recommend>) :
    BaseQuickAdapter<TaskCenterInfoNewData.Recommend, BaseViewHolder>(
        R.layout.item_recommend_task,
        data
    ) {

    /**
     * Built once for each adapter instance from the shared Retrofit client, and used by every
     * completion request this adapter sends.
     */
    private val commonService: CommonService =
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)

    /**
     * 完成推荐任务
     */
    private fun submitCompleteTask(complete: CompleteRecommendTaskDataReq) {
        // The request is turned into a string by getParams, and that string serves both as the
        // JSON body and as the input to the signature.
        var content = RetrofitManager.getInstance().getParams(complete)
        var body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), content)
        // 签名：请求内容加内容长度后取 MD5
        var sign: String = MD5Coder.encode((content + content.length))
        // The sign goes with the body, so it must be computed from exactly the same content string
        // that was sent.
        commonService.completeRecommendTask(sign,body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(RecommendTaskCompleteObserver())

    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TaskCenterInfoNewData.Recommend) {

        var ivIcon = holder.getView<ImageView>(R.id.iv_recommend_task_icon)
        var ivUnit = holder.getView<ImageView>(R.id.iv_recommend_task_unit)
        var tvTitle = holder.getView<TextView>(R.id.tv_recommend_task_title)
        var tvBalance = holder.getView<TextView>(R.id.tv_recommend_task_balance)
        var llTask = holder.getView<LinearLayout>(R.id.ll_recommend_task)
        var tvTaskComplete = holder.getView<TextView>(R.id.tv_recommend_task_complete)
        // The icon comes from a fixed host prefix joined with item.img.
        Glide.with(ivIcon).load("http://images.example/" + item.img).into(ivIcon)
        tvTitle.text = item.name
        // Only is_coin equal to 1 shows the coin icon, and any other value shows the balance icon.
        if (item.is_coin == 1) {
            Glide.with(ivUnit).load(R.drawable.dialog_acquire_coins_coin).into(ivUnit)
        } else {
            Glide.with(ivUnit).load(R.drawable.dialog_acquire_coins_balance).into(ivUnit)
        }
        // For recommend_txt "100" this shows "+100".
        tvBalance.text = "+" + item.recommend_txt


        //判断是否完成了该活动任务
        if (item.has_complete) {
            // 完成
            llTask.setBackgroundResource(R.drawable.shape_newer_task)
            tvTaskComplete.text =
                "领" + ReplaceLetterUtils.replaceText("jl_j") + ReplaceLetterUtils.replaceText("jl_l")
            // A finished task claims its reward using item.index, and the toast comes from the
            // observer, not from this row.
            llTask.setOnClickListener {
                submitCompleteTask(CompleteRecommendTaskDataReq(item.index))
            }
        } else {
            //去完成
            llTask.setBackgroundResource(R.drawable.shape_base_task)
            tvTaskComplete.text = "去完成"
            // Each branch sets the background, the label and the listener, so a recycled row never
            // keeps the click action of a task in the other state.
            llTask.setOnClickListener { jumpTo(item.jump_url) }
        }

    }
    /**
     * 跳转
     */
    fun jumpTo(jumpId: Int) {
        // Uses the same id-to-route mapping as CommonTaskAdapter.jumpTo, and ids not listed do
        // nothing.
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
