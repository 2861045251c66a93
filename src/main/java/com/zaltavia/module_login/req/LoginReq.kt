/*
 * Login request that login in LoginViewModel fills from device data and the user profile.
 */
package com.zaltavia.module_login.req

data class LoginReq(
    val device_no: String?,
    val device_info: String?,
    val open_id: String?,
    val nickname: String?,
    val headimgurl: String?,
    val sex: Int?
)
