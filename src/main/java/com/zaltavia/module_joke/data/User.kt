package com.zaltavia.module_joke.data

import java.io.Serializable

/** A joke's or comment's author as joy-data.json and joy-comment.json carry it: avatar URL and name. */
data class User(val id: Int, val login: String, val medium: String) : Serializable

/** A comment's author (joy-comment.json). */
data class User1(val id: Int, val login: String, val medium: String) : Serializable

/** A joke's author (joy-data.json). */
data class UserX(val id: Int, val login: String, val medium: String) : Serializable

/** A joke's topic. */
data class Topic(val id: Int, val content: String) : Serializable

/** A joke's up and down votes. */
data class Votes(val up: Int, val down: Int) : Serializable
