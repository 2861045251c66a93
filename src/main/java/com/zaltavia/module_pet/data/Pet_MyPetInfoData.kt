/*
 * Holds one pet's display fields, and Serializable lets Java serialization write it.
 */
package com.zaltavia.module_pet.data

import java.io.Serializable

/**
 * Only position is a var, so it alone can change after construction.
 */
data class Pet_MyPetInfoData(
    val is_add: Boolean,
    val img_head: String = "",
    val name: String = "",
    val appellation: String = "",
    val tag_1: String = "",
    val tag_2: String = "",
    var position: Int = -1
) : Serializable
