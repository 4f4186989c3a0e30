/*
 * Renders one event parameter as a dash-prefixed line, so key page with value home shows as "-
 * page: home".
 */
package remote.common.tester

import events.EventParam
import remote.common.databinding.ItemParamBinding
import remote.common.ui.BaseBindingViewHolder

class ParamsListViewHolder(binding: ItemParamBinding) :
    BaseBindingViewHolder<EventParam, ItemParamBinding>(binding) {
    override fun bindView(data: EventParam) {
        binding.tvParam.text = "- ${data.key}: ${data.value}";
    }
}
