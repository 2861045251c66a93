/*
 * Builds a notes dialog with the same chain of settings as ChooseGoodsDialog and binds it through
 * a shared, stateless binder, in which the close icon and the confirm button both make the same
 * call on the layer.
 */
package clothes.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.zaltavia.module_man_clothes.R
import l.a.a.d_2
import l.a.a.g_2
import per.goweii.anylayer.DialogLayer

class ServiceNotesDialog {

    fun show(
        context: Context,
    ) {
        d_2.b(context)
            .s0(R.layout.dialog_service_notes)
            .o0(true)
            .e0(0.05f)
            .Z(DialogLayer.g_2.BOTTOM)
            .B0(Gravity.BOTTOM)
            .h0(Color.parseColor("#33000000"))
            .g(true)
            .e(ServiceNotesDialogBinder).K()
    }

    /**
     * Holds no state, so this one binder instance serves every show call.
     */
    object ServiceNotesDialogBinder : g_2.g_3 {
        override fun bindData(layer: g_2) {
            val iv_close: ImageView = layer.p(R.id.iv_close)//关闭
            val tv_confirm: TextView = layer.p(R.id.tv_confirm)//确定

            iv_close.setOnClickListener {
                layer.j()
            }

            tv_confirm.setOnClickListener {
                layer.j()
            }
        }

    }

}
