/*
 * Shows a dialog for one goods item, built from the pet_dialog_pay layout. showPayDialog attaches
 * PayClickListener to the dismiss and pay buttons and PayDialogBinder to fill the view. Both
 * helpers hold the same item and context: the binder shows the price and top image, and the
 * listener opens the confirm-order screen with that item.
 */
package pet.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.route.ActivityLauncher

import com.zaltavia.module_pet.Pet_ConfirmOrderActivity
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.data.Pet_GoodsDetailsData
import com.zaltavia.utils.picture.GlideEngine

import l.a.a.g_2

import per.goweii.anylayer.DragLayout

/**
 * 模块 : moduleCore_Pet
 */

object PayDialog {
    /**
     * The item passed here is the only data shown in the dialog, and it is also the item handed to
     * the confirm-order screen.
     */
    fun showPayDialog(
        context: Context,
        item: Pet_GoodsDetailsData
    ) {
        l.a.a.d_2.b(context)
            .s0(R.layout.pet_dialog_pay)
            .k0()
            .u0(DragLayout.c_2.Bottom)
            .B0(Gravity.BOTTOM)
            .o0(true)
            .e0(0.05f)
            .h0(Color.parseColor("#33000000"))
            .v(PayClickListener(context,item), R.id.btn_dismiss,R.id.btn_pay)
            .e(PayDialogBinder(item,context))
            .K()
    }

    class PayDialogBinder(private val item: Pet_GoodsDetailsData,private val context: Context) : g_2.g_3 {
        /**
         * Shows the price as "￥" followed by actualPrice, so a price of 9.9 reads ￥9.9. It then
         * loads marketingMainPic into img_top through GlideEngine.
         */
        override fun bindData(dialog: g_2) {
            val tv = dialog.p<TextView>(R.id.tv_price)
            tv.text = "￥${item.actualPrice}"

            val imgUrl = item.marketingMainPic
            val img = dialog.p<ImageView>(R.id.img_top)
            GlideEngine.createGlideEngine().loadImage(context,imgUrl,img)
        }
    }

    class PayClickListener(private val context: Context, private val item: Pet_GoodsDetailsData) : g_2.i_2 {
        /**
         * This listener is registered for both btn_dismiss and btn_pay. Only btn_pay has code
         * here: it starts Pet_ConfirmOrderActivity with the item, and a btn_dismiss click does
         * nothing in this method.
         */
        override fun onClick(dialog: g_2, view: View) {
            if (view.id == R.id.btn_pay){
                ActivityLauncher.startActivity(context,Pet_ConfirmOrderActivity::class.java,item)
            }
        }
    }

}
