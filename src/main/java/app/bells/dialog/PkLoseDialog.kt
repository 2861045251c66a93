/*
 * Shows a lose dialog from the skin4_pk_dialog_right layout. show passes a PkLoseDialogBinder to
 * the dialog builder, and the binder loads a fixed image into iv_bg and wires iv_close. The caller
 * learns of the close only through PkLoseDialogListener.close.
 */
package app.bells.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.zaltavia.module_bells.R
import com.zaltavia.utils.picture.GlideEngine
import l.a.a.g_2

class PkLoseDialog {
    fun show(context: Context, listener: PkLoseDialogListener) {
        l.a.a.d_2.b(context)
                .s0(R.layout.skin4_pk_dialog_right)
                .o0(false)
                .e0(0.05f)
                .B0(17)
                .h0(Color.parseColor("#33000000"))
                .g(false)
                .e(PkLoseDialogBinder(context, listener))
                .K()
    }

    interface PkLoseDialogListener {
        fun close()
    }

    /**
     * Stores the possibly null context only for the GlideEngine image load in bindData.
     */
    internal class PkLoseDialogBinder(context: Context?, val listener: PkLoseDialogListener) : g_2.g_3 {
        private val context: Context?
        override fun bindData(holder: g_2) {
            val iv_bg = holder.p<ImageView>(R.id.iv_bg)
            val iv_close = holder.p<ImageView>(R.id.iv_close)
            GlideEngine.createGlideEngine()
                    .loadImage(context, "http://img.example/files/platform/xpf/2-pkshibai.png", iv_bg)
            // iv_close is the only view given a listener; it calls holder.j() first and the
            // caller's close second.
            iv_close.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    holder.j()
                    listener.close()
                }
            })
        }

        init {
            this.context = context
        }
    }
}
