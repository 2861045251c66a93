/*
 * Starts the two payment flows. An Alipay payment runs the blocking PayTask.payV2 call on a new
 * thread and posts the resulting map to payHandler, which clears the pay flag in ConfigManager and
 * shows a toast for known status codes. A WeChat payment first asks the server for payment
 * parameters through CommonService, then hands the returned data to WxPayHelper along with the
 * current activity.
 */
package app.pay

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.alipay.sdk.app.PayTask
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManagerZb
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bean.ZbWxPayBaseData
import com.zaltavia.utils.coder.MD5Coder

import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.api.observer.BaseObserver
import app.payutil.PayResult
import app.payutil.WxPayHelper

import okhttp3.MediaType
import okhttp3.RequestBody

object PaymentManager {

    /**
     * 处理支付宝支付结果
     */
    private val payHandler = object : Handler() {
        // Runs on the Looper the handler was bound to when PaymentManager was first initialised,
        // not on the payment thread. The flag is cleared for every result, including statuses that
        // get no toast.
        override fun handleMessage(msg: Message) {
            ConfigManager.set_zb_pay(false)
            val resMap = msg.obj as Map<String?, String?>
            val payResult = PayResult(resMap)
            Log.e("XXXXXXXXX", payResult.getResultInfo())
            Log.e("XXXXXXXXX", payResult.getResultDetail())
            Log.e("XXXXXXXXX", payResult.getResultStatus())
            val resultStatus = payResult.getResultStatus()
            // Only 9000, 4000, 4001 and 5000 produce a toast; any other status, including an empty
            // one, ends silently after the flag is cleared.
            when {
                TextUtils.equals(resultStatus, "9000") -> ToastUtil.showToast(ReplaceLetterUtils.replaceText("zf_z")+ReplaceLetterUtils.replaceText("zf_f") + "成功")
                TextUtils.equals(resultStatus, "4000") -> ToastUtil.showToast("系统错误")
                TextUtils.equals(resultStatus, "4001") -> ToastUtil.showToast("请先安装"+ReplaceLetterUtils.replaceText("zf_z")+ReplaceLetterUtils.replaceText("zf_f")+"宝")
                TextUtils.equals(resultStatus, "5000") -> ToastUtil.showToast("请不要多次"+ReplaceLetterUtils.replaceText("zf_z")+ReplaceLetterUtils.replaceText("zf_f")+"，稍后再试")
            }
        }
    }

    /**
     * Carries one order string to the worker thread. The map returned by payV2 goes into msg.obj,
     * and handleMessage casts it back to a Map.
     */
    class AlipayTask(val orderInfo: String?) : Runnable {
        override fun run() {
            val task = PayTask(ActivityManager.getInstance().currentActivity())
            val result = task.payV2(orderInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            payHandler.sendMessage(msg)
        }
    }

    private class WechatPayObserver : BaseObserver<RespDTO<ZbWxPayBaseData>>() {

        override fun onNext(zbWxPayBaseData: RespDTO<ZbWxPayBaseData>) {
            val wechatPayHelper = WxPayHelper()
            wechatPayHelper.pay(ActivityManager.getInstance().currentActivity(), zbWxPayBaseData.data)
        }
    }

    fun startAlipay(orderInfo: String?) {
        val alipayTask = AlipayTask(orderInfo)
        val alipayThread = Thread(alipayTask)
        //开始支付
        alipayThread.start()
    }

    /**
     * The signature is the MD5 of the parameter string followed by its length: a 20-character
     * params string is hashed as params plus "20". The id must parse as an Int, or toInt throws
     * before anything is subscribed.
     */
    fun payByWechat(id: String) {
        val params = RetrofitManagerZb.getInstance().getParamsZb(null)
        val body = RequestBody.create(MediaType.get(RetrofitManagerZb.JsonMediaType), params)
        val sign: String = MD5Coder.encode(params + params.length)
        RetrofitManagerZb.getInstance().getmRetrofit()
                .create(CommonService::class.java)
                .wechatPay(id.toInt(), sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribe(WechatPayObserver())
    }


}
