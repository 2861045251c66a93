/*
 * Holds one attachment's format, status, three URLs and its ImageSize as an immutable Serializable
 * value.
 */
package com.zaltavia.module_joke.data

import java.io.Serializable

data class Attachment(val format: String, val high_url: String,val image_size: ImageSize, val low_url: String, val origin_url: String, val status: String):
    Serializable{}
