package com.zaltavia.module_earn_health.req

/**
 * No field has a default, so every request must supply all of them.
 */
data class GameDrinkReq(

    val type:String,//atmosphere、coin
    val multiple:Int,//激励翻倍
    val addition_type:Int,//  补领type=1时，1走看视频和饮料都成功之后的流程，2走只看视频的流程
    val addition_coin:Int,//系数 如：3
    val request_time:Int,//表示上次返回中的 request_time
    val ecpmsign:String//接口签名
)
