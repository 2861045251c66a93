/*
 * Shows a cancelable dialog at the bottom of the screen that lists the given water records in a
 * vertical RecyclerView. Each call inflates a new layout and builds a new adapter over the list it
 * is given, keeping no state between calls.
 */
package earn.health.eat

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.module_earn_health.R
import com.zaltavia.module_earn_health.adapter.WaterRecordAdapter
import com.zaltavia.module_earn_health.data.WaterRecordData
import com.zaltavia.module_earn_health.decoration.DrinkWaterRecordItemDecoration
import com.zaltavia.utils.DensityUtils
import java.util.ArrayList

object WaterRecordDialog {
    /** show, under the name the drink tab calls it by. */
    fun open(context: Context, recordList: ArrayList<WaterRecordData>) = show(context, recordList)

    fun show(context: Context, recordList: ArrayList<WaterRecordData>) {
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_drink_water_record, null)

        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        val record_recycle = view.findViewById<RecyclerView>(R.id.record_recycle)

        val adapter = WaterRecordAdapter(recordList)
        // The spacing given to the decoration is 18dp passed through DensityUtils.dp2px.
        record_recycle.addItemDecoration(DrinkWaterRecordItemDecoration(DensityUtils.dp2px(18f)))
        record_recycle.layoutManager = LinearLayoutManager(context)
        record_recycle.adapter = adapter

        iv_close.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setView(view)

        dialog.window?.let {
            // Clearing the decor padding and setting a MATCH_PARENT width lets the sheet span the
            // screen width at the bottom edge.
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimDefault)
        }
        // Back, an outside tap or the close icon all dismiss it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }
}
