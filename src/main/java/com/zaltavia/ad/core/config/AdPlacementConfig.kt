package com.zaltavia.ad.core.config

/**
 * The ad placements. Login calls init when the build is not under review (the update check's
 * ip_limit is false); until then no placement is in force and every slot id is empty, so the ad
 * SDKs answer no ad. The sources name no slot ids: these are the app's placeholders.
 */
object AdPlacementConfig {
    private const val REWARD_VIDEO = "900000001"
    private const val FULL_SCREEN_VIDEO = "900000002"
    private const val FEED = "900000003"
    private const val GDT_NATIVE = "4000000001"

    var initialized = false
        private set

    fun init() {
        initialized = true
    }

    private fun slot(id: String) = if (initialized) id else ""

    @JvmStatic
    fun getRewardId() = slot(REWARD_VIDEO)

    @JvmStatic
    fun getRewardVideoId() = getRewardId()

    @JvmStatic
    fun rewardVideoId() = getRewardId()

    @JvmStatic
    fun rewardPlacement() = getRewardId()

    @JvmStatic
    fun fullScreenVideoId() = slot(FULL_SCREEN_VIDEO)

    @JvmStatic
    fun fullScreenPlacement() = fullScreenVideoId()

    /** The feed and template ads' slot. */
    @JvmStatic
    fun getAdvertId() = slot(FEED)

    /** The GDT self-rendered ads' placement. */
    @JvmStatic
    fun gdtNativeId() = slot(GDT_NATIVE)
}
