/*
 * Drives a goods-option dialog in which the user picks one of six colors, one of three sizes and a
 * quantity, then writes those choices onto the passed goods data and opens
 * ClothesConfirmOrderActivity with it. The locals color, size and sum in show are captured by
 * every click listener that bindData attaches, so they are the only state shared between taps.
 * Each call to show starts again from empty color and size and a quantity of 1. Confirming is
 * refused with a toast until both a color and a size have been chosen.
 */
package clothes.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.activity.ClothesConfirmOrderActivity
import com.zaltavia.module_man_clothes.data.ManClothesStoreGoodsDetailData
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.picture.GlideEngine
import app.route.ActivityLauncher
import l.a.a.d_2
import l.a.a.g_2
import per.goweii.anylayer.DialogLayer

/**
 * Stateless singleton: nothing is kept between calls, because all per-dialog state lives in the
 * locals of show.
 */
object ChooseGoodsDialog {

    /**
     * The lint suppression covers the string templates assigned directly as TextView text below.
     */
    @SuppressLint("SetTextI18n")
    fun show(
        context: Context,
        img: String,
        data: ManClothesStoreGoodsDetailData.Data,
    ) {
        //选择的颜色等
        var color: String = ""
        // An empty string means "not chosen yet"; tv_confirm tests isEmpty, so an option whose own
        // text is empty would also count as unchosen.
        var size: String = ""
        // Quantity starts at 1; iv_reduce never lets it drop below 1, and iv_add sets no upper
        // limit.
        var sum: Int = 1

        // Each show call builds a new layer whose binder closes over this call's color, size and
        // sum, so choices never carry over from an earlier dialog.
        d_2.b(context)
            .s0(R.layout.dialog_choose_goods)
            .o0(true)
            .e0(0.05f)
            .Z(DialogLayer.g_2.BOTTOM)
            .B0(Gravity.BOTTOM)
            .h0(Color.parseColor("#33000000"))
            .g(true)
            .e(object : g_2.g_3 {
                // Only looks up views by id and attaches listeners; no selection state changes
                // until one of those listeners fires.
                override fun bindData(layer: g_2) {
                    val iv_icon: ImageView = layer.p(R.id.iv_icon)//主图
                    val tv_price: TextView = layer.p(R.id.tv_price)//价格
                    val tv_parameter: TextView = layer.p(R.id.tv_parameter)//已选参数
                    val tv_color1: TextView = layer.p(R.id.tv_color1)//颜色选项
                    val tv_color2: TextView = layer.p(R.id.tv_color2)
                    val tv_color3: TextView = layer.p(R.id.tv_color3)
                    val tv_color4: TextView = layer.p(R.id.tv_color4)
                    val tv_color5: TextView = layer.p(R.id.tv_color5)
                    val tv_color6: TextView = layer.p(R.id.tv_color6)
                    val tv_size1: TextView = layer.p(R.id.tv_size1)//尺寸选项
                    val tv_size2: TextView = layer.p(R.id.tv_size2)
                    val tv_size3: TextView = layer.p(R.id.tv_size3)
                    val iv_reduce: FrameLayout = layer.p(R.id.iv_reduce)//减
                    val tv_sum: TextView = layer.p(R.id.tv_sum)//数量
                    val iv_add: ImageView = layer.p(R.id.iv_add)//加
                    val iv_close: ImageView = layer.p(R.id.iv_close)//关闭
                    val tv_confirm: TextView = layer.p(R.id.tv_confirm)//确定

                    // Two style pairs: a selected option gets the colorD background with colorN
                    // text, and an unselected one gets the gray background with colorL text.
                    val gray = R.drawable.shape_choose_goods_gray
                    val colorL = R.color.choose_black
                    val colorD = R.drawable.shape_choose_goods_black
                    val colorN = R.color.choose_white
                    // The image string passed to show goes straight to the loader unchanged.
                    GlideEngine.createGlideEngine()
                        .loadImage(context, img, iv_icon)

                    // The VIP price, the one the order charges (data.price is the struck-through original).
                    tv_price.text = data.vip_price
                    // Shows the initial quantity, 1, before any tap.
                    tv_sum.text = "$sum"

                    // Each color listener stores the tapped option's text, rebuilds the summary
                    // with whatever size is current, and repaints all six options so exactly one
                    // looks selected. Example: tapping a color whose text is X before any size is
                    // picked gives "已选： X " with a trailing space.
                    tv_color1.setOnClickListener {
                        color = tv_color1.text.toString()
                        tv_parameter.text = "已选： $color $size"

                        tv_color1.setBackgroundResource(colorD)
                        tv_color1.setTextColor(ContextCompat.getColor(context, colorN))
                        tv_color2.setBackgroundResource(gray)
                        tv_color2.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color3.setBackgroundResource(gray)
                        tv_color3.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color4.setBackgroundResource(gray)
                        tv_color4.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color5.setBackgroundResource(gray)
                        tv_color5.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color6.setBackgroundResource(gray)
                        tv_color6.setTextColor(ContextCompat.getColor(context, colorL))
                    }

                    // Every color listener repaints the full set explicitly, so adding a seventh
                    // option means adding it to all six listeners, or an old highlight would stay
                    // visible.
                    tv_color2.setOnClickListener {
                        color = tv_color2.text.toString()
                        tv_parameter.text = "已选： $color $size"

                        tv_color1.setBackgroundResource(gray)
                        tv_color1.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color2.setBackgroundResource(colorD)
                        tv_color2.setTextColor(ContextCompat.getColor(context, colorN))
                        tv_color3.setBackgroundResource(gray)
                        tv_color3.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color4.setBackgroundResource(gray)
                        tv_color4.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color5.setBackgroundResource(gray)
                        tv_color5.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color6.setBackgroundResource(gray)
                        tv_color6.setTextColor(ContextCompat.getColor(context, colorL))
                    }

                    tv_color3.setOnClickListener {
                        color = tv_color3.text.toString()
                        tv_parameter.text = "已选： $color $size"

                        tv_color1.setBackgroundResource(gray)
                        tv_color1.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color2.setBackgroundResource(gray)
                        tv_color2.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color3.setBackgroundResource(colorD)
                        tv_color3.setTextColor(ContextCompat.getColor(context, colorN))
                        tv_color4.setBackgroundResource(gray)
                        tv_color4.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color5.setBackgroundResource(gray)
                        tv_color5.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color6.setBackgroundResource(gray)
                        tv_color6.setTextColor(ContextCompat.getColor(context, colorL))
                    }

                    tv_color4.setOnClickListener {
                        color = tv_color4.text.toString()
                        tv_parameter.text = "已选： $color $size"

                        tv_color1.setBackgroundResource(gray)
                        tv_color1.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color2.setBackgroundResource(gray)
                        tv_color2.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color3.setBackgroundResource(gray)
                        tv_color3.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color4.setBackgroundResource(colorD)
                        tv_color4.setTextColor(ContextCompat.getColor(context, colorN))
                        tv_color5.setBackgroundResource(gray)
                        tv_color5.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color6.setBackgroundResource(gray)
                        tv_color6.setTextColor(ContextCompat.getColor(context, colorL))
                    }

                    tv_color5.setOnClickListener {
                        color = tv_color5.text.toString()
                        tv_parameter.text = "已选： $color $size"

                        tv_color1.setBackgroundResource(gray)
                        tv_color1.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color2.setBackgroundResource(gray)
                        tv_color2.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color3.setBackgroundResource(gray)
                        tv_color3.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color4.setBackgroundResource(gray)
                        tv_color4.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color5.setBackgroundResource(colorD)
                        tv_color5.setTextColor(ContextCompat.getColor(context, colorN))
                        tv_color6.setBackgroundResource(gray)
                        tv_color6.setTextColor(ContextCompat.getColor(context, colorL))
                    }

                    tv_color6.setOnClickListener {
                        color = tv_color6.text.toString()
                        tv_parameter.text = "已选： $color $size"

                        tv_color1.setBackgroundResource(gray)
                        tv_color1.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color2.setBackgroundResource(gray)
                        tv_color2.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color3.setBackgroundResource(gray)
                        tv_color3.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color4.setBackgroundResource(gray)
                        tv_color4.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color5.setBackgroundResource(gray)
                        tv_color5.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_color6.setBackgroundResource(colorD)
                        tv_color6.setTextColor(ContextCompat.getColor(context, colorN))
                    }
                    //size
                    tv_size1.setOnClickListener {
                        // The size listeners follow the same pattern over three options; the
                        // summary always prints the color first and the size second, even when
                        // only the size is set.
                        size = tv_size1.text.toString()
                        tv_parameter.text = "已选： $color $size"

                        tv_size1.setBackgroundResource(colorD)
                        tv_size1.setTextColor(ContextCompat.getColor(context, colorN))
                        tv_size2.setBackgroundResource(gray)
                        tv_size2.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_size3.setBackgroundResource(gray)
                        tv_size3.setTextColor(ContextCompat.getColor(context, colorL))
                    }

                    tv_size2.setOnClickListener {
                        size = tv_size2.text.toString()
                        tv_parameter.text = "已选： $color $size"

                        tv_size1.setBackgroundResource(gray)
                        tv_size1.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_size2.setBackgroundResource(colorD)
                        tv_size2.setTextColor(ContextCompat.getColor(context, colorN))
                        tv_size3.setBackgroundResource(gray)
                        tv_size3.setTextColor(ContextCompat.getColor(context, colorL))
                    }

                    tv_size3.setOnClickListener {
                        size = tv_size3.text.toString()
                        tv_parameter.text = "已选： $color $size"

                        tv_size1.setBackgroundResource(gray)
                        tv_size1.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_size2.setBackgroundResource(gray)
                        tv_size2.setTextColor(ContextCompat.getColor(context, colorL))
                        tv_size3.setBackgroundResource(colorD)
                        tv_size3.setTextColor(ContextCompat.getColor(context, colorN))
                    }

                    //数量
                    iv_reduce.setOnClickListener {
                        // At 1 the tap does nothing and the text is left as it is, so the quantity
                        // sent on confirm is always at least 1.
                        if (sum > 1) {
                            sum -= 1
                            tv_sum.text = "$sum"
                        }
                    }

                    iv_add.setOnClickListener {
                        // Grows without any cap; whatever value is here is written to data.sum on
                        // confirm.
                        sum += 1
                        tv_sum.text = "$sum"
                    }

                    iv_close.setOnClickListener {
                        // The same call the successful confirm branch makes, but no choice is
                        // written to data.
                        layer.j()
                    }

                    tv_confirm.setOnClickListener {
                        // The branches are tested top-down, so the general "请选择规格" prompt wins
                        // when both are missing; only the else branch, with both set, reaches the
                        // order screen.
                        when {
                            color.isEmpty() && size.isEmpty() -> {
                                ToastUtil.showToast("请选择规格")
                            }
                            color.isEmpty() && size.isNotEmpty() -> {
                                ToastUtil.showToast("请选择颜色")
                            }
                            color.isNotEmpty() && size.isEmpty() -> {
                                ToastUtil.showToast("请选择尺码")
                            }
                            else -> {
                                // This call is made before data is changed and before the launch,
                                // the same order in which the close button uses it.
                                layer.j()

                                // Writes into the caller's data object itself rather than a copy,
                                // so the caller's instance carries the chosen color, size and
                                // quantity afterward.
                                data.color = color
                                data.size = size
                                data.sum = sum

                                // Receives the same data instance that was just filled in, with
                                // color, size and sum set.
                                ActivityLauncher.launch(context, ClothesConfirmOrderActivity::class.java, data)
                            }
                        }
                    }
                }

            }).K()
    }

}
