package lib.dialog.core

import android.view.View

/** A shown dialog as its binder sees it: its views by id, and its dismissal. */
class DialogLayer internal constructor(private val layer: per.goweii.anylayer.DialogLayer) {

    fun <T : View> getView(id: Int): T = layer.p(id)

    fun dismiss() = layer.j()

    /** Fills the dialog's views once it is shown. */
    interface DataBinder {
        fun bindData(dialog: DialogLayer)
    }
}
