package com.zaltavia.module_earn_health.req

/**
 * multiple is a non-null Int, so a value is always sent, inspire action included.
 */
data class GameSportReq(

    val type:String,//atmosphere、coin
    val id:String,//表示选择的运动类型 1 表示游泳，2 表示跑步，3 表示击球
    val action:String,//get，get表示获取金币，inspire表示激励视频
    val multiple:Int,//激励翻倍时不用传 只有在领取的时候传值 倍数数字 2
    val addition_type:Int,//  补领type=1时，1走看视频和饮料都成功之后的流程，2走只看视频的流程
    val addition_coin:Int,//系数 如：3
    val request_time:Int,//表示上次返回中的 request_time
    val ecpmsign:String//接口签名

)
