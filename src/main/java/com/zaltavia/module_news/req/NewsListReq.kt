/*
 * Serializable request holding a category id that defaults to "0".
 */
package com.zaltavia.module_news.req

import java.io.Serializable

data class NewsListReq (
    val categoryId:String? ="0",
):
    Serializable {
}
