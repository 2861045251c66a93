/*
 * Immutable value holder for the fields of a sleep list request.
 */
package com.zaltavia.module_sleep.req

data class SleepListReq(
        val appid: String,
        val device: String,
        val group_id: Int,
        val order: Int,
        val sign: String,
        val user_id: String,
        val user_key: String
)
