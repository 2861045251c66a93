/*
 * Builds a WeChat PayReq from a server prepay record and sends it through a WeChat API created for
 * the record's appid.
 */
package app.payutil

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zaltavia.utils.bean.ZbWxPayBaseData

/** Hands a signed prepay record to WeChat, which answers at the app's wxapi.WXPayEntryActivity. */
class WxPayHelper {

    fun pay(activity: Activity, data: ZbWxPayBaseData) {
        val api = WXAPIFactory.createWXAPI(activity, data.appid)
        // Registers the appid on the API instance before sendReq uses it. Every PayReq field is
        // copied from the record unchanged.
        api.registerApp(data.appid)
        val req = PayReq()
        req.appId = data.appid
        req.partnerId = data.partnerid
        req.prepayId = data.prepayid
        req.packageValue = data.packageValue
        req.nonceStr = data.noncestr
        req.timeStamp = data.timestamp
        req.sign = data.sign
        api.sendReq(req)
    }
}
