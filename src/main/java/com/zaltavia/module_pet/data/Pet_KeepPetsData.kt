/*
 * Holds one page of entries together with the paging figures that came with that page.
 */
package com.zaltavia.module_pet.data

class Pet_KeepPetsData(
    val items: List<Item>,
    val pageResult: PageResult
) {
    data class Item(
        val author: String,
        val avatar: String,
        val id: String,
        val img: String,
        val showNum: Int,
        val content: String,
        val title: String
    )

    /**
     * Paging figures are stored as given; nothing here checks their ranges.
     */
    data class PageResult(
        val count: Int,
        val index: Int,
        val total: Int
    )
}
