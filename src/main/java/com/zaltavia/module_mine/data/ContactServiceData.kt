package com.zaltavia.module_mine.data

/** The customer service's contacts. */
data class ContactServiceData(val qq: String, val wechat: String, val phone: String, val work_time: String)
