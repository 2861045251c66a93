/*
 * Holds one award entry: id, award type, rate and amount text.
 */
package com.zaltavia.game_turntable.data

class AwardBiggerData(
    var id: Int? = 0,
    var awardType: Int? = 2,//奖励类型
    var rate: Int? = 0,//概率
    var amount: String? = "",//金额
)
