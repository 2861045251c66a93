/*
 * Holds a main-page response: state, message and a list of sections, each with a name, image,
 * link, type and its own list of Data1 items; every class is Serializable.
 */
package com.zaltavia.module_man_clothes.data

import java.io.Serializable

data class ManClothesStoreMainData(
    val state: String,
    val message: String,
    val data: ArrayList<Data>
) : Serializable {
    /**
     * Paging fields such as total, per_page and last_page are Strings, so they must be parsed
     * before any arithmetic.
     */
    data class Data(
        var name: String,
        var image: String,
        var link: String,
        var type:String,
        var data: ArrayList<Data1>,
        var from:String,
        var last_page:String,
        var next_page_url:String,
        var path:String,
        var per_page:String,
        var prev_page_url:String,
        var to:String,
        var total:String
    ) : Serializable {
    }
    data class Data1(
        var name:String,
        var image: String,
        var link: String
    ) : Serializable {
    }
}
