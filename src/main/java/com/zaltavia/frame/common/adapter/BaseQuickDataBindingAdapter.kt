package com.zaltavia.frame.common.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list whose rows are drawn by their layout's binding: convert binds the row, calls bindItem, then draws it. */
abstract class BaseQuickDataBindingAdapter<T, B : ViewDataBinding>(private val layoutResId: Int, data: MutableList<T>?) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    abstract fun bindItem(binding: B, item: T)

    override fun convert(holder: BaseViewHolder, item: T) {
        val binding = DataBindingUtil.bind<B>(holder.itemView) ?: return
        bindItem(binding, item)
        binding.executePendingBindings()
    }
}
