package com.zaltavia.module_mine.data

/** A product of the ZB backend that the pay screens offer; total_fee in fen. */
data class ZbProductData(val id: Int, val name: String, val total_fee: Int)
