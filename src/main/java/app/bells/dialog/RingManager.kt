/*
 * Lets the user choose how a ring is used and then applies it. showSettingDialog builds the mp3
 * address from BellsData and opens a dialog whose BellsSettingBinder wires five rows. Three of
 * those rows call downloadRing with a type number. downloadRing reuses an mp3 already in the app's
 * external Rings folder or downloads it first, then passes the file path to
 * RingtoneUtils.setRingtone along with the current activity.
 */
package app.bells.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zaltavia.frame.common.manager.ActivityManager
import app.bells.utils.RingtoneUtils
import com.zaltavia.module_bells.R
import com.zaltavia.module_bells.data.BellsData
import com.zaltavia.utils.Utils
import l.a.a.g_2
import per.goweii.anylayer.DialogLayer
import java.io.File

class RingManager {
    /**
     * 获取到的网络铃声资源
     * @param type 目标类型
     * @param url 下载路径
     * @param filename  保存文件名称
     */
    fun downloadRing(type: Int, url: String, filename: String) {
        // getExternalFilesDir can return null; isInsideDir then compares against the canonical
        // path of an empty File.
        val dir = Utils.getAppContext().getExternalFilesDir("Rings")
        val mp3 = File(dir, "$filename.mp3")
        // Turns away names that resolve outside the Rings folder. For example, a filename of
        // "../x" gives Rings/../x.mp3, which resolves to the folder's parent, so the call returns
        // with no download and no ringtone change.
        if (!isInsideDir(dir, mp3)) {
            return
        }
        // The download goes to a temporary file that is renamed once it completes, so a later
        // call for the same name downloads again until the finished file is in place.
        if (!mp3.exists()) {
            // The nanoTime suffix gives each attempt its own part file, for example
            // song.mp3.123456789.part, so overlapping downloads of the same ring do not write to
            // one file.
            val part = File(dir, "${mp3.name}.${System.nanoTime()}.part")
            f.x.a.b_2.h<File>(url)
                    .F(object : f.x.a.f.d_2(dir.toString(), part.name) {
                        override fun c(response: f.x.a.m.f_2<File>?) {
                            // If the rename fails, the part file is deleted rather than left in
                            // the folder.
                            if (!part.renameTo(mp3)) {
                                part.delete()
                            }
                            RingtoneUtils.setRingtone(
                                    ActivityManager.getInstance().currentActivity(), type, mp3.absolutePath)
                        }
                    })
        } else {
            RingtoneUtils.setRingtone(ActivityManager.getInstance().currentActivity(), type, mp3.absolutePath)
        }
    }

    /**
     * Adds the separator before comparing, so a sibling folder whose name only starts with the
     * same text, such as RingsOld next to Rings, is not counted as inside.
     */
    private fun isInsideDir(dir: File?, file: File): Boolean {
        val basePath = (dir ?: File("")).canonicalPath
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

    /**
     * 弹出铃声设置弹窗
     */
    fun showSettingDialog(context: Context, data: BellsData) {
        // Puts a fixed host in front of data.getMp3Url() as it is given; name becomes the file
        // name that downloadRing saves under.
        val url = "http://cdnringbd.shoujiduoduo.com/" + data.getMp3Url()
        val name = data.getName()
        l.a.a.d_2.b(context)
                .s0(R.layout.bells2_dialog_setting)
                .o0(true)
                .e0(0.05f)
                .Z(DialogLayer.g_2.BOTTOM)
                .B0(80)
                .h0(Color.parseColor("#33000000"))
                .g(true)
                .e(BellsSettingBinder(url, name))
                .K()
    }

    /**
     * 弹窗渲染绑定
     */
    internal inner class BellsSettingBinder(private val url: String, private val name: String) : g_2.g_3 {
        /**
         * The binder is an inner class so the row listeners can call the outer downloadRing; each
         * row calls holder.j() after its action.
         */
        override fun bindData(holder: g_2) {
            val ll_setting_like = holder.p<LinearLayout>(R.id.ll_setting_like)
            val ll_setting_coming = holder.p<LinearLayout>(R.id.ll_setting_coming)
            val ll_setting_clock = holder.p<LinearLayout>(R.id.ll_setting_clock)
            val ll_setting_message = holder.p<LinearLayout>(R.id.ll_setting_message)
            val tv_setting_cancel = holder.p<TextView>(R.id.tv_cancel)
            ll_setting_like.setOnClickListener(LikeClickListener(holder))
            ll_setting_coming.setOnClickListener(ComingClickListener(holder))
            ll_setting_clock.setOnClickListener(ClockClickListener(holder))
            ll_setting_message.setOnClickListener(MessageClickListener(holder))
            tv_setting_cancel.setOnClickListener(CancelClickListener(holder))
        }

        /**
         * The like row only calls holder.j() and downloads nothing.
         */
        internal inner class LikeClickListener(private val holder: g_2) : View.OnClickListener {
            override fun onClick(v: View) {
                holder.j()
            }
        }

        /**
         * Type numbers passed on are 1 for the incoming row, 4 for the clock row and 2 for the
         * message row; RingtoneUtils decides what each one means.
         */
        internal inner class ComingClickListener(private val holder: g_2) : View.OnClickListener {
            override fun onClick(v: View) {
                downloadRing(1, url, name)
                holder.j()
            }
        }

        internal inner class ClockClickListener(private val holder: g_2) : View.OnClickListener {
            override fun onClick(v: View) {
                downloadRing(4, url, name)
                holder.j()
            }
        }

        internal inner class MessageClickListener(private val holder: g_2) : View.OnClickListener {
            override fun onClick(v: View) {
                downloadRing(2, url, name)
                holder.j()
            }
        }

        internal inner class CancelClickListener(private val holder: g_2) : View.OnClickListener {
            override fun onClick(v: View) {
                holder.j()
            }
        }
    }
}
