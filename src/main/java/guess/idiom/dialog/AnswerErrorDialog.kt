/*
 * Shows a wrong-answer dialog with an ad slot and three actions, one of which opens the idiom
 * explanation screen for the current result. The dialog does not load the ad itself: it hands its
 * four ad containers to AnswerErrorListener.showNativeExpress. Every action calls complete before
 * dismissing, and the close icon is made visible three seconds after the dialog is built.
 */
package guess.idiom.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.game_guess_idiom.R
import com.zaltavia.game_guess_idiom.data.GameValueResult

object AnswerErrorDialog {

    /**
     * 打开成语详情页面
     */
    private fun launchIdiomDetail(context: Context, mGameValueResult: GameValueResult) {
        // This reads the first two entries of busData.wordDetails, so a null list or a list with
        // fewer than two entries throws before navigation. context must be an Activity, because it
        // is cast for navigation with a request code.
        val bundle = Bundle()
        bundle.putParcelable("idiomDetail1", mGameValueResult!!.busData.wordDetails!![0])
        bundle.putParcelable("idiomDetail2", mGameValueResult.busData.wordDetails!![1])
        ARouter.getInstance().build("/moduleGameGuessIdiom/idiomInterpretationActivity").with(bundle)
            .navigation(context as Activity, 0X200)
    }

    fun showErrorDialog(
        context: Context,
        mGameValueResult: GameValueResult,
        listener: AnswerErrorListener
    ) {
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.guess_idiom_dialog_answer_error, null)
        val closeView = view.findViewById<ImageView>(R.id.iv_close)
        val adLayout = view.findViewById<FrameLayout>(R.id.fl_layout)
        val adContainer = view.findViewById<FrameLayout>(R.id.fl_container)
        val adLayoutCsj = view.findViewById<FrameLayout>(R.id.fl_layout_csj)
        val adContainerCsj = view.findViewById<FrameLayout>(R.id.fl_container_csj)
        val examineButton = view.findViewById<Button>(R.id.examine_btn)
        val continueButton = view.findViewById<Button>(R.id.continue_btn)
        // The close icon is set visible 3000 ms after the dialog is built; until then, the layout
        // decides its visibility.
        closeView.postDelayed(object :Runnable{
            override fun run() {
                closeView.visibility = View.VISIBLE
            }

        },3000)
        // Ad loading is left to the caller, which receives the containers before the dialog is
        // shown.
        listener.showNativeExpress(adLayout, adContainer, adLayoutCsj, adContainerCsj)
        examineButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // complete runs before navigation and dismissal, so the caller is notified even if
                // launchIdiomDetail throws on missing details.
                listener.complete()
                launchIdiomDetail(context,mGameValueResult)

                dialog.dismiss()
            }
        })
        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Close and continue behave the same way: notify the caller, then dismiss.
                listener.complete()
                dialog.dismiss()
            }
        })
        continueButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener.complete()
                dialog.dismiss()
            }
        })
        // With back presses and outside touches disabled, every way of closing the dialog passes
        // through complete.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setView(view)
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }

    /**
     * showNativeExpress gets the dialog's ad containers to fill. complete is called on each button
     * tap that closes the dialog.
     */
    interface AnswerErrorListener {
        fun showNativeExpress(
            fl_layout: FrameLayout,
            fl_container: FrameLayout,
            fl_layout_csj: FrameLayout,
            fl_container_csj: FrameLayout
        )

        fun complete()
    }


}
