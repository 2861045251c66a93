package com.zaltavia.module_db.entity

/** A user's stored search history. */
class User(var user_id: String = "", var searchList: MutableList<Search>? = null)

/** A searched word. */
class Search(var name: String = "")
