package com.zaltavia.ad.core.config

/**
 * The ad placements. Login calls init when the build is not under review (the update check's
 * ip_limit is false); until then no placement is in force.
 */
object AdPlacementConfig {
    var initialized = false
        private set

    fun init() {
        initialized = true
    }
}
