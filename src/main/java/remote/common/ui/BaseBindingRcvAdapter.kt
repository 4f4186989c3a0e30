/*
 * Backs a RecyclerView with a mutable list and builds holders by reflection. It re-attaches every
 * registered click listener each time an item is bound.
 */
package remote.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Adapter that builds its holders from [holderClass] by reflection: the holder's one constructor
 * takes the binding, whose static inflate(LayoutInflater, ViewGroup, Boolean) makes the view.
 * A click listener gets (adapter position, clicked view, item); viewId 0 means the whole item.
 */
open class BaseBindingRcvAdapter<T, VB : ViewBinding, VH : BaseBindingViewHolder<T, VB>>(
    private val holderClass: Class<VH>
) : RecyclerView.Adapter<VH>() {

    val data: MutableList<T> = ArrayList()
    var selectedIndex = -1
    private val clickListeners = ArrayList<Pair<Int, (Int, View, T) -> Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun setDatas(items: List<*>) {
        data.clear()
        data.addAll(items as List<T>)
        notifyDataSetChanged()
    }

    /**
     * Listeners are attached in onBindViewHolder, so items already shown get a new listener only
     * when they are bound again.
     */
    fun addOnViewClickListener(viewId: Int = 0, listener: (Int, View, T) -> Any?) {
        clickListeners.add(Pair(viewId, listener))
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val constructor = holderClass.constructors.first()
        val bindingClass = constructor.parameterTypes.first()
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        ).invoke(null, LayoutInflater.from(parent.context), parent, false)
        @Suppress("UNCHECKED_CAST")
        val holder = constructor.newInstance(binding) as VH
        holder.createView(holder.itemView)
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bindView(data[position])
        for ((viewId, listener) in clickListeners) {
            // An id that is not in the item layout gives null, and that listener is skipped.
            val view = if (viewId == 0) holder.itemView else holder.itemView.findViewById(viewId)
            view?.setOnClickListener {
                // The position is read when the click happens, so a moved item reports its current
                // index. NO_POSITION (-1) fails the range check, and the click is dropped.
                val pos = holder.bindingAdapterPosition
                if (pos in data.indices) listener(pos, it, data[pos])
            }
        }
    }
}
