/*
 * Holds a category-list response: state, message and a list of categories, each carrying a banner,
 * a select flag and its subcategories; all nested classes are Serializable.
 */
package com.zaltavia.module_man_clothes.data

import java.io.Serializable

data class ManClothesStoreClassifyListData(
    val state: String,
    val message :String,
    val data:ArrayList<Data>
) : Serializable {
    data class Data(
        var cateId: Int,
        var name:String,
        var banner: Banner,
        var select:Boolean,
        var subcategories:ArrayList<Subcategories>
    ) : Serializable
    data class Banner(
        var cover:String,
        var link:String
    ) : Serializable
    data class Subcategories(
        var subCateId: String,
        var name:String,
        var cover:String
    ) : Serializable
}
