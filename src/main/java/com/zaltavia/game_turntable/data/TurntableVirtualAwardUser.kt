/*
 * Mutable pair of a name and a prize name, both nullable and null by default.
 */
package com.zaltavia.game_turntable.data

class TurntableVirtualAwardUser(
        /**
         * 名称
         */
        var name: String? = null,
        /**
         * 奖品名字
         */
        var goodName: String? = null
)
