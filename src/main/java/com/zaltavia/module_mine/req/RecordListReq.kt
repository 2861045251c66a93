/*
 * Serializable paging state: page number defaults to 1 and can change, page size 15.
 */
package com.zaltavia.module_mine.req

import java.io.Serializable

data class RecordListReq(
    var pageNum: Int = 1,
    val pageSize: Int = 15
) : Serializable
