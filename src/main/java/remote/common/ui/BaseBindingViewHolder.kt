package remote.common.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Holder over a view binding: [createView] once per holder, [bindView] for each item. */
abstract class BaseBindingViewHolder<T, VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root) {

    open fun createView(itemView: View) {}

    abstract fun bindView(data: T)
}
