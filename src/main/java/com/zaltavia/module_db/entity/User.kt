package com.zaltavia.module_db.entity

import org.greenrobot.greendao.annotation.Convert
import org.greenrobot.greendao.annotation.Entity
import org.greenrobot.greendao.annotation.Id

/**
 * A user's stored search history: greenDAO's table `USER`, keyed by the user id, with the searched words
 * kept as one JSON column through [SearchListConverter]. Its DAO is `module_db.dao.UserDao`.
 */
@Entity
class User(
    @Id var user_id: String = "",
    @Convert(converter = SearchListConverter::class, columnType = String::class)
    var searchList: MutableList<Search>? = null
)

/** A searched word. */
class Search(var name: String = "")
