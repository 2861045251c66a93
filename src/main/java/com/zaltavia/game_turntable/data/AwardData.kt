/*
 * One award entry, the element type of both result classes' rate lists.
 */
package com.zaltavia.game_turntable.data

class AwardData(
    var id: Int? = 0,
    var awardType: Int? = 2,//奖励类型
    var rate: Int? = 0,//概率
    var amount: String? = "",//金额
)
