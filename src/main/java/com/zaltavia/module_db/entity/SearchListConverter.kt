/*
 * Stores a list of Search entries in one greenDAO text column as JSON through Gson, and reads it
 * back as an ArrayList. Null passes through as null in both directions. The TypeToken keeps the
 * element type, so Gson builds Search objects.
 */
package com.zaltavia.module_db.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

/** Keeps [User.searchList] in the database as a JSON string. */
class SearchListConverter : PropertyConverter<MutableList<Search>?, String?> {

    private val gson = Gson()
    private val type = object : TypeToken<ArrayList<Search>>() {}.type

    override fun convertToEntityProperty(databaseValue: String?): MutableList<Search>? =
        databaseValue?.let { gson.fromJson<ArrayList<Search>>(it, type) }

    override fun convertToDatabaseValue(entityProperty: MutableList<Search>?): String? =
        entityProperty?.let { gson.toJson(it) }
}
