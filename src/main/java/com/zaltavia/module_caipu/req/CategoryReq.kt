package com.zaltavia.module_caipu.req

import java.io.Serializable

/** What a recipe list asks for: a search title or a category, and the page. */
class CategoryReq(
    var title: String? = null,
    var categoryName: String? = null,
    var categoryId: Int = 0,
    var pageNum: Int = 1,
    var page: Int = 1
) : Serializable
