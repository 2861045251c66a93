package app.build.ad.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.core.R

/**
 * The reward dialog that follows a credited reward: it shows the amount gained and, when showAd is set,
 * hands its ad containers (GDT pair, then Pangle pair) to the listener, which loads the template ad into
 * them. Only its button closes it, and closing calls complete().
 * The pages call it under four names.
 */
object ExpressAdHelper {

    @SuppressLint("SetTextI18n")
    @JvmStatic
    fun show(context: Context, amount: String, showAd: Boolean, listener: NativeExpressListener) {
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_express_reward, null)
        view.findViewById<TextView>(R.id.tv_amount).text = "+$amount"
        view.findViewById<View>(R.id.tv_acquire).setOnClickListener {
            dialog.dismiss()
            listener.complete()
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setView(view)
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (showAd) {
            listener.showNativeExpress(
                view.findViewById(R.id.fl_layout),
                view.findViewById(R.id.fl_container),
                view.findViewById(R.id.fl_layout_csj),
                view.findViewById(R.id.fl_container_csj)
            )
        }
    }

    @JvmStatic
    fun showExpressAd(context: Context, amount: String, showAd: Boolean, listener: NativeExpressListener) =
        show(context, amount, showAd, listener)

    @JvmStatic
    fun showRewardDialog(context: Context, amount: String, showAd: Boolean, listener: NativeExpressListener) =
        show(context, amount, showAd, listener)

    @JvmStatic
    fun load(context: Context, amount: String, showAd: Boolean, listener: NativeExpressListener) =
        show(context, amount, showAd, listener)

    interface NativeExpressListener {
        fun complete()

        fun showNativeExpress(
            fl_layout: FrameLayout,
            fl_container: FrameLayout,
            fl_layout_csj: FrameLayout,
            fl_container_csj: FrameLayout
        )
    }

    interface Listener : NativeExpressListener
}
