package lib.dialog.core

import android.content.Context

/** A centred dialog of a layout, built step by step, on the app's dialog layer (AnyLayer). */
class LightCustomDialog private constructor(context: Context) {

    private val layer = per.goweii.anylayer.DialogLayer(context)

    fun contentView(layoutId: Int) = apply { layer.s0(layoutId) }

    fun cancelable(cancelable: Boolean) = apply { layer.o0(cancelable).g(cancelable) }

    fun dimAmount(amount: Float) = apply { layer.e0(amount) }

    fun backgroundColor(color: Int) = apply { layer.h0(color) }

    /** Clicking a view of one of these ids dismisses the dialog. */
    fun onClickToDismiss(vararg ids: Int) = apply { layer.w(*ids) }

    fun bindData(binder: DialogLayer.DataBinder) = apply {
        val dialog = DialogLayer(layer)
        layer.e { binder.bindData(dialog) }
    }

    fun show(): DialogLayer {
        layer.K()
        return DialogLayer(layer)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = LightCustomDialog(context)
    }
}
