/*
 * Shows one debug menu entry by putting its string into the name text view.
 */
package remote.common.tester

import remote.common.databinding.ItemDebugMenuBinding
import remote.common.ui.BaseBindingViewHolder

class MenuItemViewHolder(binding: ItemDebugMenuBinding) :
    BaseBindingViewHolder<String, ItemDebugMenuBinding>(binding) {
    override fun bindView(data: String) {
        binding.tvMenuName.text = data
    }
}
