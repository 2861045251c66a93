package com.zaltavia.module_invitation.data

/** The invitation card to share: its text, logo and the user's invitation link. */
data class InvitationContentData(val busData: BusData) {
    data class BusData(val invitation_content: InvitationContent, val share_url: String)

    data class InvitationContent(val title: String, val content: String, val logo: String)
}

/** The WeChat share card of the invitation: title, description, logo and the user's invitation link. */
data class InvitationContentNewData(val busData: BusData) {
    data class BusData(val title: String, val desc: String, val share_url: String, val logo: String)
}

/**
 * The app's share settings: wechat_type 1 shares the poster picture (its text copied for pasting),
 * else a web card.
 */
data class ShareContentData(val busData: BusData) {
    data class BusData(val wechat_type: Int, val wechat_detail: WechatDetail?, val wechat_moments_detail: MomentsDetail?)

    data class WechatDetail(
        val text: String?,
        val card_title: String?,
        val card_sub_title: String?,
        val link: String?,
        val img: String?,
        val show_invite_code: String?
    )

    data class MomentsDetail(val logo: String?)
}
