/*
 * One water-record row, holding a display name and a time string.
 */
package com.zaltavia.module_earn_health.data

data class WaterRecordData(val name: String, val time: String)
