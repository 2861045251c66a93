/*
 * Mutable per-icon scratch card state; toString reports resId, reward and isCoinRes but leaves out
 * amount and show.
 */
package com.zaltavia.module_ggl.data

class ScratchCardIcon {

    var resId = 0

    var reward = false

    var amount = 0f

    var isCoinRes = false

    var show = false

    override fun toString(): String {
        return "ScratchCardIcon(resId=$resId, reward=$reward, isCoinRes=$isCoinRes)"
    }

}
