/*
 * Shows a skinned wrong-answer dialog with a remotely loaded background, a close icon, and a watch
 * area that opens the idiom explanation screen. Both actions dismiss the dialog first and then
 * call SkinErrorListener.complete; the watch action navigates in between. Back presses and outside
 * touches cannot close it.
 */
package guess.idiom.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltavia.game_guess_idiom.R
import com.zaltavia.game_guess_idiom.data.GameValueResult
import com.zaltavia.utils.picture.GlideEngine

object SkinAnswerErrorDialog {

    /**
     * 打开成语详情页面
     */
    private fun launchIdiomDetail(context: Context, mGameValueResult: GameValueResult) {
        // wordDetails must be non-null and hold at least two entries; the first two are passed as
        // idiomDetail1 and idiomDetail2. context must be an Activity for the cast.
        val bundle = Bundle()
        bundle.putParcelable("idiomDetail1", mGameValueResult!!.busData.wordDetails!![0])
        bundle.putParcelable("idiomDetail2", mGameValueResult.busData.wordDetails!![1])
        ARouter.getInstance().build("/moduleGameGuessIdiom/idiomInterpretationActivity").with(bundle)
            .navigation(context as Activity, 0X200)
    }

    fun showErrorDialog(
        context: Context,
        mGameValueResult: GameValueResult,
        listener: SkinErrorListener
    ) {
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_guess_idiom_skin4_answer_error, null)
        val bgView = view.findViewById<ImageView>(R.id.iv_bg)
        val closeView = view.findViewById<ImageView>(R.id.iv_close)
        val watchLayout = view.findViewById<LinearLayout>(R.id.ll_watch)
        // The background is loaded again for every dialog instance.
        GlideEngine.createGlideEngine().loadImage(context,"http://upload.sample-backend.example/files/platform/xpf/1-tsk.png",bgView)
        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                listener.complete()
            }
        })
        watchLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The order is dismiss, navigate, complete. If navigation throws, complete is
                // never reached.
                dialog.dismiss()
                launchIdiomDetail(context,mGameValueResult)
                listener.complete()

            }
        })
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

    interface SkinErrorListener {
        fun complete()

    }

}
