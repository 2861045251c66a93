/*
 * Models a goods detail response as a wrapper holding a state, a message and one Data record. Data
 * holds the item's fields plus lists of Sku and Relatives entries. Every class implements
 * java.io.Serializable, and each field is a String, Boolean, Int or java.util.ArrayList of these
 * classes, so the whole tree can go through Java serialization.
 */
package com.zaltavia.module_man_clothes.data

import java.io.Serializable
import java.util.ArrayList

/**
 * All three properties are val, but Data's own fields are var, so the content can still change
 * after construction.
 */
data class ManClothesStoreGoodsDetailData(
        val state: String,
        val message: String,
        val data: Data
) : Serializable {
        /**
         * Nearly every value, including price and stock, is a String and must be parsed before any
         * arithmetic. Only isLike and sum are typed. As a data class, its equals and hashCode also
         * compare the relatives and sku lists.
         */
        data class Data(
                var id: String,
                var name: String,
                var desc: String,
                var likes: String,
                var price: String,
                var vip_price: String,
                var coupon_price: String,
                var stock: String,
                var delivery: String,
                var pics: String,
                var info: String,
                var sku_img: String,
                var add_time: String,
                var presell_id: String,
                var group_id: String,
                var seckill_id: String,
                var videos: String,
                var isCustom: String,
                var isLike: Boolean,
                var nums: String,
                var relatives: ArrayList<Relatives>,
                var sku: ArrayList<Sku>,
                var color: String,
                var size: String,
                var sum: Int
        ) : Serializable

        /**
         * These are the entries of Data.sku. All six fields are strings, so comparisons on stock
         * or status are text comparisons.
         */
        data class Sku(
                var id: String,
                var goods_id: String,
                var color: String,
                var size: String,
                var stock: String,
                var status: String
        ) : Serializable

        /**
         * These are the entries of Data.relatives. Like Data, they repeat price, vip_price and
         * coupon_price as strings.
         */
        data class Relatives(
                var id: String,
                var name: String,
                var price: String,
                var cover: String,
                var vip_price: String,
                var coupon_price: String,
                var nums: String
        ) : Serializable
}
