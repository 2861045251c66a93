/*
 * Response payloads, each wrapping its fields in a nested BusData reached through busData. Every
 * BusData, Common and Recommend parameter has a default, so Kotlin also generates a no-argument
 * constructor for those classes, and an absent field keeps its default.
 */
package com.zaltavia.frame.api.bean

/** The task center: the common tasks, the recommended ones and, after a claim, the claim's coin_status. */
class TaskCenterInfoNewData(val busData: BusData) {
    /**
     * coin_status stays 0 unless a claim answer sets it; both lists default to empty rather than
     * null.
     */
    class BusData(
        val coin_status: Int = 0,
        val common: List<Common> = ArrayList(),
        val recommend: List<Recommend> = ArrayList()
    )

    class Common(val img: String = "", val title: String = "", val sub_title: String = "", val jump_url: Int = 0)

    class Recommend(
        val img: String = "", val name: String = "", val is_coin: Int = 0, val recommend_txt: String = "",
        val has_complete: Boolean = false, val index: Int = 0, val jump_url: Int = 0
    )
}

/** The signed-in user's wallet. */
class UserBaseInfoRsp(val busData: BusData) {
    /**
     * balance is text defaulting to "0", while coins is a whole number defaulting to 0.
     */
    class BusData(val nickname: String = "", val headimgurl: String = "", val balance: String = "0", val coins: Int = 0)
}

class SignInfoData(val busData: BusData) {
    class BusData(val days: Int = 0, val signed: Boolean = false)
}

class NewUserPackageData(val busData: BusData) {
    class BusData(val has_package: Boolean = false)
}

class NewUserGetPackageData(val busData: BusData) {
    class BusData(val coins: Int = 0)
}
