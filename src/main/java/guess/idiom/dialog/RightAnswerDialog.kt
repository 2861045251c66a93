/*
 * Shows a correct-answer dialog with a background image loaded remotely through GlideEngine and a
 * close icon. The close icon dismisses the dialog and then calls RightAnswerListener.complete.
 * Back presses and outside touches are disabled, so the close icon is the only way to close it.
 */
package guess.idiom.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.game_guess_idiom.R
import com.zaltavia.utils.picture.GlideEngine

object RightAnswerDialog {



    fun showRightAnswerDialog(
        context: Context,
        listener: RightAnswerListener
    ) {
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_guess_idiom_skin4_answer_right, null)
        val bgView = view.findViewById<ImageView>(R.id.iv_bg)
        val closeView = view.findViewById<ImageView>(R.id.iv_close)
        // The background is fetched into iv_bg each time the dialog is shown.
        GlideEngine.createGlideEngine().loadImage(context,"http://upload.sample-backend.example/files/platform/xpf/1-tsk.png",bgView)
        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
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

    interface RightAnswerListener {
        fun complete()

    }

}
