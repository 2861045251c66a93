package com.zaltavia.game_turntable.req

/**
 * 游戏内容
 * @param id  游戏愿望id
 * @param multiple 奖励倍数(广告加倍倍数)
 * @param addition_type 0: 无加成;1: 观看视频(只有分享加成才能双倍)
 * @param addition_coin 固定加的额外金币
 * @param request_time 游戏添加时间戳（秒）
 */
data class GameOverReq(
        val id: Int,
        val multiple: Int,
        val addition_type: Int,
        val addition_coin: Int,
        val request_time: Int,
        val bigger: Int? = 0,
)
