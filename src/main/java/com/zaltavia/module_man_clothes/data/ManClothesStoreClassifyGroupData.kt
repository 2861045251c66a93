/*
 * Holds a paged response of store group items: a state and message envelope wraps a Data page,
 * whose data list holds GroupData entries. All three classes are Serializable, which Java
 * serialization needs for nested members too.
 */
package com.zaltavia.module_man_clothes.data

import java.io.Serializable
import java.util.ArrayList

data class ManClothesStoreClassifyGroupData(
    val state: String,
    val message: String,
    val data: Data

) : Serializable{

    /**
     * Only current_page is numeric; the other pagination fields are strings and need parsing
     * before arithmetic.
     */
    data class Data(

        var current_page: Int,
        var data: ArrayList<GroupData>,
        var from: String,
        var last_page: String,
        var next_page_url: String,
        var path: String,
        var per_page: String,
        var prev_page_url: String,
        var to: String,
        var total: String

        ) : Serializable

    /**
     * Each field, counts and prices included, is a non-null String.
     */
    data class GroupData(
        var id: String,
        var name: String,
        var likes: String,
        var sales: String,
        var price: String,
        var vip_price: String,
        var coupon_price: String,
        var cover: String,
        var full_cover: String,
        var add_time: String,
        var is_new: String,
        var rebate: String,
        var flag: String,
        var nums: String

        ) : Serializable
}
