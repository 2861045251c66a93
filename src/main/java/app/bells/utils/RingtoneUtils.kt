package app.bells.utils

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import com.zaltavia.utils.ToastUtil
import java.io.File

/** Sets a sound file as the phone's ringtone, alarm or notification sound. */
object RingtoneUtils {

    /**
     * type is RingtoneManager's: 1 ringtone, 2 notification, 4 alarm. Without the right to change system
     * settings, opens the screen that grants it and sets nothing.
     */
    @JvmStatic
    fun setRingtone(activity: Activity?, type: Int, path: String) {
        if (activity == null) {
            return
        }
        if (!Settings.System.canWrite(activity)) {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
            return
        }
        // The setting RingtoneManager reads for the type (its setActualDefaultRingtoneUri refuses a file: URI).
        val setting = when (type) {
            RingtoneManager.TYPE_NOTIFICATION -> Settings.System.NOTIFICATION_SOUND
            RingtoneManager.TYPE_ALARM -> Settings.System.ALARM_ALERT
            else -> Settings.System.RINGTONE
        }
        Settings.System.putString(activity.contentResolver, setting, Uri.fromFile(File(path)).toString())
        ToastUtil.showToast("设置成功")
    }
}
