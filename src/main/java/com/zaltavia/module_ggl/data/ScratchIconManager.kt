/*
 * Builds the nine-card grids for a scratch card. One randomly chosen icon is the winner and is
 * repeated a fixed number of times. The remaining cards are drawn without repetition from the
 * other six icons by getRandomList. Both getRandomIcons overloads share the object's single Random
 * and the two resource lists. createIcons picks the parameters for big or ordinary rewards. The
 * coin variant appends a card copied from coinCard. The show-count variant marks three cards
 * visible when same is one to three.
 */
package com.zaltavia.module_ggl.data

import android.util.Log
import com.zaltavia.module_ggl.R
import com.zaltavia.utils.LogUtils
import java.util.Random

object ScratchIconManager {
    val random = Random()
    val ICON_RES_IDS: List<Int> = arrayListOf<Int>(
            R.drawable.ggk_pic_01,
            R.drawable.ggk_pic_02,
            R.drawable.ggk_pic_03,
            R.drawable.ggk_pic_04,
            R.drawable.ggk_pic_05,
            R.drawable.ggk_pic_06,
            R.drawable.ggk_pic_07

    )
    var COVERS_RES_IDS: List<Int> = arrayListOf<Int>(
            R.drawable.ggk_cover_01,
            R.drawable.ggk_cover_02,
            R.drawable.ggk_cover_03,
            R.drawable.ggk_cover_04,
            R.drawable.ggk_cover_05,
            R.drawable.ggk_cover_06, R.drawable.ggk_cover_07
    )


    /**
     * Template for the coin card: each coin result gets its own copy, and this one keeps the
     * latest amount.
     */
    var coinCard: ScratchCardIcon =
            ScratchCardIcon()
    /**
     * Fixes the template's drawable and flags once; only its amount changes later, when a coin
     * grid is built.
     */
    init {
        coinCard.resId = R.drawable.ggk_coin
        coinCard.show = true
        coinCard.isCoinRes = true
    }
    fun createIcons(isBigReward: Boolean, amount: Float = 0f): List<ScratchCardIcon>? {

        return if (isBigReward) {
            // Big reward: 3 winners plus 6 fillers, which uses up all six non-winning icons, and
            // no coin.
            getRandomIcons(9,3,false,amount)
        } else {
            // Otherwise 2 winners, 9-2-1 = 6 fillers and the coin card as the ninth card.
            getRandomIcons(9,2,true,amount)
        }
    }

    fun getRandomCoverResId(): Int {
        return COVERS_RES_IDS[random.nextInt(COVERS_RES_IDS.size)]
    }

    /**
     * @param max 总卡片数
     * @param same 中奖金数
     * @param needCoin 是否有金币
     */
    fun getRandomIcons(max:Int, same: Int, needCoin: Boolean, amount: Float = 0f): List<ScratchCardIcon>? {

        // endIndex chooses the winning icon, and endlist keeps the other six so fillers never
        // repeat the winner.
        val endIndex = random.nextInt(ICON_RES_IDS.size)
        var endlist = ArrayList<Int>()
        for (i in ICON_RES_IDS.indices) {
            if (endIndex!=i){
                endlist.add(ICON_RES_IDS[i])
            }
        }
        // One slot is held back for the coin. The pool has six icons, so a need above six makes
        // getRandomList return null, and then this method returns null too.
        val need = if (needCoin) max-same-1 else max-same
        val pairs = getRandomList(need, endlist)
        if (pairs != null) {
            val result = ArrayList<ScratchCardIcon>()
            for (i in 0 until same) {
                val iconV2 =
                        ScratchCardIcon()
                iconV2.reward = true
                iconV2.resId = ICON_RES_IDS[endIndex]
                result.add(iconV2)
            }
            for (i in pairs){
                val iconV2 =
                    ScratchCardIcon()
                iconV2.reward = false
                iconV2.resId = i
                result.add(iconV2)
            }
            // Shuffling before the coin is appended keeps the coin always last.
            result.shuffle()
            if (needCoin) {
                // coinCard keeps the latest amount, but the returned card is a fresh object, so
                // later calls don't change it.
                coinCard.amount = amount
                val coin = ScratchCardIcon()
                coin.resId = coinCard.resId
                coin.show = coinCard.show
                coin.isCoinRes = coinCard.isCoinRes
                coin.amount = amount
                result.add(coin)
            }
            return result
        }
        return null
    }
     /**
      * Builds nine cards with `same` winners and 9-same fillers, then reveals 3-same fillers. The
      * pool is padded with extra copies of the winning icon so it holds 9-same entries: same 1
      * gives 6+2=8, same 2 gives 6+1=7, same 3 gives 6. The padding copies carry reward false and
      * show false. same 0 asks for 9 from 6 and returns null.
      */
     fun getRandomIcons(same: Int): List<ScratchCardIcon>? {

         val endIndex = random.nextInt(ICON_RES_IDS.size)
         var endlist = ArrayList<Int>()
         for (i in ICON_RES_IDS.indices) {
             if (endIndex!=i){
                 endlist.add(ICON_RES_IDS[i])
             }
         }
         val need = 9-same

         if (same==1){
             endlist.add(ICON_RES_IDS[endIndex])
             endlist.add(ICON_RES_IDS[endIndex])
         }
         if (same==2){
             endlist.add(ICON_RES_IDS[endIndex])
         }
         val pairs = getRandomList(need, endlist)
         if (pairs != null) {
             val result = ArrayList<ScratchCardIcon>()
             for (i in 0 until same) {
                 val iconV2 =
                     ScratchCardIcon()
                 iconV2.reward = true
                 iconV2.show = true
                 iconV2.resId = ICON_RES_IDS[endIndex]
                 result.add(iconV2)
             }
             for (i in pairs){
                 LogUtils.e("list.size", "---aaa------->${i}")
                 val iconV2 =
                     ScratchCardIcon()
                 iconV2.show = false
                 iconV2.reward = false
                 iconV2.resId = i
                 result.add(iconV2)
             }

             val ins = ArrayList<ScratchCardIcon>()
             // Each pick skips cards showing the winning icon and cards already picked, so with
             // same 1 two distinct non-winning fillers are shown, making three visible cards in
             // all.
             for (k in 0 until 3-same) {
                 var completed = false
                 while (!completed) {
                     // The fillers sit after the `same` winners, so pick from same until result.size.
                     val randomItem = result[(same until result.size).random()]
                     if (!isReward1(randomItem, ins , ICON_RES_IDS[endIndex])) {
                         //判断数据是否时reward
                         completed = true
                         randomItem.show = true
                         ins.add(randomItem)
                     }
                 }
             }
             LogUtils.e("list.size", "---------->${pairs.size}")
             result.shuffle()
             return result
         }
         return null
     }


    /**
     * 判断是否需要回奖
     * @param romIndex 插入的array的奖
     * @param same 中奖金数
     * @param endlist Array的奖
     */
    fun isReward(same: Int,romIndex:Int,endlist: ArrayList<Int>): Boolean {
        // True when romIndex falls among the first `same` positions or already appears in endlist.
        if (romIndex < same) {
            return true
        }
        if (endlist.contains(romIndex)){
            return true
        }
        return false
        }

    /**
     * Returns true, meaning reject, when the card carries the winning icon or is already in the
     * chosen list; the loop above redraws until it gets false.
     */
    fun isReward1(randomItem: ScratchCardIcon, endlist: ArrayList<ScratchCardIcon>,award:Int): Boolean {
        if (randomItem.resId == award) {
            Log.e("isReward1: ","------------1")
            return true
        }
        if (endlist.contains(randomItem)) {
            Log.e("isReward1: ","------------2")
            return true
        }
        Log.e("isReward1: ","------------3")
        return false
    }

    /**
     * Copies source so that removing drawn items leaves the caller's list intact, then draws count
     * items without replacement. Returns null when count exceeds the pool and an empty list when
     * count is zero.
     */
    private fun getRandomList(count: Int, source: ArrayList<Int>): ArrayList<Int>? {
        val pool = ArrayList<Int>()
        for (item in source) {
            pool.add(item)
        }
        if (count > pool.size) {
            return null
        }
        val result  = ArrayList<Int>()
        for (i in 0 until count) {
            val randomIndex = random.nextInt(pool.size)
            result.add(pool[randomIndex])
            pool.removeAt(randomIndex)

        }
        return result
    }

}
