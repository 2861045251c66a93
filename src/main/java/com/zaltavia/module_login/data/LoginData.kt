/*
 * Response shapes of the login calls, each wrapping its payload in busData: the login result
 * (token, user info, old WeChat profile), a device binding check, and a list of package names.
 */
package com.zaltavia.module_login.data

data class LoginData(val busData: BusData) {
    data class BusData(val token: String, val pass: Boolean, val info: Info, val old_wechat: OldWechat)

    data class Info(val id: String, val app_id: Int, val nickname: String, val headimgurl: String, val is_lock: Int)

    data class OldWechat(val headimgurl: String, val nickname: String)
}

data class DeviceBindUserData(val busData: BusData) {
    data class BusData(val has: Boolean, val headimgurl: String)
}

data class PackagesData(val busData: BusData) {
    data class BusData(val packages: List<String>)
}
