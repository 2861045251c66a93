/*
 * Shows a cancelable tips dialog at the bottom of the screen whose two icons act as one switch.
 * Tapping the open icon hides it, shows the close icon and turns the time and interval titles
 * gray; tapping the close icon reverses this and turns them black. The switch state lives only in
 * view visibility, so it is lost on dismiss, because each show call inflates a new layout.
 */
package earn.health.eat

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zaltavia.module_earn_health.R

object WaterTipsDialog {
    fun show(context: Context) {
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_drink_water_tips, null)

        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        val iv_tip_open = view.findViewById<ImageView>(R.id.iv_tip_open)
        val iv_tip_close = view.findViewById<ImageView>(R.id.iv_tip_close)
        val tv_title_time = view.findViewById<TextView>(R.id.tv_title_time)
        val tv_title_interval = view.findViewById<TextView>(R.id.tv_title_interval)

        iv_close.setOnClickListener {
            dialog.dismiss()
        }

        // Which icon shows first comes from the layout; each handler hides its own icon and shows
        // the other.
        iv_tip_open.setOnClickListener {
            iv_tip_open.visibility = View.GONE
            iv_tip_close.visibility = View.VISIBLE

            tv_title_time.setTextColor(ContextCompat.getColor(context, R.color.font_gray))
            tv_title_interval.setTextColor(ContextCompat.getColor(context, R.color.font_gray))
        }

        iv_tip_close.setOnClickListener {
            iv_tip_open.visibility = View.VISIBLE
            iv_tip_close.visibility = View.GONE

            tv_title_time.setTextColor(ContextCompat.getColor(context, R.color.font_black))
            tv_title_interval.setTextColor(ContextCompat.getColor(context, R.color.font_black))
        }

        dialog.setView(view)

        // Same window setup as WaterRecordDialog: no decor padding, full width, wrapped height and
        // AnimDefault animations.
        dialog.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimDefault)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }
}
