/*
 * Keeps a process-wide list of winner entries, each a masked name and a prize label. The object's
 * init block fills awardList once, on first access, with eight fixed entries. Every prize label
 * joins an amount with two strings from ReplaceLetterUtils.replaceText. The list is public and
 * mutable, so a caller that adds or removes entries changes what every other reader sees.
 */
package com.zaltavia.game_turntable.data

import com.zaltavia.utils.ReplaceLetterUtils

object TurntableVirtualAwardManager {

    var awardList: MutableList<TurntableVirtualAwardUser> = mutableListOf()

    /**
     * Entries keep insertion order, and the amount is part of each literal, so changing a prize
     * means editing the string here.
     */
    init {
        awardList.add(
            TurntableVirtualAwardUser(
                "程*娇",
                "100元" + ReplaceLetterUtils.replaceText("hb_h") + ReplaceLetterUtils.replaceText("hb_b")
            )
        )
        awardList.add(
            TurntableVirtualAwardUser(
                "李*开",
                "100元" + ReplaceLetterUtils.replaceText("hb_h") + ReplaceLetterUtils.replaceText("hb_b")
            )
        )
        awardList.add(
            TurntableVirtualAwardUser(
                "吴*严",
                "200元" + ReplaceLetterUtils.replaceText("hb_h") + ReplaceLetterUtils.replaceText("hb_b")
            )
        )
        awardList.add(
            TurntableVirtualAwardUser(
                "焦*露",
                "200元" + ReplaceLetterUtils.replaceText("hb_h") + ReplaceLetterUtils.replaceText("hb_b")
            )
        )
        awardList.add(
            TurntableVirtualAwardUser(
                "祝*宏",
                "100元" + ReplaceLetterUtils.replaceText("hb_h") + ReplaceLetterUtils.replaceText("hb_b")
            )
        )
        // This entry and the next have only one visible character after the mask, unlike the
        // others.
        awardList.add(
            TurntableVirtualAwardUser(
                "*勇",
                "100元" + ReplaceLetterUtils.replaceText("hb_h") + ReplaceLetterUtils.replaceText("hb_b")
            )
        )
        awardList.add(
            TurntableVirtualAwardUser(
                "*兰",
                "100元" + ReplaceLetterUtils.replaceText("hb_h") + ReplaceLetterUtils.replaceText("hb_b")
            )
        )
        awardList.add(
            TurntableVirtualAwardUser(
                "温*瑜",
                "100元" + ReplaceLetterUtils.replaceText("hb_h") + ReplaceLetterUtils.replaceText("hb_b")
            )
        )
    }
}
