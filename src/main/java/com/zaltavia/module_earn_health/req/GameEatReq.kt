package com.zaltavia.module_earn_health.req

/**
 * id is a String, so the fruit choice is sent as text such as "1".
 */
data class GameEatReq(

    val type:String,//atmosphere、coin
    val id:String,//表示选择的水果类型 1 表示草莓，2 表示苹果，3 表示香蕉
    val addition_type:Int,//  补领type=1时，1走看视频和饮料都成功之后的流程，2走只看视频的流程
    val addition_coin:Int,//系数 如：3
    val request_time:Int,//表示上次返回中的 request_time
    val ecpmsign:String//接口签名

)
